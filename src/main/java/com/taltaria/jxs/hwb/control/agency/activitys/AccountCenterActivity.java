/*
 * Shows the agency's account screen. The name and icon saved locally appear at once. A worker
 * thread then fetches the agency's details from the web service and hands the view update to the
 * main thread through a Handler message. The change-password entry opens GainAuthCodeActivity in
 * change mode.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfo;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfoResult;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 账户中心: the saved "AgencyName"/"AgencyIcon", the agency's details from TokenForAgencyInfo and
 * the change-password entry.
 */
public class AccountCenterActivity extends BaseActivity {
    @BindView(R.id.account_icon)
    CircleImageView account_icon;
    @BindView(R.id.account_name)
    TextView account_name;
    @BindView(R.id.account_mobile)
    TextView account_mobile;
    @BindView(R.id.account_address)
    TextView account_address;
    @BindView(R.id.account_company)
    TextView account_company;
    @BindView(R.id.account_hotline)
    TextView account_hotline;
    /**
     * Written by the worker thread before it posts message 1, and read by refreshView once that
     * message arrives. If the request fails it stays null and no message is sent.
     */
    private TokenForAgencyInfo agencyInfo;

    /**
     * Created in a field initializer while the activity is constructed, so it is bound to the main
     * thread's looper. Message 1 means agencyInfo has been filled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshView();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "账户中心");
        // With no saved name, the empty-string default is shown.
        account_name.setText((String) SPUtils.get(this, "AgencyName", ""));
        String icon = (String) SPUtils.get(this, "AgencyIcon", "");
        // The icon is a path appended to the service_url string and is loaded only when one is
        // saved. The default icon stands in while loading and on a load error.
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(this).load(getString(R.string.service_url) + icon)
                    .placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(account_icon);
        }
        // The network request runs off the main thread. Only a non-null result triggers an update,
        // so on failure the detail fields keep their layout text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                agencyInfo = requestTokenForAgencyInfo(AccountCenterActivity.this);
                if (agencyInfo != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void refreshView() {
        account_mobile.setText("手机号：" + agencyInfo.getMoblie());
        // The address joins province, city, area and street with no separators between them.
        account_address.setText("地址：" + agencyInfo.getProvinces() + agencyInfo.getCities()
                + agencyInfo.getArea() + agencyInfo.getAddress());
        account_company.setText("供货商：" + agencyInfo.getEName());
        account_hotline.setText("客服电话：" + agencyInfo.getEMobile());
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

    @OnClick(R.id.modify_pwd)
    public void modifyPwd() {
        Intent intent = new Intent(this, GainAuthCodeActivity.class);
        // State 0 makes GainAuthCodeActivity use the change-password title, and the value is
        // passed on to ModifyPwdActivity.
        intent.putExtra("state", 0);
        IntentUtil.startActivitySafely(this, intent);
    }

    /**
     * 根据当前Token获取代理商信息
     *
     * @return 代理商信息，失败时返回null
     */
    public TokenForAgencyInfo requestTokenForAgencyInfo(Context context) {
        // A blocking call, made here from the worker thread. It sends {"Token": ...} to
        // TokenForAgencyInfo on APP/WSAgency.asmx, parses the reply as TokenForAgencyInfoResult,
        // and returns its result only when the reply parsed and isSuccess is true.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("TokenForAgencyInfo", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            TokenForAgencyInfoResult tokenResult = gson.fromJson(json, TokenForAgencyInfoResult.class);
            if (tokenResult != null && tokenResult.isSuccess()) {
                return tokenResult.getResult();
            }
        } catch (Exception e) {
            // Any failure, whether building the JSON, connecting or parsing, is printed and falls
            // through to the null return.
            e.printStackTrace();
        }
        return null;
    }
}
