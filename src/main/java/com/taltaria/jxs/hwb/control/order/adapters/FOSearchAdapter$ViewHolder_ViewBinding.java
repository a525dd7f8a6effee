/*
 * Ties one row holder's widget fields to the views of a product row and later releases them. The
 * constructor looks up each view by id under the given root, casts it to the field's widget type
 * and keeps the holder so that unbind can null the same fields. unbind must follow construction
 * and may run only once.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class FOSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private FOSearchAdapter.ViewHolder target;

  @UiThread
  public FOSearchAdapter$ViewHolder_ViewBinding(FOSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, the call fails
    // with an exception that uses the quoted text to name the field. For that reason the row
    // layout must contain all fourteen ids.
    target.fo_search_item = Utils.findRequiredViewAsType(source, R.id.fo_search_item, "field 'fo_search_item'", LinearLayout.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.isSelected = Utils.findRequiredViewAsType(source, R.id.isSelected, "field 'isSelected'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.wholesale = Utils.findRequiredViewAsType(source, R.id.wholesale, "field 'wholesale'", TextView.class);
    target.zk_wholesale = Utils.findRequiredViewAsType(source, R.id.zk_wholesale, "field 'zk_wholesale'", TextView.class);
    target.cur_price = Utils.findRequiredViewAsType(source, R.id.cur_price, "field 'cur_price'", TextView.class);
    target.ori_price = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'ori_price'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", TextView.class);
    target.maxpay = Utils.findRequiredViewAsType(source, R.id.maxpay, "field 'maxpay'", TextView.class);
    target.sub_count = Utils.findRequiredViewAsType(source, R.id.sub_count, "field 'sub_count'", ImageButton.class);
    target.add_count = Utils.findRequiredViewAsType(source, R.id.add_count, "field 'add_count'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the views are released, so a
    // second call finds null and throws instead of clearing twice.
    FOSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the row's views be collected even if the holder outlives
    // them.
    target.fo_search_item = null;
    target.product_icon = null;
    target.isSelected = null;
    target.count = null;
    target.product_name = null;
    target.stock = null;
    target.wholesale = null;
    target.zk_wholesale = null;
    target.cur_price = null;
    target.ori_price = null;
    target.pnum = null;
    target.maxpay = null;
    target.sub_count = null;
    target.add_count = null;
  }
}
