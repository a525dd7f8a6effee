package com.taltaria.jxs.hwb.control.agency.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class GainAuthCodeActivity_ViewBinding implements Unbinder {
  private GainAuthCodeActivity target;

  private View view2131689690;

  private View view2131689691;

  @UiThread
  public GainAuthCodeActivity_ViewBinding(GainAuthCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainAuthCodeActivity_ViewBinding(final GainAuthCodeActivity target, View source) {
    this.target = target;

    View view;
    target.gain_mobile = Utils.findRequiredViewAsType(source, R.id.gain_mobile, "field 'gain_mobile'", EditText.class);
    target.gain_valid_code = Utils.findRequiredViewAsType(source, R.id.gain_valid_code, "field 'gain_valid_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_valid_code, "field 'send_valid_code' and method 'sendValidCode'");
    target.send_valid_code = Utils.castView(view, R.id.send_valid_code, "field 'send_valid_code'", Button.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendValidCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "method 'nextStep'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GainAuthCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gain_mobile = null;
    target.gain_valid_code = null;
    target.send_valid_code = null;

    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
  }
}
