/*
 * Fills a ContentViewHolder's tv field with the TextView whose id is tv_level2 in the row view,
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

public class ProductStyleAdapter2$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductStyleAdapter2.ContentViewHolder target;

  @UiThread
  public ProductStyleAdapter2$ContentViewHolder_ViewBinding(ProductStyleAdapter2.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStyleAdapter2.ContentViewHolder target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
