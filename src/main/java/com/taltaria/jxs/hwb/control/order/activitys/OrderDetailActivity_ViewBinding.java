/*
 * Binds OrderDetailActivity's views and click handlers through ButterKnife. The constructor looks
 * up each required view under the given root, stores the annotated fields on the activity, and
 * wires each clickable view to its activity method through a DebouncingOnClickListener. Every view
 * that gets a listener is also kept in a field here so that unbind can detach it. unbind clears
 * the activity's fields and those listeners, and it may run only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can remove it
   * later. The four refund views are the same objects stored in the activity's TextView fields.
   */
  private View view2131689706;
  private View view2131689707;
  private View view2131689709;
  private View view2131689713;
  private View view2131689717;
  private View view2131689721;
  private View view2131689710;
  private View view2131689712;
  private View view2131689714;
  private View view2131689716;
  private View view2131689718;
  private View view2131689720;
  private View view2131689722;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv_order_detail = Utils.findRequiredViewAsType(source, R.id.order_detail, "field 'rv_order_detail'", RecyclerView.class);
    // The refund views are both stored as fields and given click handlers, so a single lookup
    // serves both purposes.
    view = Utils.findRequiredView(source, R.id.paid_return, "field 'paid_return' and method 'paid_return'");
    target.paid_return = Utils.castView(view, R.id.paid_return, "field 'paid_return'", TextView.class);
    view2131689709 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap runs the activity
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paid_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_refund, "field 'stocking_refund' and method 'stocking_refund'");
    target.stocking_refund = Utils.castView(view, R.id.stocking_refund, "field 'stocking_refund'", TextView.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stocking_refund();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivered_refund, "field 'delivered_refund' and method 'delivered_refund'");
    target.delivered_refund = Utils.castView(view, R.id.delivered_refund, "field 'delivered_refund'", TextView.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivered_refund();
      }
    });
    view = Utils.findRequiredView(source, R.id.complet_refund, "field 'complet_refund' and method 'complet_refund'");
    target.complet_refund = Utils.castView(view, R.id.complet_refund, "field 'complet_refund'", TextView.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complet_refund();
      }
    });
    // These views only get a click handler; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.non_paid_close_deal, "method 'non_paid_close_deal'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.non_paid_close_deal();
      }
    });
    view = Utils.findRequiredView(source, R.id.non_paid_immediately, "method 'non_paid_immediately'");
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.non_paid_immediately();
      }
    });
    view = Utils.findRequiredView(source, R.id.paid_again, "method 'paid_again'");
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paid_again();
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_custom, "method 'stocking_custom'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stocking_custom();
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking_again, "method 'stocking_again'");
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stocking_again();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivered_custom, "method 'delivered_custom'");
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivered_custom();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivered_again_purchase, "method 'delivered_again_purchase'");
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivered_again_purchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.complet_check_logistics, "method 'complet_check_logistics'");
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complet_check_logistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.complet_again_purchase, "method 'complet_again_purchase'");
    view2131689722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complet_again_purchase();
      }
    });
    // The list order must match the @BindViews order, because showBottomView maps list index i to
    // status 1001 + i.
    target.linearLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bottom_menu_non_paid, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bottom_menu_paid, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bottom_menu_stocking, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bottom_menu_delivered, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bottom_menu_complet, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order_detail = null;
    target.paid_return = null;
    target.stocking_refund = null;
    target.delivered_refund = null;
    target.complet_refund = null;
    target.linearLayouts = null;

    // Listeners are removed only from the views that received one; the RecyclerView and the five
    // layouts never had one.
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
  }
}
