/*
 * Finds the name and value TextViews of a PropertyAdapter.ViewHolder row by id and stores them in
 * the holder, then nulls them on unbind. Each lookup is required and fails with an exception
 * naming the field if the id is missing.
 */
package com.taltaria.jxs.hwb.control.product.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class PropertyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyAdapter.ViewHolder target;

  @UiThread
  public PropertyAdapter$ViewHolder_ViewBinding(PropertyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.property_name = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'property_name'", TextView.class);
    target.property_value = Utils.findRequiredViewAsType(source, R.id.property_value, "field 'property_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before clearing the views makes a second unbind throw at the check.
    PropertyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.property_name = null;
    target.property_value = null;
  }
}
