package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the product screens' tests: rows of lists, a finger's drag, the shown dialog. */
abstract class ProductScreens extends AppTest {

    /** The row at pos as laid out on screen (the list scrolls to it first). */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 400), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** The text of view id in every row of the list, in order. */
    protected static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        rv.scrollToPosition(0);
        return out;
    }

    /** Waits until view id of the rows shows these texts (the lists are filled from worker threads). */
    protected static void shows(RecyclerView rv, int id, List<String> texts) {
        try {
            waitFor(() -> column(rv, id).equals(texts));
        } catch (AssertionError e) {
            assertEquals(texts, column(rv, id));
            throw e;
        }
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

    /**
     * Pull to refresh: a drag down the refresh layout; the layout then tells its listener at the end of
     * its spinner's view animation, a frame that Robolectric never draws, so that call is made here.
     */
    protected static void pull(SwipeRefreshLayout refreshLayout) {
        drag(refreshLayout, 1500);
        assertTrue(refreshLayout.isRefreshing());
        refresh(refreshLayout);
    }

    /** Draws the view a second long, frame by frame, as the screen does while something animates. */
    protected static void frames(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    private static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    protected static <T extends View> T find(Activity a, int id) {
        return a.findViewById(id);
    }
}
