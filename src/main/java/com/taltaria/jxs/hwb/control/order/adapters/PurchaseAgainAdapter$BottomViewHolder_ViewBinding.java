/*
 * Attaches a PurchaseAgainAdapter.BottomViewHolder to the three footer TextViews found inside
 * source, and later detaches them. The constructor looks up each view by id and stores it in the
 * holder; unbind sets the same fields back to null and may run only once per binding.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PurchaseAgainAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private PurchaseAgainAdapter.BottomViewHolder target;

  @UiThread
  public PurchaseAgainAdapter$BottomViewHolder_ViewBinding(PurchaseAgainAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted text names the field in that error.
    target.real_price = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'real_price'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.totall_price = Utils.findRequiredViewAsType(source, R.id.totall_price, "field 'totall_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAgainAdapter.BottomViewHolder target = this.target;
    // Because target is set to null on the first call, any later call ends here with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.real_price = null;
    target.carriage = null;
    target.totall_price = null;
  }
}
