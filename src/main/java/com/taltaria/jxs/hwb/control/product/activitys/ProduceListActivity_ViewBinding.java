/*
 * Connects a ProduceListActivity to its layout: six views are stored in the activity's fields, and
 * the all, sales, price and ll_nav views get click listeners that call the activity methods of the
 * same names. The all, sales and price views are also gathered into orderByView. The four
 * clickable views are kept here so unbind can detach their listeners. unbind may run only once.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ProduceListActivity_ViewBinding implements Unbinder {
  private ProduceListActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View view2131689534;

  private View view2131689763;

  private View view2131689764;

  private View view2131689765;

  @UiThread
  public ProduceListActivity_ViewBinding(ProduceListActivity target) {
    // The window's decor view is the search root, so every required view must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProduceListActivity_ViewBinding(final ProduceListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // of the given class, so a layout mismatch fails at bind time instead of leaving a null field.
    target.convert = Utils.findRequiredViewAsType(source, R.id.convert, "field 'convert'", CheckBox.class);
    target.swipe_refresh1 = Utils.findRequiredViewAsType(source, R.id.swipe_refresh1, "field 'swipe_refresh1'", SwipeRefreshLayout.class);
    target.rvProduceGrid1 = Utils.findRequiredViewAsType(source, R.id.rv_produce_grid, "field 'rvProduceGrid1'", RecyclerView.class);
    target.swipe_refresh2 = Utils.findRequiredViewAsType(source, R.id.swipe_refresh2, "field 'swipe_refresh2'", SwipeRefreshLayout.class);
    target.rvProduceList2 = Utils.findRequiredViewAsType(source, R.id.rv_produce_list, "field 'rvProduceList2'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout_product_list, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "method 'all'");
    view2131689534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.sales, "method 'sales'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sales();
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "method 'price'");
    view2131689764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.price();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav, "method 'll_nav'");
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_nav();
      }
    });
    // The all, sales and price views are bound twice: above as click targets and here as an
    // ordered TextView list, index 0 to 2.
    target.orderByView = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.all, "field 'orderByView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sales, "field 'orderByView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.price, "field 'orderByView'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceListActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convert = null;
    target.swipe_refresh1 = null;
    target.rvProduceGrid1 = null;
    target.swipe_refresh2 = null;
    target.rvProduceList2 = null;
    target.mDrawerLayout = null;
    target.orderByView = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    view2131689534.setOnClickListener(null);
    view2131689534 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
  }
}
