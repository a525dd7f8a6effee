/*
 * Binds the consult activity's RecyclerView from the layout and clears that reference on unbind;
 * there are no listeners to detach.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target, View source) {
    this.target = target;

    target.rv_consult = Utils.findRequiredViewAsType(source, R.id.rv_consult, "field 'rv_consult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    // Unbinding works only once: the first call nulls target, so a repeated call fails here
    // instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_consult = null;
  }
}
