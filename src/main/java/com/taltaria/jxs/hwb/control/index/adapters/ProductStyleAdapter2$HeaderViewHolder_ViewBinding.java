/*
 * Fills a HeaderViewHolder's level1 field with the TextView whose id is level1 in the row view,
 * looked up as a required view of that type, and clears it again in unbind.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ProductStyleAdapter2$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProductStyleAdapter2.HeaderViewHolder target;

  @UiThread
  public ProductStyleAdapter2$HeaderViewHolder_ViewBinding(ProductStyleAdapter2.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.level1 = Utils.findRequiredViewAsType(source, R.id.level1, "field 'level1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStyleAdapter2.HeaderViewHolder target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level1 = null;
  }
}
