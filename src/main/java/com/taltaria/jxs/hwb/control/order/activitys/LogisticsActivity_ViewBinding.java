/*
 * Connects the logistics layout to LogisticsActivity. It assigns the icon, number, company and
 * phone fields and sends taps on the phone text and the copy control to logisticsPhone and
 * copyNum. unbind nulls the fields, removes both click listeners, and may be called only once.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View logisticsPhoneView;

  private View copyNumView;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one step, with no listener attached.
    target.logistics_icon = Utils.findRequiredViewAsType(source, R.id.logistics_icon, "field 'logistics_icon'", ImageView.class);
    target.logistics_num = Utils.findRequiredViewAsType(source, R.id.logistics_num, "field 'logistics_num'", TextView.class);
    target.logistics_company = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'logistics_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logistics_phone, "field 'logistics_phone' and method 'logisticsPhone'");
    target.logistics_phone = Utils.castView(view, R.id.logistics_phone, "field 'logistics_phone'", TextView.class);
    logisticsPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logisticsPhone();
      }
    });
    // copy_num is needed only for its click, so no field is set on the activity; the view is still
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.copy_num, "method 'copyNum'");
    copyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyNum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // Unbinding twice throws, because the first call has already released the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logistics_icon = null;
    target.logistics_num = null;
    target.logistics_company = null;
    target.logistics_phone = null;

    // Removing the click listeners releases the anonymous handlers that hold the activity.
    logisticsPhoneView.setOnClickListener(null);
    logisticsPhoneView = null;
    copyNumView.setOnClickListener(null);
    copyNumView = null;
  }
}
