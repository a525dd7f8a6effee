/*
 * Looks up the five TextViews of a ConsumeInfoAdapter.ViewHolder by id inside the row view passed
 * in and stores them in the holder's fields, then nulls those fields again on unbind. The
 * constructor fills the holder, and unbind works once per binding.
 */
package com.taltaria.jxs.hwb.control.agency.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ConsumeInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumeInfoAdapter.ViewHolder target;

  @UiThread
  public ConsumeInfoAdapter$ViewHolder_ViewBinding(ConsumeInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // TextView, and the quoted field name appears in that error message.
    target.state = Utils.findRequiredViewAsType(source, R.id.tv_my_money_state, "field 'state'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_my_money_time, "field 'time'", TextView.class);
    target.orderNumOrsurplus1 = Utils.findRequiredViewAsType(source, R.id.tv_order_or_surplus1, "field 'orderNumOrsurplus1'", TextView.class);
    target.orderNumOrsurplus2 = Utils.findRequiredViewAsType(source, R.id.tv_order_or_surplus2, "field 'orderNumOrsurplus2'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_my_money_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeInfoAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields means a second unbind call hits this check and
    // fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.time = null;
    target.orderNumOrsurplus1 = null;
    target.orderNumOrsurplus2 = null;
    target.money = null;
  }
}
