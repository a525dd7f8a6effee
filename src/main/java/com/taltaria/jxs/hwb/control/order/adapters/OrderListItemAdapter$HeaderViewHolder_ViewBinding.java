/*
 * Connects an order header row's holder to its three views. The constructor finds the order id and
 * state TextViews and the selection CheckBox by id, and unbind nulls them again and drops the
 * holder; a second unbind throws.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private OrderListItemAdapter.HeaderViewHolder target;

  @UiThread
  public OrderListItemAdapter$HeaderViewHolder_ViewBinding(OrderListItemAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the header layout must
    // hold all three.
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.selected_order = Utils.findRequiredViewAsType(source, R.id.selected_order, "field 'selected_order'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItemAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_id = null;
    target.order_state = null;
    target.selected_order = null;
  }
}
