package com.taltaria.jxs.hwb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.order.activitys.OrderListFragmentActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;


import java.util.List;



/** Helpers of the cart, quick-order and payment jobs' tests. */
public abstract class CheckoutJobs extends AppTest {
    /** Lays the list out tall enough for every row, then gives the row at this adapter position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The agency's orders of this status, newest first, as the order list loads them. */
    protected List<OrderList> orders(int status) {
        return new OrderListFragmentActivity().requestOrderList(context, status, 0, 20, 1);
    }
}
