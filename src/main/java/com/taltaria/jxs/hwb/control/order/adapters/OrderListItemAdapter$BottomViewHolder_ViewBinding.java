/*
 * Looks up 31 views of an order row's footer by id in a source view and stores each in a field of
 * OrderListItemAdapter.BottomViewHolder; unbind sets the same 31 fields to null.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type, and its
 * third argument names the field in that error. No click listeners are attached here, so unbind
 * has nothing to detach and the order of the lookups does not matter.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderListItemAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private OrderListItemAdapter.BottomViewHolder target;

  @UiThread
  public OrderListItemAdapter$BottomViewHolder_ViewBinding(OrderListItemAdapter.BottomViewHolder target, View source) {
    // target is cleared by unbind and so marks whether the bindings are live.
    this.target = target;

    // remainder_time, produce_kind, produce_toall_price and produce_refund_price are the TextView
    // fields; each id matches its field.
    target.remainder_time = Utils.findRequiredViewAsType(source, R.id.remainder_time, "field 'remainder_time'", TextView.class);
    // moreinfo and footer_visible are the only RelativeLayout fields; the panels are LinearLayout
    // and the actions Button.
    target.moreinfo = Utils.findRequiredViewAsType(source, R.id.moreinfo, "field 'moreinfo'", RelativeLayout.class);
    target.produce_kind = Utils.findRequiredViewAsType(source, R.id.produce_kind, "field 'produce_kind'", TextView.class);
    target.produce_toall_price = Utils.findRequiredViewAsType(source, R.id.produce_toall_price, "field 'produce_toall_price'", TextView.class);
    // Field and id names differ here: ll_produce_refund is bound to produce_refund, so renaming
    // the layout id means editing this line, not the field.
    target.ll_produce_refund = Utils.findRequiredViewAsType(source, R.id.produce_refund, "field 'll_produce_refund'", LinearLayout.class);
    target.produce_refund_price = Utils.findRequiredViewAsType(source, R.id.produce_refund_price, "field 'produce_refund_price'", TextView.class);
    // The eight state panels that follow are bound to order_state_ ids, mostly under other words,
    // e.g. ll_wait_pay to order_state_obl and ll_have_send to order_state_unreceived.
    target.ll_wait_pay = Utils.findRequiredViewAsType(source, R.id.order_state_obl, "field 'll_wait_pay'", LinearLayout.class);
    target.ll_payed = Utils.findRequiredViewAsType(source, R.id.order_state_paid, "field 'll_payed'", LinearLayout.class);
    target.ll_take_good = Utils.findRequiredViewAsType(source, R.id.order_state_stock, "field 'll_take_good'", LinearLayout.class);
    target.ll_have_send = Utils.findRequiredViewAsType(source, R.id.order_state_unreceived, "field 'll_have_send'", LinearLayout.class);
    target.ll_complet = Utils.findRequiredViewAsType(source, R.id.order_state_successful, "field 'll_complet'", LinearLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.order_state_close, "field 'll_close'", LinearLayout.class);
    target.ll_returning = Utils.findRequiredViewAsType(source, R.id.order_state_returning, "field 'll_returning'", LinearLayout.class);
    target.ll_returned = Utils.findRequiredViewAsType(source, R.id.order_state_returned, "field 'll_returned'", LinearLayout.class);
    // Button ids from here on start with the suffix of a state panel id (obl, paid, stock,
    // unreceived, successful, close, returning), which groups them by state; the returned panel
    // has no button bound.
    target.obl_close_deal = Utils.findRequiredViewAsType(source, R.id.obl_close_deal, "field 'obl_close_deal'", Button.class);
    target.obl_pay = Utils.findRequiredViewAsType(source, R.id.obl_pay, "field 'obl_pay'", Button.class);
    target.paid_refund = Utils.findRequiredViewAsType(source, R.id.paid_refund, "field 'paid_refund'", Button.class);
    target.paid_again_purchase = Utils.findRequiredViewAsType(source, R.id.paid_again_purchase, "field 'paid_again_purchase'", Button.class);
    target.stock_customer = Utils.findRequiredViewAsType(source, R.id.stock_customer, "field 'stock_customer'", Button.class);
    target.stock_again_purchase = Utils.findRequiredViewAsType(source, R.id.stock_again_purchase, "field 'stock_again_purchase'", Button.class);
    target.stock_refund = Utils.findRequiredViewAsType(source, R.id.stock_refund, "field 'stock_refund'", Button.class);
    target.unreceived_refund = Utils.findRequiredViewAsType(source, R.id.unreceived_refund, "field 'unreceived_refund'", Button.class);
    target.unreceived_check_logistics = Utils.findRequiredViewAsType(source, R.id.unreceived_check_logistics, "field 'unreceived_check_logistics'", Button.class);
    target.unreceived_again_purchase = Utils.findRequiredViewAsType(source, R.id.unreceived_again_purchase, "field 'unreceived_again_purchase'", Button.class);
    target.unreceived_check_purchase = Utils.findRequiredViewAsType(source, R.id.unreceived_check_purchase, "field 'unreceived_check_purchase'", Button.class);
    target.successful_refund = Utils.findRequiredViewAsType(source, R.id.successful_refund, "field 'successful_refund'", Button.class);
    target.successful_check_logistics = Utils.findRequiredViewAsType(source, R.id.successful_check_logistics, "field 'successful_check_logistics'", Button.class);
    target.successful_again_purchase = Utils.findRequiredViewAsType(source, R.id.successful_again_purchase, "field 'successful_again_purchase'", Button.class);
    target.close_again_purchase = Utils.findRequiredViewAsType(source, R.id.close_again_purchase, "field 'close_again_purchase'", Button.class);
    target.returning_check_logistics = Utils.findRequiredViewAsType(source, R.id.returning_check_logistics, "field 'returning_check_logistics'", Button.class);
    // footer_visible is a RelativeLayout, like moreinfo; a different type in the layout makes the
    // lookup fail.
    target.footer_visible = Utils.findRequiredViewAsType(source, R.id.footer_visible, "field 'footer_visible'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItemAdapter.BottomViewHolder target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance counts as unbound even while the fields
    // below are being reset.
    this.target = null;

    // Nulling each field drops the holder's hold on the views; the holder must not use them after
    // unbind.
    target.remainder_time = null;
    target.moreinfo = null;
    target.produce_kind = null;
    target.produce_toall_price = null;
    target.ll_produce_refund = null;
    target.produce_refund_price = null;
    target.ll_wait_pay = null;
    target.ll_payed = null;
    target.ll_take_good = null;
    target.ll_have_send = null;
    target.ll_complet = null;
    target.ll_close = null;
    target.ll_returning = null;
    target.ll_returned = null;
    target.obl_close_deal = null;
    target.obl_pay = null;
    target.paid_refund = null;
    target.paid_again_purchase = null;
    target.stock_customer = null;
    target.stock_again_purchase = null;
    target.stock_refund = null;
    target.unreceived_refund = null;
    target.unreceived_check_logistics = null;
    target.unreceived_again_purchase = null;
    target.unreceived_check_purchase = null;
    target.successful_refund = null;
    target.successful_check_logistics = null;
    target.successful_again_purchase = null;
    target.close_again_purchase = null;
    target.returning_check_logistics = null;
    target.footer_visible = null;
  }
}
