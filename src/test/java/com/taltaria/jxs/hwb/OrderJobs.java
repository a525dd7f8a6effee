package com.taltaria.jxs.hwb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultInt;
import com.taltaria.jxs.hwb.utls.TokenUtil;


import java.util.ArrayList;
import java.util.List;


/** Helpers of the order jobs' tests: new orders at the service, lists laid out as on a screen, the open dialog. */
public abstract class OrderJobs extends AppTest {
    /** Orders through the service as the quick order does; pairs of product id and count. */
    protected int addOrder(int... idCount) {
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < idCount.length; i += 2)
            products.append(i == 0 ? "" : ",").append("{\"ProductId\":").append(idCount[i]).append(",\"Count\":").append(idCount[i + 1]).append('}');
        String json = new WebServiceUtils("AddOrderSpeed", context).conn("{\"Token\":\"" + TokenUtil.getToken(context)
                + "\",\"AllMoney\":\"0\",\"AddressId\":0,\"Products\":[" + products + "]}", "APP/WSOrder.asmx");
        return new Gson().fromJson(json, ResultInt.class).getResult();
    }

    /** Lays the list out tall enough for every row and returns the rows' views in order. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    protected static String oneLine(View v) {
        return texts(v).trim().replace('\n', ' ');
    }
}
