/*
 * Connects the photo_pic field of RefundPhotoAdapter.ViewHolderNormal to its view by id when
 * constructed and sets it to null on unbind. A second unbind throws IllegalStateException because
 * target is already cleared.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class RefundPhotoAdapter$ViewHolderNormal_ViewBinding implements Unbinder {
  private RefundPhotoAdapter.ViewHolderNormal target;

  @UiThread
  public RefundPhotoAdapter$ViewHolderNormal_ViewBinding(RefundPhotoAdapter.ViewHolderNormal target,
      View source) {
    this.target = target;

    // Throws if refund_photo_pic lacks a photo_pic view or that view is not an ImageView.
    target.photo_pic = Utils.findRequiredViewAsType(source, R.id.photo_pic, "field 'photo_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPhotoAdapter.ViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_pic = null;
  }
}
