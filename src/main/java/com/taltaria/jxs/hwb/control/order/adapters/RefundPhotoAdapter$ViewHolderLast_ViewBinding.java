/*
 * Connects the ll_add field of RefundPhotoAdapter.ViewHolderLast to its view by id when
 * constructed and sets it to null on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundPhotoAdapter$ViewHolderLast_ViewBinding implements Unbinder {
  private RefundPhotoAdapter.ViewHolderLast target;

  @UiThread
  public RefundPhotoAdapter$ViewHolderLast_ViewBinding(RefundPhotoAdapter.ViewHolderLast target,
      View source) {
    this.target = target;

    // Throws if refund_photo_pic_last lacks an ll_add view or that view is not a LinearLayout.
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPhotoAdapter.ViewHolderLast target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add = null;
  }
}
