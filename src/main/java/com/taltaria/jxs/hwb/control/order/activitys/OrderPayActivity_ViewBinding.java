/*
 * Connects OrderPayActivity's annotated fields and handlers to its layout. The constructor finds
 * each required view by id inside source, stores it in the activity field, and attaches listeners
 * that forward to submit() and onCheckedChanged. unbind reverses this and may be called once;
 * submitView and useCashView are kept only so their listeners can be removed.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Kept after binding so unbind can remove the listeners without searching the view tree again.
   */
  private View submitView;
  private View useCashView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    target.payPrice = Utils.findRequiredViewAsType(source, R.id.fprice, "field 'payPrice'", TextView.class);
    target.tv_cash_volume = Utils.findRequiredViewAsType(source, R.id.tv_cash_volume, "field 'tv_cash_volume'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // A debounced listener, so repeated taps in quick succession do not call submit() several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.account_pay = Utils.findRequiredViewAsType(source, R.id.account_pay, "field 'account_pay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.use_cash, "field 'use_cash' and method 'onCheckedChanged'");
    target.use_cash = Utils.castView(view, R.id.use_cash, "field 'use_cash'", CheckBox.class);
    useCashView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws instead of clearing already-null state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPrice = null;
    target.tv_cash_volume = null;
    target.submit = null;
    target.account_pay = null;
    target.use_cash = null;

    submitView.setOnClickListener(null);
    submitView = null;
    ((CompoundButton) useCashView).setOnCheckedChangeListener(null);
    useCashView = null;
  }
}
