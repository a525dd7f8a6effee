/*
 * Fills the eleven view fields of a PurchaseAgainAdapter.ContentViewHolder from the views inside
 * one product row, and clears them again on unbind. Each lookup requires the view to exist with
 * the expected type, so a layout that lacks any of these ids fails when the holder is created
 * rather than later when it is bound. The target reference is held only between construction and
 * the single allowed unbind call.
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

public class PurchaseAgainAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private PurchaseAgainAdapter.ContentViewHolder target;

  @UiThread
  public PurchaseAgainAdapter$ContentViewHolder_ViewBinding(PurchaseAgainAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // The field names, ids and types here must match the @BindView declarations in
    // ContentViewHolder; a mismatch only appears as an exception when the row is first inflated.
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_pspec = Utils.findRequiredViewAsType(source, R.id.product_pspec, "field 'product_pspec'", TextView.class);
    target.product_pnum = Utils.findRequiredViewAsType(source, R.id.product_pnum, "field 'product_pnum'", TextView.class);
    // product_cur_price is filled from the view with id product_zk_price, not from an id of its
    // own name, so the layout must keep that id for this field.
    target.product_cur_price = Utils.findRequiredViewAsType(source, R.id.product_zk_price, "field 'product_cur_price'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
    target.product_zk_wholesale = Utils.findRequiredViewAsType(source, R.id.product_zk_wholesale, "field 'product_zk_wholesale'", TextView.class);
    target.product_wholesale = Utils.findRequiredViewAsType(source, R.id.product_wholesale, "field 'product_wholesale'", TextView.class);
    target.product_maxpay = Utils.findRequiredViewAsType(source, R.id.product_maxpay, "field 'product_maxpay'", TextView.class);
    target.product_stock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'product_stock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAgainAdapter.ContentViewHolder target = this.target;
    // A second unbind is rejected because this.target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_icon = null;
    target.product_name = null;
    target.product_pspec = null;
    target.product_pnum = null;
    target.product_cur_price = null;
    target.product_price = null;
    target.product_count = null;
    target.product_zk_wholesale = null;
    target.product_wholesale = null;
    target.product_maxpay = null;
    target.product_stock = null;
  }
}
