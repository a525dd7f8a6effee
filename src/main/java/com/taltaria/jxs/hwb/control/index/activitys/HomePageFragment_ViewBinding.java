/*
 * Binds the home page fragment's views from an inflated layout with ButterKnife helpers. The
 * constructor finds each required view by id and stores it, cast to the field's type, in the
 * fragment. For clickable views it adds a debouncing listener that calls a fragment method, and it
 * also loads a resource string array into the fragment. unbind reverses this: it clears the view
 * fields and listeners and drops the fragment reference, and it can run only once per instance.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove the listener installed
   * on it.
   */
  private View view2131689645;

  private View view2131690003;

  private View view2131689972;

  private View view2131689980;

  private View view2131690148;

  private View view2131690146;

  private View view2131690002;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description text when the id is
    // missing from the source layout, so a layout without one of these ids fails here rather than
    // later through a null field.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'll_search'");
    // castView checks the found view against the field's type and fails with a similar descriptive
    // error when the layout declares a different widget class.
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131689645 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'search_text'");
    target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", EditText.class);
    view2131690003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_text();
      }
    });
    // Views without a click handler are bound in one step: findRequiredViewAsType combines the
    // lookup and the type check.
    target.ll_warm = Utils.findRequiredViewAsType(source, R.id.ll_warm, "field 'll_warm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.warm_hint, "field 'warm_hint' and method 'warmHint'");
    target.warm_hint = Utils.castView(view, R.id.warm_hint, "field 'warm_hint'", TextView.class);
    view2131689972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warmHint();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout_index, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.advert, "field 'mBanner'", Banner.class);
    target.swipe_refresh_home = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_home, "field 'swipe_refresh_home'", SwipeRefreshLayout.class);
    target.rv_product_style = Utils.findRequiredViewAsType(source, R.id.rv_product_style, "field 'rv_product_style'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_zk, "field 'rl_zk' and method 'zkMore'");
    target.rl_zk = Utils.castView(view, R.id.rl_zk, "field 'rl_zk'", RelativeLayout.class);
    view2131689980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zkMore();
      }
    });
    target.rv_product_zk = Utils.findRequiredViewAsType(source, R.id.rv_product_zk, "field 'rv_product_zk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'rl_new' and method 'newMore'");
    target.rl_new = Utils.castView(view, R.id.rl_new, "field 'rl_new'", RelativeLayout.class);
    view2131690148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMore();
      }
    });
    target.rv_product_new = Utils.findRequiredViewAsType(source, R.id.rv_product_new, "field 'rv_product_new'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rl_hot' and method 'hotMore'");
    target.rl_hot = Utils.castView(view, R.id.rl_hot, "field 'rl_hot'", RelativeLayout.class);
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotMore();
      }
    });
    target.rv_product_hot = Utils.findRequiredViewAsType(source, R.id.rv_product_hot, "field 'rv_product_hot'", RecyclerView.class);
    target.rv_classify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rv_classify'", RecyclerView.class);
    // fenlei is only clicked and never stored in a fragment field, so only this listener holder
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.fenlei, "method 'fenleiNav'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fenleiNav();
      }
    });

      // The resources come from the source view's context. adverts is a string array rather than a
      // view, so unbind leaves it in place.
      Context context = source.getContext();
      Resources res = context.getResources();
    target.adverts =res.getStringArray(R.array.homepager_binner);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the view hierarchy be released while the fragment object
    // itself lives on.
    target.ll_search = null;
    target.search_text = null;
    target.ll_warm = null;
    target.warm_hint = null;
    target.mDrawerLayout = null;
    target.mBanner = null;
    target.swipe_refresh_home = null;
    target.rv_product_style = null;
    target.rl_zk = null;
    target.rv_product_zk = null;
    target.rl_new = null;
    target.rv_product_new = null;
    target.rl_hot = null;
    target.rv_product_hot = null;
    target.rv_classify = null;

    // Removing each listener breaks the path from the view back to the fragment that the anonymous
    // listener classes hold.
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131690003.setOnClickListener(null);
    view2131690003 = null;
    view2131689972.setOnClickListener(null);
    view2131689972 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
    view2131690148.setOnClickListener(null);
    view2131690148 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
  }
}
