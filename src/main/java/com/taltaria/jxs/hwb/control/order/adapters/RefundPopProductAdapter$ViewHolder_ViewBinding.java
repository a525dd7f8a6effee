/*
 * Binds each view field of the refund popup row holder to its view in the inflated row, looked up
 * by resource id, and clears the fields again on unbind. The constructor resolves every field with
 * findRequiredViewAsType, which throws if the id is absent or the view has another type. unbind
 * may run only once per binding.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundPopProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null means the bindings were already cleared.
   */
  private RefundPopProductAdapter.ViewHolder target;

  @UiThread
  public RefundPopProductAdapter$ViewHolder_ViewBinding(RefundPopProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only a description for the exception message if the lookup fails.
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.select_product = Utils.findRequiredViewAsType(source, R.id.select_product, "field 'select_product'", CheckBox.class);
    target.product_icon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'product_icon'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.product_pspec = Utils.findRequiredViewAsType(source, R.id.product_pspec, "field 'product_pspec'", TextView.class);
    target.product_pnum = Utils.findRequiredViewAsType(source, R.id.product_pnum, "field 'product_pnum'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_count = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
    target.refund_count = Utils.findRequiredViewAsType(source, R.id.refund_count, "field 'refund_count'", EditText.class);
    target.refund_price = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refund_price'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPopProductAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.ll_select = null;
    target.select_product = null;
    target.product_icon = null;
    target.product_name = null;
    target.product_pspec = null;
    target.product_pnum = null;
    target.product_price = null;
    target.product_count = null;
    target.refund_count = null;
    target.refund_price = null;
  }
}
