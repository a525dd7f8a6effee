/*
 * Connects the order detail header holder to its views and clears them on unbind. These are the
 * countdown minute and second labels, the five status step labels, the receiver name, phone and
 * address, and the time_info container. The constructor sets every field by resource id with a
 * type check. unbind nulls them all after clearing target, and it throws if called twice.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class OrderDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.HeaderViewHolder target;

  @UiThread
  public OrderDetailAdapter$HeaderViewHolder_ViewBinding(
      OrderDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The field and id names differ here: tv_minute is read from R.id.minute and tv_second from
    // R.id.second. The quoted text in an error uses the field name.
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.second, "field 'tv_second'", TextView.class);
    target.not_payed = Utils.findRequiredViewAsType(source, R.id.not_payed, "field 'not_payed'", TextView.class);
    target.payed = Utils.findRequiredViewAsType(source, R.id.payed, "field 'payed'", TextView.class);
    target.stocking = Utils.findRequiredViewAsType(source, R.id.stocking, "field 'stocking'", TextView.class);
    target.delivered = Utils.findRequiredViewAsType(source, R.id.delivered, "field 'delivered'", TextView.class);
    target.completed = Utils.findRequiredViewAsType(source, R.id.completed, "field 'completed'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // time_info is looked up as LinearLayout; the adapter shows it for unpaid orders and hides it
    // for the other statuses.
    target.time_info = Utils.findRequiredViewAsType(source, R.id.time_info, "field 'time_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, even though the fields below are nulled
    // afterwards.
    this.target = null;

    target.tv_minute = null;
    target.tv_second = null;
    target.not_payed = null;
    target.payed = null;
    target.stocking = null;
    target.delivered = null;
    target.completed = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.time_info = null;
  }
}
