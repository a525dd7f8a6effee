/*
 * Shows one order's details and the bottom menu that matches its status. onCreate binds the views
 * and starts a background thread that fetches the order for the "OrderId" extra through the
 * GetOrderDetail web call. On success the thread stores the result in orderDetail and posts
 * message 1 to handler, which builds the adapter on the main thread and picks the bottom menu.
 * Every click handler reads orderDetail, so each one depends on that load having finished; they
 * lead to the payment, refund, refund-detail, repurchase, logistics or customer-service screens.
 * Closing an order goes through a remark dialog and a second background web call.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.adapters.OrderDetailAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.order.OrderDetail;
import com.taltaria.jxs.hwb.model.order.OrderDetailResutlt;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.CustomerServiceDialog;
import com.taltaria.jxs.hwb.view.WithRemarkDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity  {
    /**
     * Written by the loader thread in initData and read afterwards by handler and by every click
     * handler; stays null when the request fails.
     */
    OrderDetail orderDetail;
    /**
     * Created only after the detail has loaded, so it is null until then; onDestroy reads it to
     * cancel its timer.
     */
    OrderDetailAdapter mAdapter;

    /**
     * Refund button of the paid menu; showBottomView sets its label to either a new refund request
     * or refund details, depending on refundStatus.
     */
    @BindView(R.id.paid_return)
    TextView paid_return;

    @BindView(R.id.stocking_refund)
    TextView stocking_refund;

    /**
     * Refund-detail button of the delivered menu; showBottomView hides it when refundStatus is
     * "0".
     */
    @BindView(R.id.delivered_refund)
    TextView delivered_refund;

    /**
     * Refund-detail button of the complete menu, with the same visibility rule as
     * delivered_refund.
     */
    @BindView(R.id.complet_refund)
    TextView complet_refund;

    @BindView(R.id.order_detail)
    RecyclerView rv_order_detail;

    /**
     * The id order fixes the index that showBottomView uses: index i is shown for status 1001 + i,
     * and index 4 is also shown for "1006".
     */
    @BindViews({R.id.bottom_menu_non_paid, R.id.bottom_menu_paid, R.id.bottom_menu_stocking, R.id.bottom_menu_delivered, R.id.bottom_menu_complet})
    List<LinearLayout> linearLayouts;

    /**
     * Runs on the thread that created the activity, so the adapter and visibility changes asked
     * for by the loader thread happen here. Only what == 1 is handled, and it is posted only after
     * orderDetail has been set to a non-null value.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Log.i("TAG", "orderDetail不为空"+orderDetail.getOrderDate());
                    // A new adapter is made for each message 1, and the scroll listener below is
                    // added again each time.
                    mAdapter = new OrderDetailAdapter(orderDetail, OrderDetailActivity.this);
                    rv_order_detail.setAdapter(mAdapter);

                    rv_order_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Pausing and resuming affect only Picasso requests tagged "TAG".
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //  Load the image when the user is not scrolling
                                Picasso.with(OrderDetailActivity.this).resumeTag("TAG");
                            } else {
                                //  Stop loading to make the rolling more fluid
                                Picasso.with(OrderDetailActivity.this).pauseTag("TAG");
                            }
                        }
                    });
                    // The status must parse as an int unless it is "1006"; see showBottomView.
                    showBottomView(orderDetail.getOrderStatus());
                    break;


            }

        }
    };

    public Handler getHandler() {
        return handler;
    }

    /**
     * Replaces the handler that initData posts to, so a replacement must handle message 1 itself
     * or the list is never filled.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The timer belongs to the adapter, which exists only after a successful load, hence the null
     * checks; cancelling it stops it from running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mAdapter.getTimer() != null) {
            mAdapter.getTimer().cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // initData only starts the thread and returns, so initView still runs before any result
        // and sets the layout manager before the adapter arrives.
        initData();
        initView();
    }
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing extra gives 0, which is still sent to the server.
                int orderId = getIntent().getIntExtra("OrderId",0);
                orderDetail = requestOrderDetail(OrderDetailActivity.this, orderId);
                // On failure nothing is posted, so the list stays empty and the bottom menus keep
                // the visibility set in the layout.
                if (orderDetail != null) {
                    Log.i("TAG", "orderDetail不为空");
                    handler.sendEmptyMessage(1);
                }

            }
        }).start();
    }
    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "订单详情");
        rv_order_detail.setLayoutManager(new FullyLinearLayoutManager(this));
    }
    /**
     * Shows exactly one of the five bottom menus and hides the rest. Example: state "1003" matches
     * i = 2 (1001 + 2), so bottom_menu_stocking is shown. "1006" takes the first branch and shows
     * index 4, the same menu as "1005". A status outside 1001–1006 hides all five, and a
     * non-numeric one makes parseInt throw NumberFormatException.
     */
    private void showBottomView(String state) {
        if ("1006".equals(state)) {
            for (int i = 0; i < linearLayouts.size(); i++) {
                if (i == 4) {
                    linearLayouts.get(i).setVisibility(View.VISIBLE);
                } else {
                    linearLayouts.get(i).setVisibility(View.GONE);
                }

            }
        } else {
            for (int i = 0; i < linearLayouts.size(); i++) {
                if (Integer.parseInt(state) == (i + 1001)) {
                    linearLayouts.get(i).setVisibility(View.VISIBLE);
                } else {
                    linearLayouts.get(i).setVisibility(View.GONE);
                }
                // Refund controls follow refundStatus. "0" offers a new refund in the paid and
                // stocking menus and hides the detail button in the delivered and complete menus;
                // any other value switches to details. These checks sit inside the loop, so they
                // run once per layout with the same result.
                if ("1002".equals(state)) {
                    if ("0".equals(orderDetail.getRefundStatus())) {
                        paid_return.setText("退款");
                    } else {
                        paid_return.setText("退款详情");
                    }
                }
                if ("1003".equals(state)) {
                    if ("0".equals(orderDetail.getRefundStatus())) {
                        stocking_refund.setText("退款");
                    } else {
                        stocking_refund.setText("退款详情");
                    }
                }
                if ("1004".equals(state)) {
                    if ("0".equals(orderDetail.getRefundStatus())) {
                        delivered_refund.setVisibility(View.GONE);
                    } else {
                        delivered_refund.setVisibility(View.VISIBLE);
                    }
                }
                if ("1005".equals(state)) {
                    if ("0".equals(orderDetail.getRefundStatus())) {
                        complet_refund.setVisibility(View.GONE);
                    } else {
                        complet_refund.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    @OnClick(R.id.non_paid_close_deal)
    public void non_paid_close_deal() {                              //未支付的关闭交易
        showCloseDealDialog();
    }
    @OnClick(R.id.non_paid_immediately)
    public void non_paid_immediately() {                           //未支付的立即支付
        Intent intentPay = new Intent(this, OrderPayActivity.class);
        intentPay.putExtra("OrderId", orderDetail.getOrderId());
        intentPay.putExtra("MoneyX", orderDetail.getMoneyX());
        IntentUtil.startActivitySafely(this, intentPay);
    }
    /**
     * With refundStatus "0" this opens RefundActivity with the order id and product list, then
     * finishes this screen; otherwise it opens RefundDetailActivity and this screen stays open.
     * The product list must be Serializable or the cast throws ClassCastException.
     */
    @OnClick(R.id.paid_return)
    public void paid_return() {                          //已支付退款
        if ("0".equals(orderDetail.getRefundStatus())) {
            Intent intent_paid_return = new Intent(this, RefundActivity.class);
            intent_paid_return.putExtra("OrderId", orderDetail.getOrderId());
            intent_paid_return.putExtra("OrderProduct", (Serializable) orderDetail.getProducts());
            IntentUtil.startActivitySafely(this, intent_paid_return);
            finish();
        } else {
            Intent intentRefundDetail = new Intent(this, RefundDetailActivity.class);
            intentRefundDetail.putExtra("OrderId", orderDetail.getOrderId());
            intentRefundDetail.putExtra("RefundStatus", orderDetail.getRefundStatus());
            IntentUtil.startActivitySafely(this, intentRefundDetail);
        }
    }
    @OnClick(R.id.paid_again)
    public void paid_again() {                 //已支付再次选购
        Intent intent = new Intent(this, PurchaseAgainActivity.class);
        intent.putExtra("OrderId", orderDetail.getOrderId());
        IntentUtil.startActivitySafely(this, intent);
    }
    @OnClick(R.id.stocking_custom)
    public void stocking_custom() {                      //备货客服
        showCustomerServiceDialog();
    }
    /**
     * Same branching as paid_return, applied to the stocking menu's refund button.
     */
    @OnClick(R.id.stocking_refund)
    public void stocking_refund() {                 //备货退款
        if ("0".equals(orderDetail.getRefundStatus())) {
            Intent intent_stocking_return = new Intent(this, RefundActivity.class);
            intent_stocking_return.putExtra("OrderId", orderDetail.getOrderId());
            intent_stocking_return.putExtra("OrderProduct", (Serializable) orderDetail.getProducts());
            IntentUtil.startActivitySafely(this, intent_stocking_return);
            finish();
        } else {
            Intent intentRefundDetail = new Intent(this, RefundDetailActivity.class);
            intentRefundDetail.putExtra("OrderId", orderDetail.getOrderId());
            intentRefundDetail.putExtra("RefundStatus", orderDetail.getRefundStatus());
            IntentUtil.startActivitySafely(this, intentRefundDetail);
        }
    }
    @OnClick(R.id.stocking_again)
    public void stocking_again() {               //备货再次选购
        Intent intent_stocking_again = new Intent(this, PurchaseAgainActivity.class);
        intent_stocking_again.putExtra("OrderId", orderDetail.getOrderId());
        IntentUtil.startActivitySafely(this, intent_stocking_again);
    }
    @OnClick(R.id.delivered_custom)
    public void delivered_custom() {               //发货客服
        showCustomerServiceDialog();
    }
    @OnClick(R.id.delivered_again_purchase)
    public void delivered_again_purchase() {              //发货再次选购
        Intent intent_delivered_again = new Intent(this, PurchaseAgainActivity.class);
        intent_delivered_again.putExtra("OrderId", orderDetail.getOrderId());
        IntentUtil.startActivitySafely(this, intent_delivered_again);
    }
    /**
     * Always opens refund details; showBottomView already hides this button when refundStatus is
     * "0".
     */
    @OnClick(R.id.delivered_refund)
    public void delivered_refund() {                            //发货退款
        Intent intentRefundDetail = new Intent(this, RefundDetailActivity.class);
        intentRefundDetail.putExtra("OrderId", orderDetail.getOrderId());
        intentRefundDetail.putExtra("RefundStatus", orderDetail.getRefundStatus());
        IntentUtil.startActivitySafely(this, intentRefundDetail);
    }
    @OnClick(R.id.complet_check_logistics)
    public void complet_check_logistics() {                              //完成物流查看
        // Passes only the logistics number, company and phone, not the order id.
        Intent intent_logistics = new Intent(this, LogisticsActivity.class);
        intent_logistics.putExtra("LogisticNum", orderDetail.getLogisticNum());
        intent_logistics.putExtra("LogisticCompany", orderDetail.getLogisticCompany());
        intent_logistics.putExtra("LogisticPhone", orderDetail.getLogisticPhone());
        IntentUtil.startActivitySafely(this, intent_logistics);
    }
    @OnClick(R.id.complet_again_purchase)
    public void complet_again_purchase() {                        //完成再次选购
        Intent intent_complet_again = new Intent(this, PurchaseAgainActivity.class);
        intent_complet_again.putExtra("OrderId", orderDetail.getOrderId());
        IntentUtil.startActivitySafely(this, intent_complet_again);
    }
    @OnClick(R.id.complet_refund)
    public void complet_refund() {                             //完成退款
        Intent intentRefundDetail = new Intent(this, RefundDetailActivity.class);
        intentRefundDetail.putExtra("OrderId", orderDetail.getOrderId());
        intentRefundDetail.putExtra("RefundStatus", orderDetail.getRefundStatus());
        IntentUtil.startActivitySafely(this, intentRefundDetail);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Asks for confirmation and an optional remark. Confirming sends CloseOrder on a new thread,
     * with the remark read from the dialog, and dismisses the dialog at once without waiting. On a
     * true result the activity finishes; otherwise a failure toast is shown, with handler passed
     * along because this code runs off the main thread.
     */
    private void showCloseDealDialog() {

        final WithRemarkDialog dialog = new WithRemarkDialog(this);
        dialog.show();
        dialog.setHintText("确定要关闭交易吗？");

        dialog.setHintRemark("备注:");
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestCloseOrder(OrderDetailActivity.this,orderDetail.getOrderId(),dialog.getRemark())) {
                            //请求服务器，关闭订单
                            finish();
                        } else {
                            //关闭失败
                            ToastUtil.showToast(OrderDetailActivity.this, "关闭交易失败",handler);
                        }
                    }
                }).start();
                dialog.dismiss();
            }
        });
    }
    /**
     * Places the call only when CALL_PHONE is already granted. Otherwise it requests the
     * permission with request code 1 and returns without dialing.
     */
    private void gotoTelPhone(String phone) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

        } else {

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

            IntentUtil.startActivitySafely(this,intent);
        }
    }
    /**
     * The left button only dismisses the dialog; the right button dials the hotline number the
     * dialog supplies, then dismisses it.
     */
    private void showCustomerServiceDialog() {

        final CustomerServiceDialog dialog = new CustomerServiceDialog(this);
        dialog.show();
        dialog.setLeftButton( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String hotLine = dialog.getHotLine();
                gotoTelPhone(hotLine);
                dialog.dismiss();
            }
        });
    }

    /**
     * Blocking network call, so the caller runs it on a worker thread. It sends Token, OrderId and
     * Remark as JSON to CloseOrder and returns the server's boolean only when the success flag is
     * set; every other outcome returns false. If the reply cannot be parsed as a ResultBoolean, it
     * is parsed again as a ResultString and its text is shown as a toast.
     */
    public boolean requestCloseOrder(Context context, int OrderId, String Remark){
        Gson gson = new Gson();
        String json = null;
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("OrderId",OrderId);
            object.put("Remark", Remark);
            WebServiceUtils webConn = new WebServiceUtils("CloseOrder",context);
            json = webConn.conn(object.toString(),"APP/WSOrder.asmx");
            ResultBoolean resultBoolean = gson.fromJson(json,ResultBoolean.class);

            if (resultBoolean.isSuccess()) {
                return resultBoolean.isResult();
            }

        } catch (JsonSyntaxException e) {
            try {
                ResultString resultString = gson.fromJson(json,ResultString.class);
                ToastUtil.showToast(context, resultString.getResult(), handler);
            } catch (JsonSyntaxException notJson) {
                notJson.printStackTrace();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Blocking call made from initData's thread. It sends Token and OrderId to GetOrderDetail and
     * returns the parsed OrderDetail when the success flag is set. It returns null for an
     * unsuccessful reply or for any exception, which is logged.
     */
    public OrderDetail requestOrderDetail(Context context, int OrderId){
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token",TokenUtil.getToken(context));
            object.put("OrderId",OrderId);
            WebServiceUtils webConn = new WebServiceUtils("GetOrderDetail",context);
            String json = webConn.conn(object.toString(),"APP/WSOrder.asmx");
            OrderDetailResutlt orderDetailResutlt = gson.fromJson(json,OrderDetailResutlt.class);
            if (orderDetailResutlt.isSuccess()) {
                return orderDetailResutlt.getResult();
            }
        } catch (Exception e) {
            Log.e("TAG","GetOrderDetail---"+e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
