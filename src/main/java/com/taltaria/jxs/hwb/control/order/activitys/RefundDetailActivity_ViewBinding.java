/*
 * Connects RefundDetailActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the activity's field. It wires the two click targets to order_detail and
 * tv_consult, and loads the order_status string array. unbind reverses this: it clears the view
 * fields, detaches the click listeners and drops the activity reference, and it may run only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners later.
   */
  private View orderDetailView;
  private View tvConsultView;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not of the given type.
    // The quoted name goes into that error message.
    target.refund_status_text = Utils.findRequiredViewAsType(source, R.id.refund_status_text, "field 'refund_status_text'", TextView.class);
    target.refund_state = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'refund_state'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refund_money'", TextView.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refund_reason'", TextView.class);
    target.refund_id = Utils.findRequiredViewAsType(source, R.id.refund_id, "field 'refund_id'", TextView.class);
    target.refund_time = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refund_time'", TextView.class);
    target.rv_refund_product = Utils.findRequiredViewAsType(source, R.id.rv_refund_product, "field 'rv_refund_product'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_detail, "method 'order_detail'");
    orderDetailView = view;
    // DebouncingOnClickListener ignores a click that follows another such click too closely, so a
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'tv_consult'");
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_consult();
      }
    });

    Context context = source.getContext();
    // The array is read through the root view's context, and unbind leaves it in place.
    target.orderStatusArray = context.getResources().getStringArray(R.array.order_status);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call finds target already null and throws, which also stops the listeners from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refund_status_text = null;
    target.refund_state = null;
    target.order_state = null;
    target.refund_money = null;
    target.refund_reason = null;
    target.refund_id = null;
    target.refund_time = null;
    target.rv_refund_product = null;

    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
  }
}
