/*
 * Drives the sign-in, forgotten-password and change-password screens under Robolectric against the
 * test service. It checks toasts, titles, started intents, result codes and stored values.
 * checkCode and submit carry the shared path: checkCode sends a code to a mobile, reads it back
 * through service.lastValidCode and expects the next step to hand that mobile on under "Mobile".
 * submit then fills both new-password fields and taps submit. Tests that change a password then
 * sign in with both the old and the new one to show the service took the change.
 */
package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.agency.activitys.AccountCenterActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.GainAuthCodeActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.LoginActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.ModifyPwdActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: sign in, the forgotten password and the change of password. */
public class LoginJobsTest extends Screens {
    /**
     * Both the check-code and the modify screens show in middleTitle which flow they were opened
     * for, recovery or change of password.
     */
    static String title(Activity a) {
        return text(a, R.id.middleTitle);
    }

    /** Sends a check code to the mobile on the screen and goes on: the intent of ModifyPwdActivity. */
    private Intent checkCode(final GainAuthCodeActivity gain, String mobile) {
        type(gain, R.id.gain_mobile, mobile);
        tap(gain, R.id.send_valid_code);
        // Both the sent toast and the button's countdown at 60 seconds must show before the code
        // is read from the service for this mobile.
        waitFor(() -> "验证码已发送".equals(lastToast()) && "60秒后重发".equals(text(gain, R.id.send_valid_code)));
        type(gain, R.id.gain_valid_code, service.lastValidCode(mobile));
        tap(gain, R.id.next_step);
        Intent next = nextStarted(gain);
        // The returned intent is the one the caller starts ModifyPwdActivity with, so the mobile
        // must ride along under the "Mobile" extra.
        assertEquals(mobile, next.getStringExtra("Mobile"));
        return next;
    }

    /**
     * It asserts nothing itself, so each caller checks the toast or the finishing that follows the
     * tap.
     */
    private static void submit(final ModifyPwdActivity modify, String pwd1, String pwd2) {
        type(modify, R.id.modify_new_pwd1, pwd1);
        type(modify, R.id.modify_new_pwd2, pwd2);
        tap(modify, R.id.submit_modify_pwd);
    }

    @Test
    public void signInOpensTheMainScreenAndKeepsTokenAndHotline() {
        // signedIn returns the intent the sign-in opened. The token is 32 characters, and the same
        // value is both kept by TokenUtil and handed to IndexActivity as the "token" extra.
        Intent index = signedIn("agency01", "123456");
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        String token = TokenUtil.getToken(context);
        assertEquals(32, token.length());
        assertEquals(token, index.getStringExtra("token"));
        assertEquals("agency01", SPUtils.get(context, "NAME", ""));
        // The hotline reaches "EMobile" after the other values, so it is awaited rather than
        // asserted at once.
        waitFor(() -> "4008001234".equals(SPUtils.get(context, "EMobile", "")));
    }

    @Test
    public void signInRefusalsShowTheirReasons() {
        // An empty password and a name of a single space get the same empty-field toast, so a
        // blank name counts as empty.
        LoginActivity login = signIn("agency01", "");
        assertEquals("用户名或密码不能为空", lastToast());
        type(login, R.id.et_login_name, " ");
        type(login, R.id.et_login_pwd, "123456");
        tap(login, R.id.btn_login);
        assertEquals("用户名或密码不能为空", lastToast());

        // A wrong password must start nothing, leave the screen open and leave the stored token as
        // "".
        final LoginActivity wrong = signIn("agency01", "654321");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());
        assertEquals("", TokenUtil.getToken(context));
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheCheckCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.tv_login_forget_pwd);
        GainAuthCodeActivity gain = start(GainAuthCodeActivity.class, nextStarted(login));
        assertEquals("找回密码", title(gain));
        Intent toModify = checkCode(gain, "13800000002");
        final ModifyPwdActivity modify = start(ModifyPwdActivity.class, toModify);
        assertEquals("找回密码", title(modify));
        submit(modify, "abc123", "abc123");
        waitFor(modify::isFinishing);
        // 11 is the modify screen's result code on success. Fed back to the check-code screen, it
        // must finish that screen too, so the flow closes both.
        assertEquals(11, shadowOf(modify).getResultCode());
        shadowOf(gain).receiveResult(toModify, 11, null);
        assertTrue(gain.isFinishing());

        // For the account reached through 13800000002, the old password must now fail and the new
        // one open the main screen.
        signIn("agency02", "654321");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertEquals(IndexActivity.class.getName(), signedIn("agency02", "abc123").getComponent().getClassName());
    }

    @Test
    public void changePasswordFromTheAccountCenter() {
        login();
        AccountCenterActivity account = start(AccountCenterActivity.class, new Intent());
        tap(account, R.id.modify_pwd);
        Intent toGain = nextStarted(account);
        // From the account center, the check-code screen gets state 0 and shows the
        // change-password title, unlike the recovery title it shows when opened from sign-in.
        assertEquals(0, toGain.getIntExtra("state", -1));
        GainAuthCodeActivity gain = start(GainAuthCodeActivity.class, toGain);
        assertEquals("修改登录密码", title(gain));
        final ModifyPwdActivity modify = start(ModifyPwdActivity.class, checkCode(gain, "13800000001"));
        assertEquals("修改登录密码", title(modify));
        // The new password is typed with spaces on both sides, yet signing in with "new888" works,
        // so the spaces are not kept.
        submit(modify, " new888 ", " new888 ");
        waitFor(modify::isFinishing);
        assertEquals(11, shadowOf(modify).getResultCode());
        assertEquals(IndexActivity.class.getName(), signedIn("agency01", "new888").getComponent().getClassName());
    }

    @Test
    public void checkCodeScreenRefusals() {
        // With no mobile, sending is refused. With a mobile but no code, next step is refused and
        // starts nothing.
        GainAuthCodeActivity gain = start(GainAuthCodeActivity.class, new Intent().putExtra("state", 1));
        tap(gain, R.id.send_valid_code);
        assertEquals("手机号不能为空", lastToast());
        type(gain, R.id.gain_mobile, "13800000001");
        tap(gain, R.id.next_step);
        assertEquals("验证码不能为空", lastToast());
        assertNull(shadowOf(gain).getNextStartedActivity());

        final TextView send = (TextView) gain.findViewById(R.id.send_valid_code);
        type(gain, R.id.gain_mobile, "13900000000");
        tap(gain, R.id.send_valid_code);
        // An unregistered mobile gets its toast, and the button ends up enabled with its starting
        // text, so no countdown is left running.
        waitFor(() -> "该手机号未注册".equals(lastToast()) && send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        type(gain, R.id.gain_mobile, "13800000001");
        tap(send);
        waitFor(() -> "60秒后重发".equals(send.getText().toString()));
        // The countdown starts at 60 seconds. After 50 seconds some seconds remain and the button
        // stays disabled; 15 more (65 in all) pass the end, restoring the text and enabling it.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.SECONDS);
        assertTrue(send.getText().toString().matches("\\d+秒后重发"));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void newPasswordChecksAnswerAsWritten() {
        // The modify screen is started directly with "Mobile", "ValidCode" and "State" extras. Its
        // code was never sent in this test, and the submit ends in the failure toast with the
        // screen left open.
        Intent intent = new Intent().putExtra("Mobile", "13800000003").putExtra("ValidCode", "000000").putExtra("State", 1);
        final ModifyPwdActivity modify = start(ModifyPwdActivity.class, intent);
        // The empty and the mismatched passwords are refused on the screen itself, checked right
        // after the tap without waiting.
        submit(modify, "", "abc123");
        assertEquals("密码不能为空", lastToast());
        submit(modify, "abc123", "abc124");
        assertEquals("输入密码不一致", lastToast());
        submit(modify, "abc123", "abc123");
        waitFor(() -> "修改失败".equals(lastToast()));
        assertFalse(modify.isFinishing());

        // putExtra changes the same intent, so this screen differs only in the unregistered
        // mobile, which gets its own toast.
        final ModifyPwdActivity unknown = start(ModifyPwdActivity.class, intent.putExtra("Mobile", "13900000000"));
        submit(unknown, "abc123", "abc123");
        waitFor(() -> "此手机号未注册".equals(lastToast()));
        assertFalse(unknown.isFinishing());
    }
}
