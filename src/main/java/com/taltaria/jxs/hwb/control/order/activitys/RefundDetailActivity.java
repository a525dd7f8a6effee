/*
 * Shows the details of one refund for the order whose id arrives in the "OrderId" intent extra.
 * onCreate binds the views, sets up a horizontal product list, then starts a worker thread that
 * calls requestOrderRefundDetail. A non-null result is stored in refundDetail and signalled to the
 * main-thread handler with message 1. refreshView then copies the fields into the text views and
 * the adapter. The two click handlers open the order detail screen or the consult screen, passing
 * either the same order id or the refund log list.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.adapters.RefundDetailAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.order.RefundDetail;
import com.taltaria.jxs.hwb.model.order.RefundDetailResult;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.refund_status_text)
    TextView refund_status_text;
    @BindView(R.id.refund_state)
    TextView refund_state;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.refund_money)
    TextView refund_money;
    @BindView(R.id.refund_reason)
    TextView refund_reason;
    @BindView(R.id.refund_id)
    TextView refund_id;
    @BindView(R.id.refund_time)
    TextView refund_time;
    @BindView(R.id.rv_refund_product)
    RecyclerView rv_refund_product;
    @BindArray(R.array.order_status)
    String[] orderStatusArray;

    /**
     * Holds 0 when the extra is absent, and refreshData treats 0 as "nothing to load".
     */
    private int orderId;
    /**
     * Assigned on the worker thread in refreshData and read on the main thread only after message
     * 1 arrives, so it is null until a load succeeds.
     */
    private RefundDetail refundDetail;
    private RefundDetailAdapter refundDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);

        ButterKnife.bind(this);
        initView();
        // Read after binding but before refreshData, which depends on it being set.
        orderId = getIntent().getIntExtra("OrderId", 0);
        refreshData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen; the super call still runs afterwards.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "退款详情");
        // The adapter receives the full display width in pixels, presumably to size its
        // horizontally scrolled items.
        refundDetailAdapter = new RefundDetailAdapter(this, getWindowManager()
                .getDefaultDisplay().getWidth());
        // 设置布局为横向LinearLayout
        rv_refund_product.setLayoutManager(new FullyLinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        rv_refund_product.setAdapter(refundDetailAdapter);
    }

    private void refreshData() {
        Log.i("TAG", "orderId:===" + orderId);
        // With id 0 no request is made and the views keep their layout defaults.
        if (orderId != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    refundDetail = requestOrderRefundDetail(RefundDetailActivity.this, orderId);
                    // Any failure inside the request comes back as null, so no message is sent and
                    // the screen simply stays unfilled.
                    if (refundDetail != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    /**
     * Created in a field initializer, which runs on the main thread during construction, so this
     * callback runs on the main looper where views may be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshView();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Splits on ':' and keeps the first two pieces; for an input ending "T14:07:09.53", the result
     * ends " 14:07:09".
     */
    public String FormatOrderTime(String ordertime) {
        String timeStr = ordertime.replace("T", " ");
        String hourStr = timeStr.split(":")[0];
        String minuteStr = timeStr.split(":")[1];
        // BigDecimal parses the seconds with their fraction, and intValue drops the fraction, so
        // "09.53" becomes 9, written back with its leading zero.
        int seconds = new BigDecimal(timeStr.split(":")[2]).intValue();
        return hourStr + ":" + minuteStr + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    private void refreshView(){
        // Only status 1 (completed) and 2 (awaiting the seller) set the text; any other value
        // leaves the layout's text in place.
        if(refundDetail.getcRefundStatus() == 1) {
            refund_status_text.setText("退款已完成");
        } else if (refundDetail.getcRefundStatus() == 2){
            refund_status_text.setText("请等待卖家处理");
        }
        if(refundDetail.getcRefundType() == 1){
            refund_state.setText("仅退款");
        }
        // Status codes start at 1000 and map to array indexes, so "1002" selects
        // orderStatusArray[2].
        int orderStatus = Integer.parseInt(refundDetail.getcOrderStatus());
        order_state.setText(orderStatusArray[orderStatus - 1000]);
        refund_money.setText("¥"+refundDetail.getcRefundMoney());
        refund_reason.setText(refundDetail.getcRefundReason());
        refund_id.setText(refundDetail.getcRefundNum());
        refund_time.setText(FormatOrderTime(refundDetail.getcCreateDate()));
        refundDetailAdapter.setRefundDetailProducts(refundDetail.getListRefundDetail());
        // The adapter takes the status as a string, so the int is concatenated with "".
        refundDetailAdapter.setRefundStatus(refundDetail.getcRefundStatus() + "");
        refundDetailAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.order_detail)
    public void order_detail() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("OrderId", orderId);
        this.startActivity(intent);
    }

    @OnClick(R.id.tv_consult)
    public void tv_consult() {
        // Nothing to show until the refund detail has loaded.
        if (refundDetail == null) return;
        Intent intent = new Intent(this, ConsultActivity.class);
        // The list is sent under the key "List<RefundLog>" and must be Serializable at runtime, or
        // the cast throws.
        intent.putExtra("List<RefundLog>", (Serializable) refundDetail.getListRefundLog());
        this.startActivity(intent);
    }

    /**
     * 获取退款详情
     */
    public RefundDetail requestOrderRefundDetail(Context context, int orderId) {
        // Builds a JSON body with OrderId and Token, sends it as GetOrderRefund to
        // APP/WSOrder.asmx, and parses the reply with Gson into RefundDetailResult.
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderId", orderId);
            jsonObject.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetOrderRefund", context);
            String json = webConn.conn(jsonObject.toString(), "APP/WSOrder.asmx");
            RefundDetailResult refundDetailResult = gson.fromJson(json, RefundDetailResult.class);
            // Only a reply flagged as successful yields data. Otherwise, or on any exception, the
            // method returns null.
            if (refundDetailResult.isSuccess()) {
                return refundDetailResult.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
