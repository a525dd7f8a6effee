/*
 * Ties OrderListActivity's tabs, vp and pull_down fields to views found under a root view, and
 * sends clicks on pull_down to the activity's pull_down method through a debouncing listener.
 * unbind undoes this once: it nulls the fields, removes the click listener and throws if called
 * again.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View view2131689694;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.pull_down, "field 'pull_down' and method 'pull_down'");
    target.pull_down = Utils.castView(view, R.id.pull_down, "field 'pull_down'", ImageButton.class);
    // The view is kept apart from target so unbind can still remove its listener after the
    // target's field is cleared.
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pull_down();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp = null;
    target.pull_down = null;

    view2131689694.setOnClickListener(null);
    view2131689694 = null;
  }
}
