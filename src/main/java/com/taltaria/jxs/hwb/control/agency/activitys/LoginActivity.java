/*
 * Signs an agency user in by posting the trimmed name and an upper-case MD5 of the password to the
 * Login web method on a worker thread. A non-null token is stored in preferences under "Token"
 * along with the user name, then passed to TokenUtil.saveToken. Only if that succeeds does the
 * screen start IndexActivity with the token and close itself. At the same moment a message to the
 * main-thread handler starts a second worker, which fetches agency info with the saved token and
 * stores its EMobile value. The forgot-password link opens GainAuthCodeActivity instead.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfo;
import com.taltaria.jxs.hwb.model.agency.TokenForAgencyInfoResult;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.MD5;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_name)
    EditText et_login_name;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    /**
     * Token from the last successful login, written from the worker thread in gotoHomePage.
     */
    private String token;
    private String name;
    private String pwd;

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the
     * main looper. Message 1 starts a new worker thread for saveEMobileData because that method
     * does blocking network I/O. Returning false lets Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveEMobileData();
                        }
                    }).start();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already sits below this one in its task, the activity closes at
        // once without inflating its layout, so the bound views are never set.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            ToolbarManager.getInstance().initToolbar(this, "登录");
            // Prefills the user name saved by the last successful login, or an empty string when
            // none is stored.
            et_login_name.setText((String) SPUtils.get(this, "NAME", ""));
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
                // The toolbar's up arrow simply closes the screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 登录按钮
     */
    @OnClick(R.id.btn_login)
    public void login() {
        gotoHomePage();
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_login_forget_pwd)
    public void forgetPwd() {
        Intent intentForget = new Intent(this, GainAuthCodeActivity.class);
        intentForget.putExtra("state", 1);
        IntentUtil.startActivitySafely(this, intentForget);
    }

    private void gotoHomePage() {
        name = et_login_name.getText().toString().trim();
        pwd = et_login_pwd.getText().toString().trim();
        // Both fields must be non-empty after trimming; otherwise only a toast is shown and no
        // request is made.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd.toUpperCase())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call runs off the main thread. The password goes out as an
                    // upper-case MD5 hex digest, the device type is the fixed code "1002" and the
                    // device text is the phone brand from Build.BRAND.
                    token = requestLogin(LoginActivity.this, name, MD5.md5(pwd).toUpperCase(), "1002", Build.BRAND);
                    if (token != null) {
                        SPUtils.put(LoginActivity.this, "Token", token); //以后使用的token
                        SPUtils.put(LoginActivity.this, "NAME", name); //保存登录用户名
                        // The token must pass saveToken before the agency-info fetch starts,
                        // because requestTokenForAgencyInfo reads it back through
                        // TokenUtil.getToken. If saveToken returns false, the user stays on this
                        // screen with no message.
                        if (TokenUtil.saveToken(LoginActivity.this, token)) {
                            //异步获取并保存 EMobile
                            handler.sendEmptyMessage(1);
                            // Navigation does not wait for the EMobile fetch, which may finish
                            // after this activity has closed.
                            Intent intentHome = new Intent(LoginActivity.this, IndexActivity.class);
                            intentHome.putExtra("token", token);
                            IntentUtil.startActivitySafely(LoginActivity.this, intentHome);
                            finish();
                        }
                    }
                }
            }).start();
        } else {
            ToastUtil.showToast(this, "用户名或密码不能为空");
        }
    }

    public void saveEMobileData() {
        // This is a blocking network call, so it must run off the main thread, as the handler
        // arranges.
        TokenForAgencyInfo tokenForAgencyInfo = requestTokenForAgencyInfo(this);
        if (tokenForAgencyInfo != null) {
            // Nothing is written when the lookup fails, so any EMobile value stored earlier stays
            // in place.
            SPUtils.put(this, "EMobile", tokenForAgencyInfo.getEMobile());
        }
    }

    /**
     * 登录方法
     *
     * @param UName      用户名
     * @param Pwd        密码, 使用 MD5 转换大写
     * @param DeviceType 设备类型
     * @param Device     设备详细描述
     * @return 登录成功后返回当前登录用户的Token
     */
    public String requestLogin(Context context, String UName, String Pwd, String DeviceType, String Device) {
        // Stays null on every failure path: an unsuccessful result, a JSON error, or a null or
        // malformed response, which Gson turns into a null object or an exception that is caught
        // below.
        String token = null;
        try {
            Gson gson = new Gson();
            JSONObject object = new JSONObject();
            object.put("UName", UName);
            object.put("Pwd", Pwd);
            object.put("DeviceType", DeviceType);
            object.put("Device", Device);
            WebServiceUtils webConn = new WebServiceUtils("Login", context);
            // Posts the JSON body to the named web method on the agency service path. The reply is
            // parsed as a success flag plus a string result.
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            ResultString resultString = gson.fromJson(json, ResultString.class);
            if (resultString.isSuccess()) {
                token = resultString.getResult();
            } else {
                // On failure the server's result text becomes the message. This method runs on a
                // worker thread, so the main-thread handler is passed along.
                ToastUtil.showToast(context, resultString.getResult(), handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 根据当前Token获取代理商信息
     *
     * @return 代理商信息，失败时返回null
     */
    public TokenForAgencyInfo requestTokenForAgencyInfo(Context context) {
        TokenForAgencyInfo tokenInfo = null;
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("TokenForAgencyInfo", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            // Unlike requestLogin, this method checks for a null response explicitly and catches
            // Gson syntax errors separately. Every failure returns null.
            if (json != null) {
                TokenForAgencyInfoResult tokenResult = gson.fromJson(json, TokenForAgencyInfoResult.class);
                if (tokenResult.isSuccess()) {
                    tokenInfo = tokenResult.getResult();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenInfo;
    }

}
