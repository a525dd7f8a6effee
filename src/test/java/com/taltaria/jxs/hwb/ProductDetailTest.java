/*
 * Checks the product detail screen against the stub service's catalogue. detail(id) logs in,
 * stores Batch, starts the screen for one product and waits for its name. The tests then read the
 * shown texts, the banner pages, the linked tab and pager, the like grid and its taps, pull to
 * refresh with an error-page answer, an unknown id, and the toolbar menu with its popup.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail: its texts, banner, tabs, "you may like" grid, pull to refresh and menu. */
public class ProductDetailTest extends ProductScreens {

    private ProduceDetailActivity detail(int id) {
        login();
        // Stored before the activity starts, so anything the screen reads of Batch while loading
        // already sees 200.
        SPUtils.put(context, "Batch", 200);
        ProduceDetailActivity a = start(ProduceDetailActivity.class, new Intent(context, ProduceDetailActivity.class).putExtra("Id", id));
        // A non-empty name marks the detail as loaded. Every caller reads the other texts only
        // after this wait.
        waitFor(() -> ((TextView) find(a, R.id.produce_name)).length() > 0);
        return a;
    }

    @Test
    public void detailShowsProductImagesTabsAndLikes() {
        ProduceDetailActivity a = detail(1);
        String shown = texts(a.getWindow().getDecorView());
        // texts gives the shown texts separated by newlines, as the expected strings show. One
        // contains check therefore covers the prices, code, stock and buying rules in screen
        // order.
        assertTrue(shown, shown.contains("一次性纸杯 9盎司\n折扣价¥5.80\n¥6.50\n编号:HWB-1001\n库存:2000\n满50件享折扣价\n10件起批\n"
                + "不限购\n满200件免运费\n按条购买\n全平台50以上可以混批\n"));
        assertTrue(shown, shown.contains("图文详情\n产品参数\n食品级原纸，加厚杯壁不烫手，适合办公室与餐饮门店。\n材质\n食品级纸\n容量\n250ml\n"));
        // The banner's first child is a ViewPager, and its adapter holds two pages for product 1.
        assertEquals(2, ((ViewPager) ((android.view.ViewGroup) find(a, R.id.advert_pro_detail)).getChildAt(0)).getAdapter().getCount());
        TabLayout tab = find(a, R.id.tab);
        // Tab and pager follow each other both ways: selecting tab 1 moves the pager to page 1,
        // and setting the pager to 0 selects tab 0 again.
        tab.getTabAt(1).select();
        assertEquals(1, ((ViewPager) find(a, R.id.view_pager)).getCurrentItem());
        ((ViewPager) find(a, R.id.view_pager)).setCurrentItem(0);
        assertEquals(0, tab.getSelectedTabPosition());
        RecyclerView like = find(a, R.id.rv_like);
        assertEquals(Arrays.asList("一次性竹筷", "加厚垃圾袋", "一次性纸杯 9盎司", "大卷纸", "一次性打包餐盒 750ml", "浓缩洗洁精"),
                column(like, R.id.productName));
        // Row 1 of the like grid, 加厚垃圾袋, starts another detail screen with Id 9.
        tap(row(like, 1));
        Intent next = nextStarted(a);
        assertEquals(ProduceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("Id", 0));
    }

    @Test
    public void pullRefreshLoadsTheDetailAgain() throws Exception {
        ProduceDetailActivity a = detail(10);
        SwipeRefreshLayout refresh = find(a, R.id.swipe_refresh);
        ((TextView) find(a, R.id.produce_name)).setText("");
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        String shown = texts(find(a, R.id.sv_container));
        assertTrue(shown, shown.contains("平板拖把\n折扣价¥35.00\n¥35.00\n编号:HWB-2005\n库存:120\n2件起批\n限购20件\n"));
        assertEquals(6, ((RecyclerView) find(a, R.id.rv_like)).getAdapter().getItemCount());
        // With the service answering with an error page, a second pull must still stop its spinner
        // and keep the product already shown rather than clearing it.
        serviceAnswersWithAnErrorPage();
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(texts(find(a, R.id.sv_container)).contains("平板拖把\n"));
    }

    @Test
    public void unknownProductLeavesTheDetailEmptyAndItsButtonsWork() {
        login();
        ProduceDetailActivity a = start(ProduceDetailActivity.class, new Intent(context, ProduceDetailActivity.class).putExtra("Id", 999));
        // Id 999 gives no name to wait for. The test instead waits until no thread runs code of an
        // inner class of the activity, which here marks the load as over.
        waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(s -> Arrays.toString(s).contains(ProduceDetailActivity.class.getName() + "$")));
        assertEquals("", ((TextView) find(a, R.id.produce_name)).getText().toString());
        // Purchasing a product that never loaded still opens the dialog, with a count of 0.
        tap(find(a, R.id.do_purchase));
        assertTrue(dialog().isShowing());
        assertEquals("0", ((TextView) dialog().findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void menuOpensPopupAndCart() {
        ProduceDetailActivity a = detail(1);
        Toolbar toolbar = find(a, R.id.toolbar);
        // The cart item starts the purchase order screen.
        toolbar.getMenu().performIdentifierAction(R.id.shopping_cart, 0);
        assertEquals(PurchaseOrderActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.moreinfo, 0);
        // The more item shows a popup. Home closes it and starts the index at item 0, message only
        // toasts, and person starts the index at item 1 and finishes the detail.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.home));
        assertFalse(popup.isShowing());
        Intent home = nextStarted(a);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("ITEM", -1));
        toolbar.getMenu().performIdentifierAction(R.id.moreinfo, 0);
        tap(popup.getContentView().findViewById(R.id.message));
        assertEquals("消息", lastToast());
        toolbar.getMenu().performIdentifierAction(R.id.moreinfo, 0);
        tap(popup.getContentView().findViewById(R.id.person));
        assertEquals(1, nextStarted(a).getIntExtra("ITEM", -1));
        assertTrue(a.isFinishing());
    }
}
