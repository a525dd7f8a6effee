package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultString;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stub.StubService;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the service stand-in runs in-process at the app's configured address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubService service;
    protected Context context;
    private int port;
    private HttpServer errorPage;

    @Before
    public void startService() {
        context = RuntimeEnvironment.getApplication();
        String url = context.getString(R.string.service_url);
        port = Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1"));
        service = StubService.start(port);
    }

    /** No quick-order draft or reload flag left by an earlier test; ButterKnife's clicks enabled. */
    @Before
    public void freshState() throws Exception {
        new BaseActivity().setMaps(null);
        new BaseActivity().setPurchaseOrderRefresh(false);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopService() {
        shadowOf(Looper.getMainLooper()).idle();
        StubService.paymentsAccepted = false;
        if (errorPage != null) errorPage.stop(0);
        else service.stop();
    }

    /** From here on an error page, not the service, answers every call at the service's address. */
    protected void serviceAnswersWithAnErrorPage() throws IOException {
        service.stop();
        errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        errorPage.createContext("/", ex -> {
            byte[] page = "<html><body>Service Unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        errorPage.start();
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

    /** A click, then the main looper runs what it posted (ButterKnife allows the next click then). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The refresh layout tells its listener, as at the end of a pull (its animation isn't drawn here). */
    protected static void refresh(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The row at pos as laid out on screen (the list scrolls to it first). */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 400), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** What each row of the list shows, one line per row. */
    protected static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(texts(row(rv, i)).trim());
        return out;
    }

    /** A finger put down in the middle of the view, moved by dy and lifted after a pause. */
    protected static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        touch(v, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t, t + 50, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 40);
        touch(v, t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(v, t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(v, t, t + 1050, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Draws the view a second long, frame by frame, as the screen does while something animates. */
    protected static void frames(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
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
