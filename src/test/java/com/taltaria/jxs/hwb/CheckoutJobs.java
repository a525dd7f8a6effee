package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListFragmentActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the cart, quick-order and payment jobs' tests. */
public abstract class CheckoutJobs extends AppTest {
    /** Lays the list out tall enough for every row, then gives the row at this adapter position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * No quick-order draft or reload flag left by an earlier test; ButterKnife's click listeners
     * drop a click until the main looper has run, as between two taps.
     */
    @Before
    public void freshState() throws Exception {
        new BaseActivity().setMaps(null);
        new BaseActivity().setPurchaseOrderRefresh(false);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void click(View row, int id) {
        tap(row.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The agency's orders of this status, newest first, as the order list loads them. */
    protected List<OrderList> orders(int status) {
        return new OrderListFragmentActivity().requestOrderList(context, status, 0, 20, 1);
    }
}
