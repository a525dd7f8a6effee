/*
 * Looks up the nine row views of a product holder by resource id and stores them in that holder's
 * fields, then clears those fields on unbind. The constructor fills every field in one pass from
 * the row view it is given. Unbind nulls the same fields and drops the holder reference, so each
 * binding can be cleared exactly once.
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

public class FastOrderSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private FastOrderSearchAdapter.ViewHolder target;

  @UiThread
  public FastOrderSearchAdapter$ViewHolder_ViewBinding(FastOrderSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view has another type, so a holder is never left half filled.
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.wholesale = Utils.findRequiredViewAsType(source, R.id.wholesale, "field 'wholesale'", TextView.class);
    target.zk_wholesale = Utils.findRequiredViewAsType(source, R.id.zk_wholesale, "field 'zk_wholesale'", TextView.class);
    target.cur_price = Utils.findRequiredViewAsType(source, R.id.cur_price, "field 'cur_price'", TextView.class);
    target.ori_price = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'ori_price'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", TextView.class);
    target.maxpay = Utils.findRequiredViewAsType(source, R.id.maxpay, "field 'maxpay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastOrderSearchAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_icon = null;
    target.product_name = null;
    target.stock = null;
    target.wholesale = null;
    target.zk_wholesale = null;
    target.cur_price = null;
    target.ori_price = null;
    target.pnum = null;
    target.maxpay = null;
  }
}
