/*
 * Binds ModifyPwdActivity's two password fields and submit button to views in its layout. Clicks
 * on the button go to the activity's submit method through a debouncing listener, which drops
 * rapid repeat clicks. unbind clears those fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131689687;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.newPwd1 = Utils.findRequiredViewAsType(source, R.id.modify_new_pwd1, "field 'newPwd1'", EditText.class);
    target.newPwd2 = Utils.findRequiredViewAsType(source, R.id.modify_new_pwd2, "field 'newPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_modify_pwd, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit_modify_pwd, "field 'submit'", Button.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwd1 = null;
    target.newPwd2 = null;
    target.submit = null;

    view2131689687.setOnClickListener(null);
    view2131689687 = null;
  }
}
