/*
 * Binds the footer row's views for FastOrderAdapter.BottomViewHolder. The constructor looks up six
 * views in the inflated row by resource id and stores them in the holder's fields, and unbind()
 * clears them again. Each binding object serves one holder and can be unbound only once.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class FastOrderAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private FastOrderAdapter.BottomViewHolder target;

  @UiThread
  public FastOrderAdapter$BottomViewHolder_ViewBinding(FastOrderAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is of
    // another class. The quoted field name appears only in that error message.
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    target.add_item = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'add_item'", TextView.class);
    target.cash_volume = Utils.findRequiredViewAsType(source, R.id.cash_volume, "field 'cash_volume'", TextView.class);
    target.isSelected = Utils.findRequiredViewAsType(source, R.id.isSelected, "field 'isSelected'", CheckBox.class);
    target.ll_cash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'll_cash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastOrderAdapter.BottomViewHolder target = this.target;
    // A second unbind() fails here, because the first call nulled target before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_price = null;
    target.pay_price = null;
    target.add_item = null;
    target.cash_volume = null;
    target.isSelected = null;
    target.ll_cash = null;
  }
}
