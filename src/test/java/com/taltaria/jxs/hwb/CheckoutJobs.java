package com.taltaria.jxs.hwb;

import android.view.View;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.order.activitys.OrderListFragmentActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;


import java.util.List;



/** Helpers of the cart, quick-order and payment jobs' tests. */
public abstract class CheckoutJobs extends AppTest {
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The agency's orders of this status, newest first, as the order list loads them. */
    protected List<OrderList> orders(int status) {
        return new OrderListFragmentActivity().requestOrderList(context, status, 0, 20, 1);
    }
}
