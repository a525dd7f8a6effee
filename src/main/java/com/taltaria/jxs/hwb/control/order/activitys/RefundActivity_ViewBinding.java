/*
 * Connects RefundActivity to the views under a root view. Required views are looked up and cast
 * into the activity's fields, the spinner and three buttons get listeners that forward to the
 * activity's methods, and the reason array is loaded from resources. The four views that carry
 * listeners are kept so unbind can detach those listeners; unbind also nulls the view fields and
 * may run only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * These views are held only so that unbind can remove their listeners.
   */
  private View view2131689800;

  private View view2131689799;

  private View view2131689808;

  private View view2131689609;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted text names the
    // field in that error.
    target.rv_refund_product = Utils.findRequiredViewAsType(source, R.id.rv_refund_product, "field 'rv_refund_product'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.totall_refund_money = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'totall_refund_money'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", TextView.class);
    target.ll_rv_bottom = Utils.findRequiredViewAsType(source, R.id.ll_rv_bottom, "field 'll_rv_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_spinner, "field 'compatSpinner' and method 'onItemSelected'");
    target.compatSpinner = Utils.castView(view, R.id.refund_spinner, "field 'compatSpinner'", AppCompatSpinner.class);
    view2131689800 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; onNothingSelected leaves reason unchanged.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.select_product, "method 'select_product'");
    view2131689799 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_product();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'photo'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131689609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });

    Context context = source.getContext();
    // mList is filled here, so it is ready before initView builds the spinner adapter from it.
    target.mList = context.getResources().getStringArray(R.array.refund_reason);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_refund_product = null;
    target.rv_photo = null;
    target.totall_refund_money = null;
    target.description = null;
    target.view_bg = null;
    target.ll_rv_bottom = null;
    target.compatSpinner = null;

    ((AdapterView<?>) view2131689800).setOnItemSelectedListener(null);
    view2131689800 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689609.setOnClickListener(null);
    view2131689609 = null;
  }
}
