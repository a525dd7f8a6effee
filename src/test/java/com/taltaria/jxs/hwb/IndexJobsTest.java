/*
 * Tests the main screen: the tab buttons and pager, the screens its buttons open, the double back
 * press to exit, and the version check on start. It also covers the home page lists from the
 * service, the category drawer, and the sections hidden after a failed load. Most tests sign in
 * through index(), which passes the token as an extra. loaded() then waits until the hot products
 * list has items before the other lists are read. Taps on lists and banners are checked through
 * the intents they start, mostly ProduceListActivity with StyleCode, Name or Tag extras.
 */
package com.taltaria.jxs.hwb;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taltaria.jxs.hwb.control.agency.activitys.CustomerServiceActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.MoreInfoActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceListActivity;
import com.taltaria.jxs.hwb.control.product.activitys.SearchActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ZKProductActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the main screen and its home page. */
public class IndexJobsTest extends Screens {
    private IndexActivity index() {
        // Storage permission is granted before the screen starts. The token from signing in goes
        // in as the "token" extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(IndexActivity.class, new Intent().putExtra("token", login()));
    }

    private static IndexActivity loaded(final IndexActivity index) {
        // The hot products list serves as the sign that the home page's data has arrived.
        waitFor(() -> list(index, R.id.rv_product_hot).getAdapter().getItemCount() > 0);
        return index;
    }

    private int color(int id) {
        return context.getResources().getColor(id);
    }

    private static void back(IndexActivity index) {
        // Only the key-down event of the back key is dispatched.
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void mainScreenSwitchesPagesAndOpensItsScreens() {
        IndexActivity index = index();
        ViewPager pager = (ViewPager) index.findViewById(R.id.index_vp);
        Button home = (Button) index.findViewById(R.id.rb_home_page), member = (Button) index.findViewById(R.id.rb_personal_center);
        assertEquals(0, pager.getCurrentItem());
        // The selected tab's text is blue3 and the other is gray12, so the colors must swap on
        // each tab tap.
        assertEquals(color(R.color.blue3), home.getCurrentTextColor());
        tap(member);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(color(R.color.blue3), member.getCurrentTextColor());
        assertEquals(color(R.color.gray12), home.getCurrentTextColor());
        tap(home);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(color(R.color.gray12), member.getCurrentTextColor());

        tap(index, R.id.rb_customer_service);
        opened(index, CustomerServiceActivity.class);
        tap(index, R.id.rb_purchase_order);
        opened(index, PurchaseOrderActivity.class);
        tap(index, R.id.btn_fast_order);
        opened(index, FastOrderActivity.class);

        // A home activity is registered so the intent that leaves for the launcher resolves and
        // can be checked with its component.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.Home";
        Intent home1 = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(home1, launcher);
        // The first back press only shows a toast. Two seconds of looper time later, the next
        // press counts as a first press again and starts nothing. Only a third press within that
        // window starts the launcher.
        back(index);
        assertEquals("再按一次退出程序", lastToast());
        assertNull(nextStarted(index));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        back(index);
        assertNull(nextStarted(index));
        back(index);
        Intent left = nextStarted(index);
        assertTrue(left.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("launcher.Home", left.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void newerServerVersionIsSavedAndItsNoticeOpensMoreInfo() {
        // The installed version is set to 1.0 so the server's 1.0.1 counts as newer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
        index();
        // The version check saves the version, the apk path, MaxStock 999 and Batch 300 to shared
        // preferences.
        waitFor(() -> "1.0.1".equals(SPUtils.get(context, "AndroidVersion", "")));
        assertEquals("apk/hwb-1.0.1.apk", SPUtils.get(context, "AndroidApkUrl", ""));
        assertEquals(999, SPUtils.get(context, "MaxStock", 0));
        assertEquals(300, SPUtils.get(context, "Batch", 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The update notice uses id 5800. Its content intent opens MoreInfoActivity, which shows
        // both versions.
        Notification notice = shadowOf(manager).getNotification(5800);
        assertEquals("有新版本可以更新啦！", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        MoreInfoActivity more = start(MoreInfoActivity.class, open);
        assertEquals("当前版本：1.0", text(more, R.id.current_version));
        assertEquals("最新版本：1.0.1", text(more, R.id.new_version));
    }

    @Test
    public void homePageShowsTheServiceListsAndOpensTheirScreens() {
        IndexActivity index = loaded(index());
        RecyclerView styles = list(index, R.id.rv_product_style);
        assertEquals("一次性用品系列\n清洁用品系列\n酒店用品系列\n", texts(styles));
        assertEquals(9, list(index, R.id.rv_product_zk).getAdapter().getItemCount());
        assertEquals(6, list(index, R.id.rv_product_new).getAdapter().getItemCount());
        assertTrue(texts(list(index, R.id.rv_product_hot)).startsWith("一次性纸杯 9盎司\n折扣价¥5.80\n¥6.50\n库存:充足\n一次性竹筷\n"));

        // The clickable view of each style row is the row's first child, here the second style
        // with StyleCode "20".
        tap(((ViewGroup) styles.getChildAt(1)).getChildAt(0));
        Intent style = opened(index, ProduceListActivity.class);
        assertEquals("20", style.getStringExtra("StyleCode"));
        assertEquals("清洁用品系列", style.getStringExtra("Name"));
        // The third new product opens the detail of product 10.
        tap(list(index, R.id.rv_product_new).getChildAt(2));
        assertEquals(10, opened(index, ProduceDetailActivity.class).getIntExtra("Id", 0));

        tap(index, R.id.search_text);
        opened(index, SearchActivity.class);
        tap(index, R.id.rl_zk);
        opened(index, ZKProductActivity.class);
        tap(index, R.id.rl_new);
        assertEquals("new", opened(index, ProduceListActivity.class).getStringExtra("Tag"));
        tap(index, R.id.rl_hot);
        Intent hot = opened(index, ProduceListActivity.class);
        assertEquals("hot", hot.getStringExtra("Tag"));
        assertEquals("热门推荐", hot.getStringExtra("Name"));

        // The banner's ViewPager is the first child of the advert container. Its first page opens
        // style 13, and its second opens every product with no StyleCode.
        ViewPager banner = (ViewPager) ((ViewGroup) index.findViewById(R.id.advert)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        tap(banner.getChildAt(0));
        Intent first = opened(index, ProduceListActivity.class);
        assertEquals("13", first.getStringExtra("StyleCode"));
        assertEquals("一次性用品系列", first.getStringExtra("Name"));
        tap(banner.getChildAt(1));
        Intent second = opened(index, ProduceListActivity.class);
        assertFalse(second.hasExtra("StyleCode"));
        assertEquals("全部商品", second.getStringExtra("Name"));
    }

    @Test
    public void categoryDrawerOpensAStyleList() {
        IndexActivity index = loaded(index());
        DrawerLayout drawer = (DrawerLayout) index.findViewById(R.id.drawerlayout_index);
        tap(index, R.id.fenlei);
        // frames() draws 60 frames 17 ms apart, about one second, so the drawer's animation ends
        // before its state is read.
        frames(index.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView classify = list(index, R.id.rv_classify);
        // Each top style lists its two sub-styles; the alternation accepts them in either order.
        assertTrue(texts(classify).matches("一次性用品系列\n(一次性(杯具|餐具)\n){2}清洁用品系列\n((洗涤消毒|清洁工具)\n){2}酒店用品系列\n((客房用品|生活纸品)\n){2}"));
        View cleaning = null;
        // The row is found by its text, since the order of the sub-styles is not fixed.
        for (int i = 0; i < classify.getChildCount(); i++)
            if (texts(classify.getChildAt(i)).equals("洗涤消毒\n")) cleaning = classify.getChildAt(i);
        tap(cleaning);
        Intent style = opened(index, ProduceListActivity.class);
        assertEquals("2001", style.getStringExtra("StyleCode"));
        assertEquals("洗涤消毒", style.getStringExtra("Name"));
        // The drawer closes after the tap, and a second run of frames lets that animation finish.
        frames(index.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void failedLoadHidesTheSectionsAndPullToRefreshLoadsThem() {
        // Without signing in or a token the home load fails, and the screen hides its sections.
        final IndexActivity index = start(IndexActivity.class, new Intent());
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) index.findViewById(R.id.swipe_refresh_home);
        waitFor(() -> index.findViewById(R.id.rl_hot).getVisibility() == View.GONE);
        assertEquals(View.GONE, index.findViewById(R.id.rv_product_style).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.rl_zk).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.rl_new).getVisibility());
        login();
        // refresh() calls the listener directly. The spinner shows at once and stops once the
        // lists load.
        refresh(swipe);
        assertTrue(swipe.isRefreshing());
        loaded(index);
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, index.findViewById(R.id.rl_zk).getVisibility());
        assertEquals(3, list(index, R.id.rv_product_style).getAdapter().getItemCount());
    }
}
