/*
 * Connects each field of the order detail footer holder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor keeps the holder in target and looks up
 * every view by resource id, casting it to the field's type. unbind reads target, sets it to null
 * and then nulls each field, so a second call finds target null and throws.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderDetailAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.BottomViewHolder target;

  @UiThread
  public OrderDetailAdapter$BottomViewHolder_ViewBinding(OrderDetailAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.favorable_price = Utils.findRequiredViewAsType(source, R.id.favorable_price, "field 'favorable_price'", TextView.class);
    target.goods_all_price = Utils.findRequiredViewAsType(source, R.id.goods_all_price, "field 'goods_all_price'", TextView.class);
    target.real_price = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'real_price'", TextView.class);
    target.copy_order = Utils.findRequiredViewAsType(source, R.id.copy_order, "field 'copy_order'", TextView.class);
    // leave_words is the one view looked up as EditText; the adapter fills it with the order
    // remark and disables it.
    target.leave_words = Utils.findRequiredViewAsType(source, R.id.leave_words, "field 'leave_words'", EditText.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.BottomViewHolder target = this.target;
    // The first unbind leaves target null, so this object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_time = null;
    target.order_num = null;
    target.favorable_price = null;
    target.goods_all_price = null;
    target.real_price = null;
    target.copy_order = null;
    target.leave_words = null;
    target.carriage = null;
  }
}
