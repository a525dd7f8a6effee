/*
 * Wires each view field of a RefundDetailAdapter.ViewHolder to its child view by id as soon as the
 * binding is constructed, and sets those same fields back to null in unbind. The holder's fields
 * are usable only between those two calls, and unbind can succeed just once per binding.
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

public class RefundDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundDetailAdapter.ViewHolder target;

  @UiThread
  public RefundDetailAdapter$ViewHolder_ViewBinding(RefundDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the inflated item
    // layout or the view has a different class, so the layout and these field types must stay in
    // step.
    target.layout = Utils.findRequiredViewAsType(source, R.id.refund_detail_product_item, "field 'layout'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_pnum = Utils.findRequiredViewAsType(source, R.id.product_pnum, "field 'product_pnum'", TextView.class);
    target.sim_refund_count = Utils.findRequiredViewAsType(source, R.id.sim_refund_count, "field 'sim_refund_count'", TextView.class);
    target.sim_refund_money = Utils.findRequiredViewAsType(source, R.id.sim_refund_money, "field 'sim_refund_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields marks this binding as spent even though the
    // holder object itself stays alive.
    this.target = null;

    target.layout = null;
    target.ll_icon = null;
    target.product_icon = null;
    target.product_name = null;
    target.product_pnum = null;
    target.sim_refund_count = null;
    target.sim_refund_money = null;
  }
}
