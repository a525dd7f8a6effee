/*
 * Binds the nine fields of an IndexProduceAdapter.ViewHolder to views found by id in the item
 * layout, and clears them in unbind. The layout field is read from the off_goods_item id, and the
 * rest use ids that match their field names. Each lookup is a required one, so a missing id or a
 * view of the wrong type fails during construction.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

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

public class IndexProduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private IndexProduceAdapter.ViewHolder target;

  /**
   * Called on the UI thread with the inflated item view as source.
   */
  @UiThread
  public IndexProduceAdapter$ViewHolder_ViewBinding(IndexProduceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field is named layout, but its id is off_goods_item, which is the root id the adapter
    // inflates.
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
    IndexProduceAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, since the first call has already cleared target.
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
