/*
 * Checks the member-center page of IndexActivity: the agency name, the order-state badges, avatar
 * loading through Picasso, avatar replacement from gallery or camera, the rows that open order
 * screens, and the reload of counts on return. The avatar tests share a path. choose opens the
 * avatar dialog and returns the gallery or camera intent, and the test answers it with a result.
 * uploaded waits for the "AgencyIcon" preference to move to the new upload path. shown follows
 * Picasso's log for that url, and served fetches the stored bytes straight from the service.
 */
package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseAgainActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.TokenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the member center page of the main screen. */
public class MemberJobsTest extends Screens {
    /** The badge the member center puts on an order state. */
    private static String badge(Activity a, int id) {
        // The badge is the second child of the row's parent. A hidden badge reads as "", which is
        // how a state shows once its last order is closed.
        TextView badge = (TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Waits, as time passes, until Picasso has loaded the image at the service's url: true when it came, false when it failed. */
    private boolean shown(final String url) {
        // A one-slot array lets the lambda keep the request tag Picasso logged when it created the
        // request for this url.
        final String[] id = new String[1];
        waitFor(() -> {
            // Each round idles the main looper 50 ms first so Picasso's work on the main thread
            // can run before the log is read.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Picasso")) {
                // Only the first "created" line whose request starts with service_url plus url is
                // taken. replaceAll keeps only the bracketed tag, so a line holding "[R3]" yields
                // "[R3]".
                if (id[0] == null && item.msg.contains("created") && item.msg.contains("Request{" + context.getString(R.string.service_url) + url))
                    id[0] = item.msg.replaceAll(".*(\\[R\\d+\\]).*", "$1");
                // The wait ends at the Main line for that tag that reads completed or errored.
                // Both end the wait, so a failed load cannot hang it.
                if (id[0] != null && item.msg.contains(id[0]) && item.msg.matches("Main\\s+(completed|errored).*")) return true;
            }
            return false;
        });
        // After the wait the log is scanned again to tell completion from error, and only a Main
        // completed line for the tag counts as shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Picasso"))
            if (item.msg.contains(id[0]) && item.msg.startsWith("Main") && item.msg.contains("completed")) return true;
        return false;
    }

    /**
     * Reads the whole body at service_url plus url in 4096-byte chunks. A read that returns 0 or
     * -1 ends the loop.
     */
    private byte[] served(String url) throws Exception {
        try (InputStream in = new URL(context.getString(R.string.service_url) + url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** Taps the avatar and the dialog's choice; the intent sent to the gallery or camera. */
    private static Intent choose(IndexActivity index, int choice) {
        // The dialog must be closed after the choice. The returned intent is the one the screen
        // started, so tests can answer it through receiveResult.
        tap(index, R.id.member_icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(choice));
        assertFalse(dialog.isShowing());
        return nextStarted(index);
    }

    private String uploaded(final String before) {
        // Waits until "AgencyIcon" differs from the path before, then requires the form
        // upload/user_icon/<digits>.png.
        waitFor(() -> !before.equals(SPUtils.get(context, "AgencyIcon", "")));
        String url = (String) SPUtils.get(context, "AgencyIcon", "");
        assertTrue(url, url.matches("upload/user_icon/\\d+\\.png"));
        return url;
    }

    @Test
    public void memberCenterShowsTheAgencyAndItsOrderCounts() {
        IndexActivity index = memberCenter();
        assertEquals("张记日用品批发部", text(index, R.id.rName));
        assertEquals("1", badge(index, R.id.non_paid));
        assertEquals("1", badge(index, R.id.stocking));
        assertEquals("1", badge(index, R.id.unreceived));
        assertEquals("1", badge(index, R.id.refund));
        // This starting path is what the avatar tests pass to uploaded as the value before.
        assertEquals("img/head1.png", SPUtils.get(context, "AgencyIcon", ""));
        assertTrue(shown("img/head1.png"));
    }

    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        final IndexActivity index = memberCenter();
        Intent pick = choose(index, R.id.picture);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(context.getCacheDir(), "pick.png");
        // 3000 bytes of value 7 make a file whose exact content is later compared with what the
        // service serves, so the upload must keep every byte.
        byte[] bytes = new byte[3000];
        Arrays.fill(bytes, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String url = uploaded("img/head1.png");
        assertTrue(shown(url));
        // The member page's refresh spinner must be off once the new avatar has loaded.
        assertFalse(((SwipeRefreshLayout) index.findViewById(R.id.swipe_refresh_member)).isRefreshing());
        assertArrayEquals(bytes, served(url));

        // With the preference cleared, pull-to-refresh must bring the uploaded path back from the
        // service, so the path is held there and not only on the device.
        SPUtils.put(context, "AgencyIcon", "");
        refresh((SwipeRefreshLayout) index.findViewById(R.id.swipe_refresh_member));
        waitFor(() -> url.equals(SPUtils.get(context, "AgencyIcon", "")));
    }

    @Test
    public void cameraPictureBecomesTheAvatar() throws Exception {
        IndexActivity index = memberCenter();
        Intent capture = choose(index, R.id.camear);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40 by 30 bitmap is returned under "data". Only a non-empty upload is checked, not its
        // bytes.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(index).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String url = uploaded("img/head1.png");
        assertTrue(shown(url));
        assertTrue(served(url).length > 0);
    }

    @Test
    public void avatarThatCannotBeReadOrStoredIsRefused() throws Exception {
        IndexActivity index = memberCenter();
        Intent pick = choose(index, R.id.picture);
        // A missing file gets the file-not-found toast. An empty file exists but its upload fails.
        // Neither changes "AgencyIcon".
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(context.getCacheDir(), "gone.png"))));
        waitFor(() -> "文件不存在".equals(lastToast()));
        File empty = new File(context.getCacheDir(), "empty.png");
        assertTrue(empty.createNewFile());
        pick = choose(index, R.id.picture);
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        waitFor(() -> "上传失败".equals(lastToast()));
        assertEquals("img/head1.png", SPUtils.get(context, "AgencyIcon", ""));
    }

    @Test
    public void eachRowOpensItsScreen() {
        IndexActivity index = memberCenter();
        // Each row must open OrderListActivity with its STATE code: all orders 1000, unpaid 1001,
        // stocking 1003, unreceived 1004, refund 1008, completed 1005.
        Object[][] rows = {{R.id.all_order, "1000"}, {R.id.non_paid, "1001"}, {R.id.stocking, "1003"}, {R.id.unreceived, "1004"},
                {R.id.refund, "1008"}, {R.id.completed, "1005"}};
        for (Object[] row : rows) {
            tap(index, (Integer) row[0]);
            assertEquals(row[1], opened(index, OrderListActivity.class).getStringExtra("STATE"));
        }
        // The other three rows open their own screens, and opened checks only the class.
        Object[][] screens = {{R.id.purchase_order, PurchaseOrderActivity.class}, {R.id.again_purchase, PurchaseAgainActivity.class},
                {R.id.fast_order, FastOrderActivity.class}};
        for (Object[] row : screens) {
            tap(index, (Integer) row[0]);
            opened(index, (Class<?>) row[1]);
        }
    }

    @Test
    public void returningToTheMainScreenReloadsTheCountsAfterAnOrderChanged() {
        // It is built through a controller rather than start so the same activity can be paused,
        // stopped, restarted and resumed.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("token", login())).setup();
        final IndexActivity index = controller.get();
        tap(index, R.id.rb_personal_center);
        waitFor(() -> "1".equals(badge(index, R.id.non_paid)));
        controller.pause().stop();
        // Order 1 is closed directly at the service while the screen is stopped, and the answer
        // must contain "Result":true.
        String closed = new WebServiceUtils("CloseOrder", context).conn("{\"Token\":\"" + TokenUtil.getToken(context) + "\",\"OrderId\":1}", "APP/WSOrder.asmx");
        assertTrue(closed, closed.contains("\"Result\":true"));
        // With member refresh set before resuming, the return reloads the counts. The pager stays
        // on page 1, the unpaid badge disappears, stocking keeps 1 and the flag is cleared.
        index.setMemberRefresh(true);
        controller.restart().resume();
        assertEquals(1, ((ViewPager) index.findViewById(R.id.index_vp)).getCurrentItem());
        waitFor(() -> "".equals(badge(index, R.id.non_paid)));
        assertFalse(index.isMemberRefresh());
        assertEquals("1", badge(index, R.id.stocking));

        // A new intent with ITEM 0 on the way back switches the pager to page 0.
        controller.pause().stop().newIntent(new Intent(context, IndexActivity.class).putExtra("ITEM", 0)).restart().resume();
        assertEquals(0, ((ViewPager) index.findViewById(R.id.index_vp)).getCurrentItem());
    }
}
