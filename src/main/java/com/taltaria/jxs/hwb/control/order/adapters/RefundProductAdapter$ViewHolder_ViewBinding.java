/*
 * Binds the one thumbnail image field of the refund product holder by resource id and nulls it on
 * unbind. A second unbind throws because target is already null.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundProductAdapter.ViewHolder target;

  @UiThread
  public RefundProductAdapter$ViewHolder_ViewBinding(RefundProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not an ImageView.
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product = null;
  }
}
