/*
 * Sets a new agency password for the mobile number and verification code passed in the intent, in
 * a mode chosen by the State extra: 0 changes the login password using the stored token, and 1
 * resets a forgotten password without it. Submitting first checks that both entries are filled and
 * identical. A worker thread then confirms the number belongs to an agency before it sends the
 * upper-case MD5 of the new password. Success sets result code 11 and closes the screen; failures
 * show a toast through the main-thread handler.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.ResultInt;
import com.taltaria.jxs.hwb.utls.MD5;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.modify_new_pwd1)
    EditText newPwd1;
    @BindView(R.id.modify_new_pwd2)
    EditText newPwd2;
    @BindView(R.id.submit_modify_pwd)
    Button submit;
    private String mobile;
    private String validCode;
    /**
     * Mode taken from the "State" extra: 0 for change, 1 for forgotten password, and -1 when the
     * extra is absent.
     */
    private int state; //状态

    /**
     * Bound to the main looper because it is created while the activity is constructed. The worker
     * thread hands it to ToastUtil when it raises messages.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Mobile and ValidCode come from the launching intent, and either is null if its extra is
        // missing.
        mobile = getIntent().getStringExtra("Mobile");
        validCode = getIntent().getStringExtra("ValidCode");
        state=getIntent().getIntExtra("State",-1);
    }
    private void initView() {
        // For any state other than 0 or 1, the toolbar is not initialised at all.
        if(state==0){
            ToolbarManager.getInstance().initToolbar(this, "修改登录密码");
        }else if(state==1){
            ToolbarManager.getInstance().initToolbar(this, "找回密码");
        }

    }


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

    @OnClick(R.id.submit_modify_pwd)
    public void submit() {
        // Only an empty string stops submission here, and it does so silently. A null mobile
        // passes this check because "".equals(null) is false.
        if (!"".equals(mobile)) {
            // Both fields are checked after trimming, but the match below compares the raw text.
            // So "abc " and "abc" count as different, even though either would be sent as "abc".
            if (!"".equals(newPwd1.getText().toString().trim()) && !"".equals(newPwd2.getText().toString().trim())) {
                if (newPwd1.getText().toString().equals(newPwd2.getText().toString())) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The lookup is a blocking network call, so the whole sequence runs on
                            // this worker thread. A result of -1 means the number is unknown or
                            // the request failed.
                            if (requestAgencyByMobile(ModifyPwdActivity.this, mobile) != -1) {
                                String pwd = newPwd1.getText().toString().trim();
                                // With a state other than 0 or 1, nothing more happens after a
                                // successful lookup.
                                if(state==0){
                                    if (requestUpdateAgencyPwd(ModifyPwdActivity.this, mobile, MD5.md5(pwd).toUpperCase(), validCode)) {
                                        // Result code 11 is set only on success, just before the
                                        // screen closes.
                                        setResult(11);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(ModifyPwdActivity.this, "修改失败",handler);
                                    }
                                }else if(state==1){
                                    // The forgot-password request sends no token, only the mobile
                                    // number, the new password hash and the code.
                                    if (requestUpdateAgencyPwdByForget(ModifyPwdActivity.this, mobile, MD5.md5(pwd).toUpperCase(), validCode)) {
                                        setResult(11);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(ModifyPwdActivity.this, "修改失败",handler);
                                    }
                                }

                            } else {
                                ToastUtil.showToast(ModifyPwdActivity.this, "此手机号未注册",handler);
                            }
                        }
                    }).start();


                } else {
                    ToastUtil.showToast(this, "输入密码不一致");
                }

            } else {
                ToastUtil.showToast(this, "密码不能为空");
            }
        }
    }



    /**
     * 根据手机号获取用户
     *
     * @param Mobile 手机号
     * @return 如果指定手机号存在，则返回编号，否则，返回-1。
     */
    public int requestAgencyByMobile(Context context, String Mobile) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Mobile", Mobile);
            WebServiceUtils webConn = new WebServiceUtils("GetAgencyByMobile", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            // A null response makes Gson return null, and the exception that follows is caught, so
            // the method falls through to -1. A server id of -1 cannot be told apart from failure.
            ResultInt resultInt = gson.fromJson(json, ResultInt.class);
            if (resultInt.isSuccess()) {
                return resultInt.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 修改登录密码
     *
     * @param Pwd       新密码
     * @param ValidCode 验证码
     * @return 是否修改成功
     */
    public boolean requestUpdateAgencyPwd(Context context, String Mobile, String Pwd, String ValidCode) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            // The change-password request carries the stored login token in addition to the mobile
            // number and code.
            object.put("Token", TokenUtil.getToken(context));
            object.put("Pwd", Pwd);
            object.put("ValidCode", ValidCode);
            object.put("Mobile", Mobile);
            WebServiceUtils webConn = new WebServiceUtils("UpdateAgencyPwd", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            if (resultBoolean.isSuccess()) {
                // Returns the server's boolean only when the call itself succeeded. An
                // unsuccessful call or any exception gives false.
                return resultBoolean.isResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 找回密码
     *
     * @param Pwd       新密码
     * @param ValidCode 验证码
     * @return 是否修改成功
     */
    public boolean requestUpdateAgencyPwdByForget(Context context, String Mobile, String Pwd, String ValidCode) {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Pwd", Pwd);
            object.put("Mobile", Mobile);
            object.put("ValidCode", ValidCode);
            WebServiceUtils webConn = new WebServiceUtils("UpdateAgencyPwdByForget", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            // The same parsing and failure rules apply as in requestUpdateAgencyPwd: false unless
            // the call succeeded and reported true.
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            if (resultBoolean.isSuccess()) {
                return resultBoolean.isResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
