/*
 * Connects a content row's holder to its views. The constructor looks up ten views inside the row
 * view by id and stores each one in the holder's matching field. Later, unbind sets all ten fields
 * and the stored holder back to null. The holder must be bound before its fields are read, and
 * unbind may be called only once per binding.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListItemAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private OrderListItemAdapter.ContentViewHolder target;

  @UiThread
  public OrderListItemAdapter$ContentViewHolder_ViewBinding(OrderListItemAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // so the row layout must supply all ten. The quoted field text is used in that error message.
    target.produce_icon = Utils.findRequiredViewAsType(source, R.id.produce_icon, "field 'produce_icon'", ImageView.class);
    target.produce_count = Utils.findRequiredViewAsType(source, R.id.produce_count, "field 'produce_count'", TextView.class);
    target.produce_name = Utils.findRequiredViewAsType(source, R.id.produce_name, "field 'produce_name'", TextView.class);
    target.produce_p_num = Utils.findRequiredViewAsType(source, R.id.produce_p_num, "field 'produce_p_num'", TextView.class);
    target.produce_p_spec = Utils.findRequiredViewAsType(source, R.id.produce_p_spec, "field 'produce_p_spec'", TextView.class);
    target.produce_zk_price = Utils.findRequiredViewAsType(source, R.id.produce_zk_price, "field 'produce_zk_price'", TextView.class);
    target.produce_price = Utils.findRequiredViewAsType(source, R.id.produce_price, "field 'produce_price'", TextView.class);
    target.refund_state = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'refund_state'", TextView.class);
    target.split_line = Utils.findRequiredViewAsType(source, R.id.split_line, "field 'split_line'", LinearLayout.class);
    target.order_list_item_content = Utils.findRequiredViewAsType(source, R.id.order_list_item_content, "field 'order_list_item_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItemAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above and throw,
    // rather than quietly doing nothing.
    this.target = null;

    target.produce_icon = null;
    target.produce_count = null;
    target.produce_name = null;
    target.produce_p_num = null;
    target.produce_p_spec = null;
    target.produce_zk_price = null;
    target.produce_price = null;
    target.refund_state = null;
    target.split_line = null;
    target.order_list_item_content = null;
  }
}
