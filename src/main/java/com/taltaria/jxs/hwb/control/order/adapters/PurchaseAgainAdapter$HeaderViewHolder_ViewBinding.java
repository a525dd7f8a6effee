/*
 * Looks up the tips container and the count TextView in the header row and stores them in a
 * PurchaseAgainAdapter.HeaderViewHolder. unbind clears both fields and the stored target, and
 * throws if it is called again.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PurchaseAgainAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PurchaseAgainAdapter.HeaderViewHolder target;

  @UiThread
  public PurchaseAgainAdapter$HeaderViewHolder_ViewBinding(PurchaseAgainAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // module_warm_tips must be a RelativeLayout in the layout, otherwise the typed lookup throws.
    target.module_warm_tips = Utils.findRequiredViewAsType(source, R.id.module_warm_tips, "field 'module_warm_tips'", RelativeLayout.class);
    target.product_pnums = Utils.findRequiredViewAsType(source, R.id.product_pnums, "field 'product_pnums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAgainAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.module_warm_tips = null;
    target.product_pnums = null;
  }
}
