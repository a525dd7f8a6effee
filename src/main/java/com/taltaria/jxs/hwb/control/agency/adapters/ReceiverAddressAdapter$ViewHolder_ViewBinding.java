/*
 * Looks up the four TextViews and the default-marker LinearLayout of a
 * ReceiverAddressAdapter.ViewHolder inside the row view and assigns them to the holder, and clears
 * those fields on unbind. Unbind can succeed only once.
 */
package com.taltaria.jxs.hwb.control.agency.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ReceiverAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiverAddressAdapter.ViewHolder target;

  @UiThread
  public ReceiverAddressAdapter$ViewHolder_ViewBinding(ReceiverAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.Moblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'Moblie'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'Address'", TextView.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'Remark'", TextView.class);
    // IsDefault is checked as a LinearLayout, so an id bound to another view type in
    // receiver_address_item would throw here.
    target.IsDefault = Utils.findRequiredViewAsType(source, R.id.defultaddress_state, "field 'IsDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverAddressAdapter.ViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.Moblie = null;
    target.Address = null;
    target.Remark = null;
    target.IsDefault = null;
  }
}
