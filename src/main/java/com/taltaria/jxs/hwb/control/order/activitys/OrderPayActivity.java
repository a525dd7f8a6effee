/*
 * Shows the amount due for an order and submits its payment, optionally deducting a cash voucher.
 * initData reads the order amount from the intent. A worker thread loads the voucher and the
 * pay-type info, then posts message 1 so that handler fills the views on the main thread. The
 * use_cash checkbox decides whether the voucher is deducted, both in the displayed price and in
 * the request. submit runs requestOrderPayByBills on another worker thread, and a true result
 * opens PaySucceedActivity with the same OrderId.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.agency.CashVolume;
import com.taltaria.jxs.hwb.model.agency.CashVolumeResult;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfo;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfoResult;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseActivity {

    /**
     * Holds the amount due, formatted by BigDecimalUtil either with or without the voucher.
     */
    @BindView(R.id.fprice)
    TextView payPrice;
    @BindView(R.id.tv_cash_volume)
    TextView tv_cash_volume;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.account_pay)
    RadioButton account_pay;
    @BindView(R.id.use_cash)
    CheckBox use_cash;
    /**
     * Written by the worker in initData and read only in handler case 1. It is null when the
     * request fails or the reply is not a success.
     */
    TokenForAgencyInfo tokenForAgencyInfo;


    /**
     * Voucher returned by GetAgencyCash. It may be null, and pay() then sends no voucher id even
     * if the box is checked.
     */
    CashVolume cashVolume;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "订单支付");
        initData();
    }

    /**
     * Order amount taken from the "MoneyX" extra. It is 0 when the caller did not pass it.
     */
    double cash;

    private void initData() {
        cash = getIntent().getDoubleExtra("MoneyX", 0);
        // Both requests run one after the other on one thread. Message 1 is sent only after both
        // have returned, so the handler sees both fields already assigned, possibly as null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cashVolume = requestAgencyCash(OrderPayActivity.this);
                tokenForAgencyInfo = requestTokenForAgencyInfo(OrderPayActivity.this);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }


    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The literal is the receiver of equals, so a null pay type simply leaves
                    // account_pay as it is.
                    if (tokenForAgencyInfo != null && "1001".equals(tokenForAgencyInfo.getPayType())) {
                        account_pay.setChecked(true);
                    }
                    // Defaults to true, so a caller that omits "IsCashVolume" gets the voucher
                    // applied.
                    boolean isCashVolume = getIntent().getBooleanExtra("IsCashVolume", true);
                    use_cash.setChecked(isCashVolume);
                    if (isCashVolume) {
                        payPrice.setText(BigDecimalUtil.payMoney(cash, cashVolume));
                    } else {
                        payPrice.setText(BigDecimalUtil.payMoney(cash, null));
                    }
                    // The voucher label is filled whether or not the box is checked.
                    tv_cash_volume.setText(BigDecimalUtil.getCashVolume(cash, cashVolume));
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit)
    public void submit() {
        pay();

    }

    /**
     * Also fires when the handler's setChecked changes the box state, which rewrites the price
     * with the same formula.
     */
    @OnCheckedChanged(R.id.use_cash)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            payPrice.setText(BigDecimalUtil.payMoney(cash, cashVolume));
        } else {
            // Unchecked shows the plain order amount through convertString rather than payMoney.
            payPrice.setText(BigDecimalUtil.convertString(cash));
        }
    }

    private void pay() {
        // Falls back to 0 when "OrderId" is missing.
        final int orderId = getIntent().getIntExtra("OrderId", 0);
        // One payment at a time: the button is back only when the order was not paid.
        submit.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid;
                // Sends the voucher id only when the box is checked and a voucher was loaded.
                // Otherwise it sends 0, which requestOrderPayByBills treats as no voucher.
                if (use_cash.isChecked() && cashVolume != null) {
                    paid = requestOrderPayByBills(OrderPayActivity.this, orderId, cashVolume.getId());
                } else {
                    paid = requestOrderPayByBills(OrderPayActivity.this, orderId, 0);
                }
                Log.i("TAG", "boolean--------------------------:" + paid);
                // On false nothing more happens here, because the server's message is already
                // shown inside requestOrderPayByBills.
                if (paid) {
                    Intent intent = new Intent(OrderPayActivity.this, PaySucceedActivity.class);
                    intent.putExtra("OrderId", orderId);
                    IntentUtil.startActivitySafely(OrderPayActivity.this, intent);
                    finish();
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            submit.setEnabled(true);
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 获取现金券
     */

    public CashVolume requestAgencyCash(Context context) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetAgencyCash", context);
            String json = webConn.conn(jsonObject.toString(), "APP/WSOrder.asmx");
            final CashVolumeResult cashVolumeResult = gson.fromJson(json, CashVolumeResult.class);

            if (cashVolumeResult.isSuccess()) {
                return cashVolumeResult.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*获取支付方式*/
    public TokenForAgencyInfo requestTokenForAgencyInfo(Context context) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("TokenForAgencyInfo", context);
            String json = webConn.conn(jsonObject.toString(), "APP/WSAgency.asmx");
            if (null != json) {
                TokenForAgencyInfoResult tokenForAgencyInfoResult = gson.fromJson(json, TokenForAgencyInfoResult.class);
                if (tokenForAgencyInfoResult.isSuccess()) {
                    Log.i("tag", "TokenForAgencyInfo.getResult() " + tokenForAgencyInfoResult.getResult());
                    return tokenForAgencyInfoResult.getResult();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("TAG", "TokenForAgencyInfo---" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /*订单支付*/


    public boolean requestOrderPayByBills(Context context, int orderId, int agencyCashId) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        ResultBoolean result;
        // Stays false on any exception, so a network or parse failure reads as an unpaid order.
        boolean flag = false;
        try {
            jsonObject.put("Token", TokenUtil.getToken(context));
            jsonObject.put("OrderId", orderId);
            if (agencyCashId != 0) {
                jsonObject.put("AgencyCashId", agencyCashId);
            }
            WebServiceUtils webConn = new WebServiceUtils("OrderPayByBills", context);
            String json = webConn.conn(jsonObject.toString(), "APP/WSOrder.asmx");
            result = gson.fromJson(json, ResultBoolean.class);
            if (result.isSuccess()) {
                flag = result.isResult();
            } else {
                // A failed reply is parsed a second time as ResultString to get its text for the
                // toast.
                ResultString resultString = gson.fromJson(json, ResultString.class);
                ToastUtil.showToast(context, resultString.getResult(), handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
