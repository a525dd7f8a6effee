/*
 * Assigns the popup row holder's single order_state_style TextView from the inflated row, and
 * nulls it again on unbind. unbind clears target first, so calling it a second time throws.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListPopupAdapter$Viewholder_ViewBinding implements Unbinder {
  private OrderListPopupAdapter.Viewholder target;

  @UiThread
  public OrderListPopupAdapter$Viewholder_ViewBinding(OrderListPopupAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView.
    target.order_state_style = Utils.findRequiredViewAsType(source, R.id.order_state_style, "field 'order_state_style'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListPopupAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_state_style = null;
  }
}
