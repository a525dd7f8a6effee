/*
 * Binds the product row's views for FastOrderAdapter.ContentViewHolder. The constructor resolves
 * ten views from the row layout by resource id and writes them into the holder's package-private
 * fields, which bindContentViewHolder then fills for each product. unbind() reverses this by
 * nulling the same ten fields, and it can run once per binding object.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class FastOrderAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private FastOrderAdapter.ContentViewHolder target;

  @UiThread
  public FastOrderAdapter$ContentViewHolder_ViewBinding(FastOrderAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the layout lacks one of these ids, or holds a view of another
    // class under it, the constructor throws and names the field in the message.
    target.fast1_goods_num = Utils.findRequiredViewAsType(source, R.id.fast1_goods_num, "field 'fast1_goods_num'", TextView.class);
    target.fast1_stock = Utils.findRequiredViewAsType(source, R.id.fast1_stock, "field 'fast1_stock'", TextView.class);
    target.fast1_count = Utils.findRequiredViewAsType(source, R.id.fast1_count, "field 'fast1_count'", TextView.class);
    target.fast1_zk_price = Utils.findRequiredViewAsType(source, R.id.fast1_zk_price, "field 'fast1_zk_price'", TextView.class);
    target.fast1_price = Utils.findRequiredViewAsType(source, R.id.fast1_price, "field 'fast1_price'", TextView.class);
    target.fast1_all_price = Utils.findRequiredViewAsType(source, R.id.fast1_all_price, "field 'fast1_all_price'", TextView.class);
    target.fast1_pro_icon = Utils.findRequiredViewAsType(source, R.id.fast1_pro_icon, "field 'fast1_pro_icon'", ImageView.class);
    target.fast_order_selected = Utils.findRequiredViewAsType(source, R.id.fast_order_selected, "field 'fast_order_selected'", CheckBox.class);
    target.fast_order_item1 = Utils.findRequiredViewAsType(source, R.id.fast_order_item1, "field 'fast_order_item1'", LinearLayout.class);
    target.gone_visible = Utils.findRequiredViewAsType(source, R.id.gone_visible, "field 'gone_visible'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastOrderAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above instead of clearing
    // the fields twice.
    this.target = null;

    // Nulling these fields drops the holder's references to the row views, so the holder's fields
    // stay null after this call.
    target.fast1_goods_num = null;
    target.fast1_stock = null;
    target.fast1_count = null;
    target.fast1_zk_price = null;
    target.fast1_price = null;
    target.fast1_all_price = null;
    target.fast1_pro_icon = null;
    target.fast_order_selected = null;
    target.fast_order_item1 = null;
    target.gone_visible = null;
  }
}
