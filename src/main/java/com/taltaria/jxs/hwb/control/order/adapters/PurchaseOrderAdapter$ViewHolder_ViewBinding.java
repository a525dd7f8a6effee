/*
 * Connects the row holder of the purchase order list to its layout. The constructor looks up each
 * of twenty-one view IDs under the row's root view and stores each view, cast to its widget type,
 * in the matching holder field. unbind reverses this by nulling every field, and it may run only
 * once per binding. ButterKnife.bind, called in the holder's constructor, finds this class by its
 * name.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PurchaseOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private PurchaseOrderAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being the inflated row root that contains every ID
   * looked up below.
   */
  @UiThread
  public PurchaseOrderAdapter$ViewHolder_ViewBinding(PurchaseOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, when the ID is
    // absent under source or the view has another type, so a layout missing any of these views
    // fails here at bind time rather than later through a null field.
    target.rl_long = Utils.findRequiredViewAsType(source, R.id.rl_long, "field 'rl_long'", RelativeLayout.class);
    target.pur_item = Utils.findRequiredViewAsType(source, R.id.pur_item, "field 'pur_item'", LinearLayout.class);
    target.pur_set_num = Utils.findRequiredViewAsType(source, R.id.pur_set_num, "field 'pur_set_num'", LinearLayout.class);
    target.cash_volume = Utils.findRequiredViewAsType(source, R.id.cash_volume, "field 'cash_volume'", TextView.class);
    target.ll_selected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'll_selected'", LinearLayout.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.select2, "field 'select2'", CheckBox.class);
    target.pur_icon = Utils.findRequiredViewAsType(source, R.id.pur_icon, "field 'pur_icon'", ImageView.class);
    target.jia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'jia'", ImageButton.class);
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageButton.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productZKPrice = Utils.findRequiredViewAsType(source, R.id.productZKPrice, "field 'productZKPrice'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productStock = Utils.findRequiredViewAsType(source, R.id.productStock, "field 'productStock'", TextView.class);
    target.productZKWholesale = Utils.findRequiredViewAsType(source, R.id.productZKWholesale, "field 'productZKWholesale'", TextView.class);
    target.productMaxPay = Utils.findRequiredViewAsType(source, R.id.productMaxPay, "field 'productMaxPay'", TextView.class);
    target.productWholesale = Utils.findRequiredViewAsType(source, R.id.productWholesale, "field 'productWholesale'", TextView.class);
    target.pur_argu = Utils.findRequiredViewAsType(source, R.id.pur_argu, "field 'pur_argu'", TextView.class);
    target.pur_pnum = Utils.findRequiredViewAsType(source, R.id.pur_pnum, "field 'pur_pnum'", TextView.class);
    target.pur_item_price = Utils.findRequiredViewAsType(source, R.id.pur_item_price, "field 'pur_item_price'", TextView.class);
    target.item_delete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'item_delete'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the null check and the clearing below act on the same
    // holder.
    PurchaseOrderAdapter.ViewHolder target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be garbage-collected even if the holder
    // object lives on; any later use of these fields in the holder sees null.
    target.rl_long = null;
    target.pur_item = null;
    target.pur_set_num = null;
    target.cash_volume = null;
    target.ll_selected = null;
    target.select2 = null;
    target.pur_icon = null;
    target.jia = null;
    target.jian = null;
    target.count = null;
    target.productName = null;
    target.productZKPrice = null;
    target.productPrice = null;
    target.productStock = null;
    target.productZKWholesale = null;
    target.productMaxPay = null;
    target.productWholesale = null;
    target.pur_argu = null;
    target.pur_pnum = null;
    target.pur_item_price = null;
    target.item_delete = null;
  }
}
