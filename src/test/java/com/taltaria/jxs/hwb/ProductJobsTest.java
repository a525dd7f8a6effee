/*
 * Checks the screens that find products against the stub service's catalogue: search with paging
 * and live filtering, the discounted list including an error-page answer, and the product list.
 * The product list is tested by style, tag, sort headers, layout switch, style drawer, paging and
 * refresh. list(intent, count) logs in, points the intent at the product list screen and waits for
 * the grid to hold count items. Loads end after the call that starts them, so each check waits for
 * a count or a shown list first. Blocks synchronized on service group inputs that must be handled
 * as a burst.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceListActivity;
import com.taltaria.jxs.hwb.control.product.activitys.SearchActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ZKProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product jobs from their start: search, discounted products, the product list. */
public class ProductJobsTest extends ProductScreens {

    /**
     * The five products of style 13 in their first-load order. The all header must bring back this
     * same order after sorting.
     */
    private static final List<String> CUPS_AND_TABLEWARE = Arrays.asList(
            "一次性纸杯 9盎司", "一次性塑料杯 200ml", "一次性竹筷", "一次性打包餐盒 750ml", "一次性PE手套");

    private ProduceListActivity list(Intent intent, int count) {
        login();
        // setClass keeps the caller's extras and only sets the target screen, so tests pass a bare
        // Intent holding just StyleCode, Tag or Name.
        ProduceListActivity a = start(ProduceListActivity.class, intent.setClass(context, ProduceListActivity.class));
        RecyclerView grid = find(a, R.id.rv_produce_grid);
        // Returning only after the first page arrived lets callers read the grid without waiting
        // again.
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        return a;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static String title(ProduceListActivity a) {
        return ((TextView) find(a, R.id.middleTitle)).getText().toString();
    }

    @Test
    public void searchListsMatchesPagesOpensDetailAndCloses() {
        login();
        SearchActivity a = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        RecyclerView rv = find(a, R.id.search_result);
        // An empty search shows a first page of 10. Two long drags reach the end and load 5 more,
        // for 15.
        waitFor(() -> count(rv) == 10);
        drag(rv, -3000);
        drag(rv, -3000);
        waitFor(() -> count(rv) == 15);
        EditText box = find(a, R.id.search_text);
        // Filtering follows each edit: 纸 matches three products and 杯 two.
        box.setText("纸");
        shows(rv, R.id.product_name, Arrays.asList("一次性纸杯 9盎司", "大卷纸", "抽取式面巾纸"));
        box.setText("杯");
        shows(rv, R.id.product_name, Arrays.asList("一次性纸杯 9盎司", "一次性塑料杯 200ml"));
        // Both edits happen while the test holds service's monitor, so anything synchronized on
        // service waits until both are made. The list must still end on the matches for the last
        // text, 杯.
        synchronized (service) {
            box.setText("纸");
            box.setText("杯");
        }
        shows(rv, R.id.product_name, Arrays.asList("一次性纸杯 9盎司", "一次性塑料杯 200ml"));
        // Clearing the box and pressing the search action brings back the ten unfiltered products
        // in catalogue order.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(rv, R.id.product_name, Arrays.asList("一次性纸杯 9盎司", "一次性塑料杯 200ml", "一次性竹筷", "一次性打包餐盒 750ml",
                "一次性PE手套", "浓缩洗洁精", "抑菌洗手液", "84消毒液", "加厚垃圾袋", "平板拖把"));
        // Row 1, 一次性塑料杯 200ml, opens as Id 2. The fenlei button then finishes the search screen.
        tap(row(rv, 1));
        Intent next = nextStarted(a);
        assertEquals(ProduceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Id", 0));
        tap(find(a, R.id.fenlei));
        assertTrue(a.isFinishing());
    }

    @Test
    public void discountedProductsListAndOpenDetail() {
        login();
        ZKProductActivity a = start(ZKProductActivity.class, new Intent(context, ZKProductActivity.class));
        RecyclerView rv = find(a, R.id.rv_zk_list);
        // The discounted list holds nine products, and row 3, 浓缩洗洁精, opens as Id 6.
        shows(rv, R.id.product_name, Arrays.asList("一次性纸杯 9盎司", "一次性竹筷", "一次性打包餐盒 750ml", "浓缩洗洁精", "84消毒液",
                "加厚垃圾袋", "酒店牙刷套装", "酒店一次性拖鞋", "大卷纸"));
        tap(row(rv, 3));
        assertEquals(6, nextStarted(a).getIntExtra("Id", 0));
    }

    @Test
    public void discountedListStaysEmptyWhenAnErrorPageAnswers() throws Exception {
        login();
        // The error-page answer is set before the screen starts, so its first load receives it.
        serviceAnswersWithAnErrorPage();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run. The finally
        // block restores the earlier handler so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ZKProductActivity a = start(ZKProductActivity.class, new Intent(context, ZKProductActivity.class));
            // The test waits until no thread runs code of an inner class of ZKProductActivity,
            // which marks the load as over.
            waitFor(() -> Thread.getAllStackTraces().values().stream()
                    .noneMatch(s -> Arrays.toString(s).contains(ZKProductActivity.class.getName() + "$")));
            // Comparing with "[]" puts any collected crash into the failure message.
            assertEquals("[]", crashes.toString());
            assertEquals(0, count(find(a, R.id.rv_zk_list)));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void productListOfStyleShowsGridAndOpensDetail() {
        // Style 13 with a Name shows that Name as the title and five products. Row 4 opens as Id
        // 5.
        ProduceListActivity a = list(new Intent().putExtra("StyleCode", "13").putExtra("Name", "一次性用品系列"), 5);
        RecyclerView grid = find(a, R.id.rv_produce_grid);
        assertEquals("一次性用品系列", title(a));
        assertEquals(CUPS_AND_TABLEWARE, column(grid, R.id.productName));
        tap(row(grid, 4));
        Intent next = nextStarted(a);
        assertEquals(ProduceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("Id", 0));
    }

    @Test
    public void sortHeadersOrderBySalesAndPriceBothWays() {
        ProduceListActivity a = list(new Intent().putExtra("StyleCode", "13"), 5);
        RecyclerView grid = find(a, R.id.rv_produce_grid);
        TextView price = find(a, R.id.price);
        // The sales header puts 一次性竹筷 first.
        tap(find(a, R.id.sales));
        shows(grid, R.id.productName, Arrays.asList("一次性竹筷", "一次性纸杯 9盎司", "一次性打包餐盒 750ml", "一次性塑料杯 200ml", "一次性PE手套"));
        // The first price tap gives one order with the downsort icon. The second tap exactly
        // reverses it, shows the upsort icon and turns the header blue3.
        tap(price);
        shows(grid, R.id.productName, Arrays.asList("一次性打包餐盒 750ml", "一次性塑料杯 200ml", "一次性纸杯 9盎司", "一次性竹筷", "一次性PE手套"));
        assertEquals(R.drawable.downsort, shadowOf(price.getCompoundDrawables()[2]).getCreatedFromResId());
        tap(price);
        shows(grid, R.id.productName, Arrays.asList("一次性PE手套", "一次性竹筷", "一次性纸杯 9盎司", "一次性塑料杯 200ml", "一次性打包餐盒 750ml"));
        assertEquals(R.drawable.upsort, shadowOf(price.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(context.getResources().getColor(R.color.blue3), price.getCurrentTextColor());
        // sales and then all are tapped under service's monitor, so neither request is served in
        // between. The grid must settle on the all order, the same as the first load, and price
        // goes back to gray7.
        synchronized (service) {
            tap(find(a, R.id.sales));
            tap(find(a, R.id.all));
        }
        shows(grid, R.id.productName, CUPS_AND_TABLEWARE);
        assertEquals(context.getResources().getColor(R.color.gray7), price.getCurrentTextColor());
    }

    @Test
    public void tagListsTaggedProductsAndFallsBackWhenNoneHaveIt() {
        // The hot tag lists six products across styles.
        ProduceListActivity hot = list(new Intent().putExtra("Tag", "hot").putExtra("Name", "热门推荐"), 6);
        assertEquals(Arrays.asList("一次性纸杯 9盎司", "一次性竹筷", "浓缩洗洁精", "加厚垃圾袋", "酒店一次性拖鞋", "大卷纸"),
                column(find(hot, R.id.rv_produce_grid), R.id.productName));
        // Tag new together with StyleCode 2001 shows three cleaning products, with the Name as
        // title.
        ProduceListActivity a = list(new Intent().putExtra("Tag", "new").putExtra("StyleCode", "2001").putExtra("Name", "新品上架"), 3);
        assertEquals("新品上架", title(a));
        assertEquals(Arrays.asList("浓缩洗洁精", "抑菌洗手液", "84消毒液"), column(find(a, R.id.rv_produce_grid), R.id.productName));
    }

    @Test
    public void switchShowsTheSameProductsAsListAndBack() {
        ProduceListActivity a = list(new Intent().putExtra("StyleCode", "13"), 5);
        CheckBox convert = find(a, R.id.convert);
        // A checked convert box means the grid layout.
        assertTrue(convert.isChecked());
        // Tapping ll_nav unchecks convert, hides swipe_refresh1 and shows the list view with the
        // same five products. Tapping it again restores the grid and hides swipe_refresh2.
        tap(find(a, R.id.ll_nav));
        assertFalse(convert.isChecked());
        assertEquals(View.GONE, find(a, R.id.swipe_refresh1).getVisibility());
        RecyclerView list = find(a, R.id.rv_produce_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(CUPS_AND_TABLEWARE, column(list, R.id.product_name));
        tap(row(list, 0));
        assertEquals(1, nextStarted(a).getIntExtra("Id", 0));
        tap(find(a, R.id.ll_nav));
        assertTrue(convert.isChecked());
        assertEquals(View.VISIBLE, find(a, R.id.rv_produce_grid).getVisibility());
        assertEquals(View.GONE, find(a, R.id.swipe_refresh2).getVisibility());
    }

    @Test
    public void drawerListsStylesAndPickingOneShowsItsProducts() {
        login();
        // Built through an ActivityController rather than start, so the same screen can be
        // recreated at the end.
        ActivityController<ProduceListActivity> screen = Robolectric.buildActivity(ProduceListActivity.class,
                new Intent(context, ProduceListActivity.class).putExtra("Tag", "new").putExtra("Name", "新品上架")).setup();
        ProduceListActivity a = screen.get();
        waitFor(() -> count(find(a, R.id.rv_produce_grid)) == 6);
        DrawerLayout drawer = find(a, R.id.drawerlayout_product_list);
        ((Toolbar) find(a, R.id.toolbar)).getMenu().performIdentifierAction(R.id.nav, 0);
        frames(a.getWindow().getDecorView());
        RecyclerView styles = find(a, R.id.rv_classify);
        waitFor(() -> count(styles) == 9);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        assertEquals(Arrays.asList("一次性用品系列", "一次性餐具", "一次性杯具", "清洁用品系列", "清洁工具", "洗涤消毒",
                "酒店用品系列", "生活纸品", "客房用品"), rowTexts(styles));
        // Row 7, 生活纸品, loads its two products, closes the drawer and becomes the title.
        tap(row(styles, 7));
        RecyclerView grid = find(a, R.id.rv_produce_grid);
        waitFor(() -> count(grid) == 2);
        frames(a.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals("生活纸品", title(a));
        assertEquals(Arrays.asList("大卷纸", "抽取式面巾纸"), column(grid, R.id.productName));
        // recreate builds a new instance of the activity, and that instance must show the same
        // picked style and title.
        ProduceListActivity turned = screen.recreate().get();
        shows(find(turned, R.id.rv_produce_grid), R.id.productName, Arrays.asList("大卷纸", "抽取式面巾纸"));
        assertEquals("生活纸品", title(turned));
    }

    @Test
    public void pagingStopsAtAnEmptyPageAndPullRefreshStartsAgain() {
        ProduceListActivity a = list(new Intent().putExtra("Name", "全部商品"), 10);
        RecyclerView grid = find(a, R.id.rv_produce_grid);
        SwipeRefreshLayout refresh = find(a, R.id.swipe_refresh1);
        // The first drag shows the spinner and adds a page of 5, for 15. The second drag spins but
        // adds nothing, and after that empty page a third drag does not start loading at all.
        drag(grid, -5000);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> count(grid) == 15 && !refresh.isRefreshing());
        drag(grid, -5000);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        drag(grid, -5000);
        assertFalse(refresh.isRefreshing());
        assertEquals(15, count(grid));
        row(grid, 0);
        // Pulling to refresh reloads from the first page, back to 10. The list layout, read down
        // to row 9, then pages again from 10 to 15 with swipe_refresh2 spinning, so the stop no
        // longer holds after the refresh.
        pull(refresh);
        waitFor(() -> count(grid) == 10 && !refresh.isRefreshing());
        tap(find(a, R.id.ll_nav));
        RecyclerView list = find(a, R.id.rv_produce_list);
        row(list, 9);
        drag(list, -5000);
        assertTrue(((SwipeRefreshLayout) find(a, R.id.swipe_refresh2)).isRefreshing());
        waitFor(() -> count(list) == 15);
    }

    @Test
    public void failedLoadLeavesTheListEmptyAndStopsTheSpinner() {
        // Started without logging in and with no extras. The spinner must still stop, and the grid
        // stays empty.
        ProduceListActivity a = start(ProduceListActivity.class, new Intent(context, ProduceListActivity.class));
        SwipeRefreshLayout refresh = find(a, R.id.swipe_refresh1);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, count(find(a, R.id.rv_produce_grid)));
    }
}
