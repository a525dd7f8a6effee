/*
 * Wires ProduceDetailActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that wiring on unbind. The constructor looks up each required view by id under the
 * source view, assigns it to the activity field, and for the four clickable views also keeps the
 * view and attaches a debounced listener that calls the matching activity method. unbind may
 * succeed only once: it clears the target, nulls every field, and detaches the four listeners.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.view.PullUpToLoadMore;
import com.youth.banner.Banner;

public class ProduceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private ProduceDetailActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners; each is set
   * once in the constructor.
   */
  private View view2131689755;

  private View view2131689761;

  private View view2131689760;

  private View view2131689759;

  @UiThread
  public ProduceDetailActivity_ViewBinding(ProduceDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceDetailActivity_ViewBinding(final ProduceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'loadMore'", PullUpToLoadMore.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.advert_pro_detail, "field 'mBanner'", Banner.class);
    target.produce_name = Utils.findRequiredViewAsType(source, R.id.produce_name, "field 'produce_name'", TextView.class);
    target.product_zk_price = Utils.findRequiredViewAsType(source, R.id.product_zk_price, "field 'product_zk_price'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_pnum = Utils.findRequiredViewAsType(source, R.id.product_pnum, "field 'product_pnum'", TextView.class);
    target.product_stock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'product_stock'", TextView.class);
    target.product_zk_wholesale = Utils.findRequiredViewAsType(source, R.id.product_zk_wholesale, "field 'product_zk_wholesale'", TextView.class);
    target.product_wholesale = Utils.findRequiredViewAsType(source, R.id.product_wholesale, "field 'product_wholesale'", TextView.class);
    target.product_maxpay = Utils.findRequiredViewAsType(source, R.id.product_maxpay, "field 'product_maxpay'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.sale_style = Utils.findRequiredViewAsType(source, R.id.sale_style, "field 'sale_style'", TextView.class);
    target.wholesale_style = Utils.findRequiredViewAsType(source, R.id.wholesale_style, "field 'wholesale_style'", TextView.class);
    // standard_count is both a field and a click target, so the view is found once, cast for the
    // field, then stored and given its listener.
    view = Utils.findRequiredView(source, R.id.standard_count, "field 'standard_count' and method 'showStandardCount'");
    target.standard_count = Utils.castView(view, R.id.standard_count, "field 'standard_count'", TextView.class);
    view2131689755 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on one another, so a fast
    // double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStandardCount();
      }
    });
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    // Each id calls the method its @OnClick names: add_purchase calls showFastOrder and fast_order
    // calls showAddPurchase.
    view = Utils.findRequiredView(source, R.id.do_purchase, "method 'showDoPurchase'");
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDoPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_purchase, "method 'showFastOrder'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFastOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_order, "method 'showAddPurchase'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddPurchase();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.swipe_refresh = null;
    target.loadMore = null;
    target.mBanner = null;
    target.produce_name = null;
    target.product_zk_price = null;
    target.product_price = null;
    target.product_pnum = null;
    target.product_stock = null;
    target.product_zk_wholesale = null;
    target.product_wholesale = null;
    target.product_maxpay = null;
    target.carriage = null;
    target.sale_style = null;
    target.wholesale_style = null;
    target.standard_count = null;
    target.rv_like = null;
    target.tab = null;
    target.vp = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // into the activity.
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
  }
}
