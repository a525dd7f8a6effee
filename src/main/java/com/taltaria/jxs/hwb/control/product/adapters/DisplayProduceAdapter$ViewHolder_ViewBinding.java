/*
 * Finds each view of a DisplayProduceAdapter.ViewHolder row by resource id and stores it in the
 * holder's fields, then sets those fields back to null on unbind. All lookups happen in the
 * constructor, so the holder is fully filled before any binding code reads it.
 * Utils.findRequiredViewAsType fails with an exception naming the field when an id is absent from
 * the row or the view found has another type.
 */
package com.taltaria.jxs.hwb.control.product.adapters;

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

public class DisplayProduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it becomes null once unbind runs, and that is how a second
   * unbind is detected.
   */
  private DisplayProduceAdapter.ViewHolder target;

  @UiThread
  public DisplayProduceAdapter$ViewHolder_ViewBinding(DisplayProduceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a change to the off_goods_item layout that drops or retypes one
    // of these ids makes row creation fail.
    target.layout = Utils.findRequiredViewAsType(source, R.id.off_goods_item, "field 'layout'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productIcon, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productZKPrice = Utils.findRequiredViewAsType(source, R.id.productZKPrice, "field 'productZKPrice'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productStock = Utils.findRequiredViewAsType(source, R.id.productStock, "field 'productStock'", TextView.class);
    target.productWholesale = Utils.findRequiredViewAsType(source, R.id.productWholesale, "field 'productWholesale'", TextView.class);
    target.productZKWholesale = Utils.findRequiredViewAsType(source, R.id.productZKWholesale, "field 'productZKWholesale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a repeated call stops at the
    // check and throws instead of clearing twice.
    DisplayProduceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ll_icon = null;
    target.productImage = null;
    target.productName = null;
    target.productZKPrice = null;
    target.productPrice = null;
    target.productStock = null;
    target.productWholesale = null;
    target.productZKWholesale = null;
  }
}
