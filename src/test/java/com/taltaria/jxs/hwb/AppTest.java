package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.StubService;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the service stand-in runs in-process at the app's configured address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubService service;
    protected Context context;

    @Before
    public void startService() {
        context = RuntimeEnvironment.getApplication();
        String url = context.getString(R.string.service_url);
        service = StubService.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
    }

    @After
    public void stopService() {
        StubService.paymentsAccepted = false;
        service.stop();
    }

    /** Signs in through the service and keeps the token as LoginActivity does. */
    protected String login(String name, String pwd) {
        String json = new WebServiceUtils("Login", context).conn("{\"UName\":\"" + name + "\",\"Pwd\":\""
                + com.taltaria.jxs.hwb.utls.MD5.md5(pwd).toUpperCase() + "\"}", "APP/WSAgency.asmx");
        String token = new Gson().fromJson(json, ResultString.class).getResult();
        assertTrue(TokenUtil.saveToken(context, token));
        return token;
    }

    protected String login() {
        return login("agency01", "123456");
    }

    /** Runs the main looper until the condition holds (worker threads post back to it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The visible texts of a view tree, one line each, as a person would read them. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
