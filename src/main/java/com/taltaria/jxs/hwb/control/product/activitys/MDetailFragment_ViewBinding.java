/*
 * Binds the detail fragment's single TextView by id into mdetail; the lookup throws if the id is
 * missing or the view is not a TextView. unbind nulls the field and the fragment, and throws if
 * called twice.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class MDetailFragment_ViewBinding implements Unbinder {
  private MDetailFragment target;

  @UiThread
  public MDetailFragment_ViewBinding(MDetailFragment target, View source) {
    this.target = target;

    target.mdetail = Utils.findRequiredViewAsType(source, R.id.mdetail, "field 'mdetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdetail = null;
  }
}
