/*
 * Binds the activity's views after setContentView. It stores the product RecyclerView in
 * rv_product and wires the purchase button to purchase_again through a debouncing click listener.
 * unbind clears both and works only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PurchaseAgainActivity_ViewBinding implements Unbinder {
  private PurchaseAgainActivity target;

  private View view2131689774;

  @UiThread
  public PurchaseAgainActivity_ViewBinding(PurchaseAgainActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseAgainActivity_ViewBinding(final PurchaseAgainActivity target, View source) {
    this.target = target;

    View view;
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.purchase_again, "method 'purchase_again'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.purchase_again();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAgainActivity target = this.target;
    // target is set to null first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_product = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
