/*
 * Binds the member-center fragment's views to its fields and click handlers, and detaches them
 * again. The constructor looks up each required view by id in the source layout, casts and stores
 * ten of them in fields on the target, and gives fourteen a debounced click listener that calls
 * the matching target method. Each clickable view is also kept in a private field here so that
 * unbind can remove its listener later. unbind clears the target reference first, so the instance
 * can be unbound only once.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltaria.jxs.hwb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and a null value is how a repeated
   * unbind is detected.
   */
  private MemberCenterFragment target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners; the other
   * private View fields below serve the same purpose.
   */
  private View memberIconView;

  private View moreinfoView;

  private View nonPaidView;

  private View stockingView;

  private View unreceivedView;

  private View refundView;

  private View cashVolumeView;

  private View accountCenterView;

  private View purchaseOrderView;

  private View allOrderView;

  private View completedView;

  private View againPurchaseView;

  private View fastOrderView;

  private View receiverAddressView;

  /**
   * Runs on the UI thread. Any id missing from source makes Utils fail with an exception that
   * carries the quoted description, such as "field 'member_icon' and method 'memberIcon'", so a
   * layout change that drops an id shows up here rather than later in the fragment.
   */
  @UiThread
  public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each lookup before the result is cast, stored, or given a
    // listener.
    View view;
    target.swipe_refresh_member = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_member, "field 'swipe_refresh_member'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.member_icon, "field 'member_icon' and method 'memberIcon'");
    // castView checks that the view found under member_icon really is a CircleImageView, and fails
    // with the given description if it is not.
    target.member_icon = Utils.castView(view, R.id.member_icon, "field 'member_icon'", CircleImageView.class);
    memberIconView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs, so a
    // fast double tap calls memberIcon only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreinfo, "field 'moreinfo' and method 'moreInfo'");
    target.moreinfo = Utils.castView(view, R.id.moreinfo, "field 'moreinfo'", ImageButton.class);
    moreinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreInfo();
      }
    });
    // rName is bound as a field only and gets no click handler.
    target.rName = Utils.findRequiredViewAsType(source, R.id.rName, "field 'rName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.non_paid, "field 'non_paid' and method 'nonPaid'");
    target.non_paid = Utils.castView(view, R.id.non_paid, "field 'non_paid'", TextView.class);
    nonPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nonPaid();
      }
    });
    view = Utils.findRequiredView(source, R.id.stocking, "field 'stocking' and method 'stocking'");
    target.stocking = Utils.castView(view, R.id.stocking, "field 'stocking'", TextView.class);
    stockingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stocking();
      }
    });
    view = Utils.findRequiredView(source, R.id.unreceived, "field 'unreceived' and method 'unreceived'");
    target.unreceived = Utils.castView(view, R.id.unreceived, "field 'unreceived'", TextView.class);
    unreceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unreceived();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'refund'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    // From here on, the views have no field on the target and are bound only for their click
    // handlers, so this class holds the only reference to each one.
    view = Utils.findRequiredView(source, R.id.cash_volume, "method 'cashVolume'");
    cashVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_center, "method 'accountCenter'");
    accountCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_order, "method 'purchaseOrder'");
    purchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'allOrder'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed, "method 'completed'");
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completed();
      }
    });
    view = Utils.findRequiredView(source, R.id.again_purchase, "method 'againPurchase'");
    againPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_order, "method 'fastOrder'");
    fastOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.receiver_address, "method 'receiverAddress'");
    receiverAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiverAddress();
      }
    });
  }

  /**
   * Must be called at most once; the fragment's fields and this binding's view references are all
   * null after it returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberCenterFragment target = this.target;
    // A second call lands here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the ten fields that the constructor filled on the target.
    target.swipe_refresh_member = null;
    target.member_icon = null;
    target.moreinfo = null;
    target.rName = null;
    target.non_paid = null;
    target.stocking = null;
    target.unreceived = null;
    target.refund = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    memberIconView.setOnClickListener(null);
    memberIconView = null;
    moreinfoView.setOnClickListener(null);
    moreinfoView = null;
    nonPaidView.setOnClickListener(null);
    nonPaidView = null;
    stockingView.setOnClickListener(null);
    stockingView = null;
    unreceivedView.setOnClickListener(null);
    unreceivedView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    cashVolumeView.setOnClickListener(null);
    cashVolumeView = null;
    accountCenterView.setOnClickListener(null);
    accountCenterView = null;
    purchaseOrderView.setOnClickListener(null);
    purchaseOrderView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    completedView.setOnClickListener(null);
    completedView = null;
    againPurchaseView.setOnClickListener(null);
    againPurchaseView = null;
    fastOrderView.setOnClickListener(null);
    fastOrderView = null;
    receiverAddressView.setOnClickListener(null);
    receiverAddressView = null;
  }
}
