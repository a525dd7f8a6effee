/*
 * Binds the rv_zk_list RecyclerView of a ZKProductActivity and clears it on unbind. When only the
 * activity is given, the search starts from the window's decor view.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ZKProductActivity_ViewBinding implements Unbinder {
  private ZKProductActivity target;

  @UiThread
  public ZKProductActivity_ViewBinding(ZKProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZKProductActivity_ViewBinding(ZKProductActivity target, View source) {
    this.target = target;

    target.rv_zk_list = Utils.findRequiredViewAsType(source, R.id.rv_zk_list, "field 'rv_zk_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZKProductActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_zk_list = null;
  }
}
