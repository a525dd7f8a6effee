/*
 * Binds the sellerClassesItem text view and the tempItem layout of a
 * ProductStyleAdapter1.ViewHolder by id, and nulls them again in unbind. Both lookups are
 * required, so a missing id or a wrong view type fails while the binding is being constructed.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ProductStyleAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and a second call then throws
   * IllegalStateException.
   */
  private ProductStyleAdapter1.ViewHolder target;

  @UiThread
  public ProductStyleAdapter1$ViewHolder_ViewBinding(ProductStyleAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    target.sellerClassesItem = Utils.findRequiredViewAsType(source, R.id.sellerClassesItem, "field 'sellerClassesItem'", TextView.class);
    target.tempItem = Utils.findRequiredViewAsType(source, R.id.tempItem, "field 'tempItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStyleAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerClassesItem = null;
    target.tempItem = null;
  }
}
