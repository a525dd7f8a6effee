/*
 * Connects PurchaseOrderActivity's @BindView fields and @OnClick methods to the views of its
 * layout. The one-argument constructor searches the window's decor view, while the two-argument
 * one fills each field from the given root. For balance, select4 and tv_home it also installs a
 * click listener that calls the matching activity method. unbind clears every field and listener
 * and may be called only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PurchaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  private PurchaseOrderActivity target;

  /**
   * These views are kept so unbind can remove the listeners set on them.
   */
  private View balanceView;
  private View selected4View;
  private View tvHomeView;

  @UiThread
  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderActivity_ViewBinding(final PurchaseOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time rather than later.
    target.total_info = Utils.findRequiredViewAsType(source, R.id.total_info, "field 'total_info'", LinearLayout.class);
    target.purchase_order_bottom = Utils.findRequiredViewAsType(source, R.id.purchase_order_bottom, "field 'purchase_order_bottom'", LinearLayout.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_purchase = Utils.findRequiredViewAsType(source, R.id.purchase_list, "field 'rv_purchase'", RecyclerView.class);
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    target.item_num = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'item_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'balance'");
    target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
    balanceView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run balance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.select4, "field 'selected4' and method 'select4'");
    target.selected4 = Utils.castView(view, R.id.select4, "field 'selected4'", TextView.class);
    selected4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'tv_home'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_home();
      }
    });
    target.not_null = Utils.findRequiredViewAsType(source, R.id.not_null, "field 'not_null'", FrameLayout.class);
    target.is_null = Utils.findRequiredViewAsType(source, R.id.is_null, "field 'is_null'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_info = null;
    target.purchase_order_bottom = null;
    target.swipe_refresh = null;
    target.rv_purchase = null;
    target.all_price = null;
    target.item_num = null;
    target.balance = null;
    target.selected4 = null;
    target.tv_home = null;
    target.not_null = null;
    target.is_null = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    balanceView.setOnClickListener(null);
    balanceView = null;
    selected4View.setOnClickListener(null);
    selected4View = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
  }
}
