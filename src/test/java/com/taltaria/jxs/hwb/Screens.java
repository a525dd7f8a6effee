package com.taltaria.jxs.hwb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.control.agency.activitys.LoginActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;

import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A person's moves on the screens, shared by the job tests. */
abstract class Screens extends AppTest {
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static LoginActivity signIn(String name, String pwd) {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_name, name);
        type(login, R.id.et_login_pwd, pwd);
        tap(login, R.id.btn_login);
        return login;
    }

    /** Signs in on the login screen: the intent it opens. */
    static Intent signedIn(String name, String pwd) {
        final LoginActivity login = signIn(name, pwd);
        waitFor(login::isFinishing);
        return nextStarted(login);
    }

    /** Signs in and opens the member center page of the main screen, the app's own permissions granted. */
    IndexActivity memberCenter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Picasso.with(context).setLoggingEnabled(true);
        final IndexActivity index = start(IndexActivity.class, new Intent().putExtra("token", login()));
        tap(index, R.id.rb_personal_center);
        waitFor(() -> text(index, R.id.rName).length() > 0);
        return index;
    }

    /** The next started intent, checked to open the given screen. */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
