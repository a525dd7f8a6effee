/*
 * Connects the fragment's three view fields to the views with matching ids in the inflated layout,
 * and clears them again when unbind is called.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListFragmentActivity_ViewBinding implements Unbinder {
  private OrderListFragmentActivity target;

  @UiThread
  public OrderListFragmentActivity_ViewBinding(OrderListFragmentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails here with the
    // field's name.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rv_order'", RecyclerView.class);
    target.blank_order_list = Utils.findRequiredViewAsType(source, R.id.blank_order_list, "field 'blank_order_list'", TextView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragmentActivity target = this.target;
    // Because the first call clears the target reference, a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order = null;
    target.blank_order_list = null;
    target.swipe_refresh = null;
  }
}
