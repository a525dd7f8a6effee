package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Helpers of the product screens' tests: columns of lists, a pull to refresh, a view by id. */
abstract class ProductScreens extends AppTest {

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

    /**
     * Pull to refresh: a drag down the refresh layout; the layout then tells its listener at the end of
     * its spinner's view animation, a frame that Robolectric never draws, so that call is made here.
     */
    protected static void pull(SwipeRefreshLayout refreshLayout) {
        drag(refreshLayout, 1500);
        assertTrue(refreshLayout.isRefreshing());
        refresh(refreshLayout);
    }

    protected static <T extends View> T find(Activity a, int id) {
        return a.findViewById(id);
    }
}
