/*
 * Runs the first step of changing or recovering a password. Tapping send checks the mobile number,
 * disables the button and asks the service, on a worker thread, to send a code. The handler then
 * either starts a countdown on the button or re-enables it at once. Next checks both fields, opens
 * ModifyPwdActivity for a result, and closes this screen when that result is 11. The worker posts
 * message 1 or 3, and message 2 reposts itself each second until the count reaches zero.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import org.json.JSONObject;

/**
 * 获取验证码: takes a mobile, has the service text a check code to it, takes the code and opens
 * ModifyPwdActivity with Mobile, ValidCode and State. Extra "state": 0 change password, 1 forgot
 * password.
 */
public class GainAuthCodeActivity extends BaseActivity {
    @BindView(R.id.gain_mobile)
    EditText gain_mobile;
    @BindView(R.id.gain_valid_code)
    EditText gain_valid_code;
    @BindView(R.id.send_valid_code)
    Button send_valid_code;
    /**
     * Taken from the "state" extra, or -1 if absent; like 1, that gives the forgot-password title.
     * It is passed to ModifyPwdActivity unchanged.
     */
    private int state;
    /**
     * Seconds left before the send button comes back; read and written only by the handler on the
     * main thread.
     */
    private int seconds;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // code sent: the button waits 60 s before it can send again
                    seconds = 60;
                    // Starts the countdown at once. The button has stayed disabled since the tap
                    // and stays so until the count ends.
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // Trace: at 60 the label reads "60秒后重发", the count drops to 59, and the next
                    // tick is posted after 1000 ms. After 60 ticks the count reads 0, and the
                    // label and the button are restored about 60 s after the code was sent.
                    if (seconds > 0) {
                        send_valid_code.setText(seconds + "秒后重发");
                        seconds--;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        send_valid_code.setText("获取验证码");
                        send_valid_code.setEnabled(true);
                    }
                    break;
                case 3:
                    // Message 3 means the send failed. The button comes back at once with its
                    // label unchanged, since no countdown ran.
                    send_valid_code.setEnabled(true);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_auth_code);
        ButterKnife.bind(this);
        state = getIntent().getIntExtra("state", -1);
        ToolbarManager.getInstance().initToolbar(this, state == 0 ? "修改登录密码" : "找回密码");
    }

    /**
     * Removing every pending message also keeps a delayed tick from touching views after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        // stops the countdown
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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

    @OnClick(R.id.send_valid_code)
    public void sendValidCode() {
        final String mobile = gain_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "手机号不能为空");
            return;
        }
        // Disabled before the request, so a second tap cannot send another code while the first is
        // pending. The end of the countdown, or message 3, enables it again.
        send_valid_code.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (requestSendValidCode(GainAuthCodeActivity.this, mobile)) {
                    // This runs on the worker thread, so the handler is passed along with the
                    // text.
                    ToastUtil.showToast(GainAuthCodeActivity.this, "验证码已发送", handler);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    @OnClick(R.id.next_step)
    public void nextStep() {
        String mobile = gain_mobile.getText().toString().trim();
        String validCode = gain_valid_code.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(validCode)) {
            ToastUtil.showToast(this, "验证码不能为空");
        } else {
            Intent intent = new Intent(this, ModifyPwdActivity.class);
            intent.putExtra("Mobile", mobile);
            intent.putExtra("ValidCode", validCode);
            intent.putExtra("State", state);
            // Request code 1 is the one matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ModifyPwdActivity answers 11 once the password is changed
        if (requestCode == 1 && resultCode == 11) {
            finish();
        }
    }

    /**
     * 发送验证码
     *
     * @param Mobile 手机号
     * @return 是否已发送; on failure the server's reason is shown
     */
    public boolean requestSendValidCode(Context context, String Mobile) {
        // A blocking call, made from the worker thread. It sends {"Mobile": ...} to SendValidCode
        // on APP/WSAgency.asmx. On a success reply it returns that reply's boolean result.
        // Otherwise the same JSON is parsed again as ResultString, its text is shown as the
        // reason, and false is returned.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            object.put("Mobile", Mobile);
            WebServiceUtils webConn = new WebServiceUtils("SendValidCode", context);
            String json = webConn.conn(object.toString(), "APP/WSAgency.asmx");
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            if (resultBoolean.isSuccess()) {
                return resultBoolean.isResult();
            }
            ResultString resultString = gson.fromJson(json, ResultString.class);
            ToastUtil.showToast(context, resultString.getResult(), handler);
        } catch (Exception e) {
            // Any exception, including one from an unparseable reply, shows a generic failure
            // toast and ends in false.
            e.printStackTrace();
            ToastUtil.showToast(context, "发送失败", handler);
        }
        return false;
    }
}
