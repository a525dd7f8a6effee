/*
 * Binds CashVolumeActivity's cash_money text and rv_consume_info list to views under a root view,
 * which defaults to the window's decor view. unbind clears both fields; target is nulled on the
 * first call, so a second call throws.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class CashVolumeActivity_ViewBinding implements Unbinder {
  private CashVolumeActivity target;

  @UiThread
  public CashVolumeActivity_ViewBinding(CashVolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashVolumeActivity_ViewBinding(CashVolumeActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, when its id is absent or the view is of another type.
    target.cash_money = Utils.findRequiredViewAsType(source, R.id.cash_money, "field 'cash_money'", TextView.class);
    target.rv_consume_info = Utils.findRequiredViewAsType(source, R.id.rv_consume_info, "field 'rv_consume_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cash_money = null;
    target.rv_consume_info = null;
  }
}
