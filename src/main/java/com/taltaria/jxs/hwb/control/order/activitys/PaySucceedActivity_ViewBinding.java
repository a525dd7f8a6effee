/*
 * Connects PaySucceedActivity's annotated fields and click handlers to its layout. The constructor
 * finds each required view by id inside source and stores it in the activity. It attaches
 * debounced click listeners to the home_page and check_order views that forward to the matching
 * methods. unbind clears the fields and those two listeners and may be called only once. rv_like
 * and scrView are bound only as fields and get no listeners.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
  private PaySucceedActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View homePageView;
  private View checkOrderView;

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.home_page, "field 'home_page' and method 'home_page'");
    target.home_page = Utils.castView(view, R.id.home_page, "field 'home_page'", TextView.class);
    homePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home_page();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "field 'check_order' and method 'check_order'");
    target.check_order = Utils.castView(view, R.id.check_order, "field 'check_order'", TextView.class);
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_order();
      }
    });
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.scrView = Utils.findRequiredViewAsType(source, R.id.scrView, "field 'scrView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucceedActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_page = null;
    target.check_order = null;
    target.rv_like = null;
    target.scrView = null;

    homePageView.setOnClickListener(null);
    homePageView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
