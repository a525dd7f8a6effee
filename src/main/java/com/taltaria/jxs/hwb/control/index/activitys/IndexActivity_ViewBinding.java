/*
 * Binds the main activity's bottom buttons and pager. The constructor finds each view by id and
 * stores it in the activity's field, and for the five buttons it attaches a debouncing listener
 * that calls the matching activity method. unbind clears those fields and listeners and can run
 * only once.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private IndexActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can detach its listener.
   */
  private View view2131689663;

  private View view2131689664;

  private View view2131689665;

  private View view2131689666;

  private View view2131689667;

  /**
   * The single-argument form searches the whole window from the decor view, so it works only after
   * setContentView has installed the layout.
   */
  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting this description, and a widget of another
    // type makes castView fail the same way.
    view = Utils.findRequiredView(source, R.id.rb_home_page, "field 'rb_home_page' and method 'homePage'");
    target.rb_home_page = Utils.castView(view, R.id.rb_home_page, "field 'rb_home_page'", Button.class);
    view2131689663 = view;
    // The debouncing listener drops clicks until the main thread has handled the first one, so a
    // quick double tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_purchase_order, "field 'rb_purchase_order' and method 'purchaseOrder'");
    target.rb_purchase_order = Utils.castView(view, R.id.rb_purchase_order, "field 'rb_purchase_order'", Button.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_customer_service, "field 'rb_customer_service' and method 'customerService'");
    target.rb_customer_service = Utils.castView(view, R.id.rb_customer_service, "field 'rb_customer_service'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_personal_center, "field 'rb_personal_center' and method 'personalCenter'");
    target.rb_personal_center = Utils.castView(view, R.id.rb_personal_center, "field 'rb_personal_center'", Button.class);
    view2131689666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_order, "field 'btn_fast_order' and method 'fastOrder'");
    target.btn_fast_order = Utils.castView(view, R.id.btn_fast_order, "field 'btn_fast_order'", ImageButton.class);
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastOrder();
      }
    });
    // The pager has no click handler, so a single call finds it and checks its type.
    target.index_vp = Utils.findRequiredViewAsType(source, R.id.index_vp, "field 'index_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_home_page = null;
    target.rb_purchase_order = null;
    target.rb_customer_service = null;
    target.rb_personal_center = null;
    target.btn_fast_order = null;
    target.index_vp = null;

    // Detaching the listeners removes the references that the anonymous listener classes hold from
    // the views back to the activity.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689666.setOnClickListener(null);
    view2131689666 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
