/*
 * Binds the header row's two views, a blank text and a clickable layout, into
 * FastOrderAdapter.HeaderViewHolder and clears them on unbind(). A missing or mistyped view makes
 * the constructor throw.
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

public class FastOrderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FastOrderAdapter.HeaderViewHolder target;

  @UiThread
  public FastOrderAdapter$HeaderViewHolder_ViewBinding(FastOrderAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.head_blank = Utils.findRequiredViewAsType(source, R.id.head_blank, "field 'head_blank'", TextView.class);
    target.ll_warm = Utils.findRequiredViewAsType(source, R.id.ll_warm, "field 'll_warm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastOrderAdapter.HeaderViewHolder target = this.target;
    // unbind() may run only once; target is nulled before the fields, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_blank = null;
    target.ll_warm = null;
  }
}
