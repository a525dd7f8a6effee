package com.taltaria.jxs.hwb.control.product.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ZKProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZKProductAdapter.ViewHolder target;

  @UiThread
  public ZKProductAdapter$ViewHolder_ViewBinding(ZKProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layout2 = Utils.findRequiredViewAsType(source, R.id.pro_list_2, "field 'layout2'", RelativeLayout.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_add = Utils.findRequiredViewAsType(source, R.id.product_add, "field 'product_add'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.wholesale = Utils.findRequiredViewAsType(source, R.id.wholesale, "field 'wholesale'", TextView.class);
    target.cur_price = Utils.findRequiredViewAsType(source, R.id.cur_price, "field 'cur_price'", TextView.class);
    target.ori_price = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'ori_price'", TextView.class);
    target.zk_wholesale = Utils.findRequiredViewAsType(source, R.id.zk_wholesale, "field 'zk_wholesale'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.pnum, "field 'pnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout2 = null;
    target.product_icon = null;
    target.product_add = null;
    target.product_name = null;
    target.stock = null;
    target.wholesale = null;
    target.cur_price = null;
    target.ori_price = null;
    target.zk_wholesale = null;
    target.pnum = null;
  }
}
