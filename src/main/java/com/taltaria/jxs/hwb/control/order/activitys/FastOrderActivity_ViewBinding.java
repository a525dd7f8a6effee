/*
 * Connects the quick-order layout to FastOrderActivity. It assigns the button, refresh and list
 * fields and sends clicks on the add and submit buttons to add_product and submit. unbind nulls
 * those fields and removes both click listeners, and it may be called only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class FastOrderActivity_ViewBinding implements Unbinder {
  private FastOrderActivity target;

  private View addProductView;

  private View submitView;

  @UiThread
  public FastOrderActivity_ViewBinding(FastOrderActivity target) {
    // Binding against the decor view means the ids are resolved across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastOrderActivity_ViewBinding(final FastOrderActivity target, View source) {
    this.target = target;

    View view;
    // The add_product id serves both a field and a click method of the same name, so one lookup
    // supplies both.
    view = Utils.findRequiredView(source, R.id.add_product, "field 'add_product' and method 'add_product'");
    target.add_product = Utils.castView(view, R.id.add_product, "field 'add_product'", Button.class);
    addProductView = view;
    // Debounced, so repeated taps before the first click is handled call add_product only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_product();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // These two views get no listeners here, so unbind only has to null their fields.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_fast_order = Utils.findRequiredViewAsType(source, R.id.rv_fast_order, "field 'rv_fast_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastOrderActivity target = this.target;
    // Guards against a second unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_product = null;
    target.submit = null;
    target.swipe_refresh = null;
    target.rv_fast_order = null;

    // Only the two clickable views were stored, because only they carry listeners that must be
    // removed.
    addProductView.setOnClickListener(null);
    addProductView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
