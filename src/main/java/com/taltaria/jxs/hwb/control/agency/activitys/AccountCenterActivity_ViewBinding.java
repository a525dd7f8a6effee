/*
 * Connects AccountCenterActivity's annotated view fields, and its modifyPwd click handler, to
 * views found under a root view. The one-argument constructor uses the window's decor view as that
 * root. unbind undoes all of this and may run only once: target is cleared first, so a second call
 * throws.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountCenterActivity_ViewBinding implements Unbinder {
  private AccountCenterActivity target;

  /**
   * Kept so unbind can detach the click listener from the modify_pwd view.
   */
  private View view2131689706;

  @UiThread
  public AccountCenterActivity_ViewBinding(AccountCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.account_icon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'account_icon'", CircleImageView.class);
    target.account_name = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'account_name'", TextView.class);
    target.account_mobile = Utils.findRequiredViewAsType(source, R.id.account_mobile, "field 'account_mobile'", TextView.class);
    target.account_address = Utils.findRequiredViewAsType(source, R.id.account_address, "field 'account_address'", TextView.class);
    target.account_company = Utils.findRequiredViewAsType(source, R.id.account_company, "field 'account_company'", TextView.class);
    target.account_hotline = Utils.findRequiredViewAsType(source, R.id.account_hotline, "field 'account_hotline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_pwd, "method 'modifyPwd'");
    view2131689706 = view;
    // Forwards a click to modifyPwd; the debouncing base class filters out rapid repeat clicks
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_icon = null;
    target.account_name = null;
    target.account_mobile = null;
    target.account_address = null;
    target.account_company = null;
    target.account_hotline = null;

    // Clearing the listener drops its reference to the activity along with the view's.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
