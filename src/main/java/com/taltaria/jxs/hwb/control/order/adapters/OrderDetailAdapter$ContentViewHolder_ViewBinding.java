/*
 * Connects the eight view fields of an order detail product row holder to the views in its
 * inflated layout, and clears them on unbind. Each lookup is by resource id and is cast to the
 * field's type. unbind drops the holder reference before nulling the fields, and it throws on a
 * second call.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ContentViewHolder target;

  @UiThread
  public OrderDetailAdapter$ContentViewHolder_ViewBinding(
      OrderDetailAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // product_icon is the only view here looked up as ImageView; the others are TextViews. A
    // layout view of another type makes the lookup throw instead of returning null.
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_pspec = Utils.findRequiredViewAsType(source, R.id.product_pspec, "field 'product_pspec'", TextView.class);
    target.product_pnum = Utils.findRequiredViewAsType(source, R.id.product_pnum, "field 'product_pnum'", TextView.class);
    target.product_zk_price = Utils.findRequiredViewAsType(source, R.id.product_zk_price, "field 'product_zk_price'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    // refund_state receives a label that the adapter picks from its refund state array by the
    // product's refund status.
    target.refund_state = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'refund_state'", TextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ContentViewHolder target = this.target;
    // A null target means unbind already ran for this object, so calling it again is an error
    // rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_icon = null;
    target.product_name = null;
    target.product_pspec = null;
    target.product_pnum = null;
    target.product_zk_price = null;
    target.product_price = null;
    target.refund_state = null;
    target.product_count = null;
  }
}
