/*
 * Saves a user name in the app's preferences, launches whatever activity the package manager gives
 * as the launcher entry through Robolectric, and checks that it is the login screen with that name
 * shown second.
 */
package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.content.Intent;

import com.taltaria.jxs.hwb.control.agency.activitys.LoginActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the host opens the manifest's launcher entry; prints what the first screen shows. */
public class Start extends AppTest {
    @Test
    public void launcherOpensLoginWithLastUserName() throws Exception {
        // Saved before the activity is built, because the final assertion expects this name right
        // after the screen's title.
        SPUtils.put(context, "NAME", "agency01");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(type, launch).setup().get();
        String shown = texts(first.getWindow().getDecorView());
        System.out.println("== " + type.getSimpleName() + " ==\n" + shown);
        assertEquals(LoginActivity.class, type);
        assertTrue(shown.startsWith("登录\nagency01\n密码\n"));
    }
}
