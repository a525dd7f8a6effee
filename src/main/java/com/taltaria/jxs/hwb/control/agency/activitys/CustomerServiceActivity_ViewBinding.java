/*
 * Binds CustomerServiceActivity's service_mobile text and routes clicks on call_service to
 * callService, using a root view that defaults to the window's decor view. unbind clears the field
 * and the listener, and throws if run a second time.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * Held so unbind can remove the click listener from the call_service view.
   */
  private View view2131689695;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.service_mobile = Utils.findRequiredViewAsType(source, R.id.service_mobile, "field 'service_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_service, "method 'callService'");
    view2131689695 = view;
    // Rapid repeat taps are filtered out by the debouncing listener before callService runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_mobile = null;

    view2131689695.setOnClickListener(null);
    view2131689695 = null;
  }
}
