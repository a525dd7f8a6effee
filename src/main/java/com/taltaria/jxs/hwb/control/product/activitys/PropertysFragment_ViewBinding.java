/*
 * Binds the propertys RecyclerView of a PropertysFragment from the given root view and clears it
 * again on unbind; a second unbind finds target already null and throws.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PropertysFragment_ViewBinding implements Unbinder {
  private PropertysFragment target;

  @UiThread
  public PropertysFragment_ViewBinding(PropertysFragment target, View source) {
    this.target = target;

    target.propertys = Utils.findRequiredViewAsType(source, R.id.propertys, "field 'propertys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertys = null;
  }
}
