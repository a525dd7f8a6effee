/*
 * Checks OrderListActivity against the test service's seven orders DD00000001 to DD00000007. Its
 * pager holds one order-list page per status tab. The file also checks OrderListUtil, which turns
 * orders into header, product and footer rows. Pages are found by the pager's fragment tag
 * "android:switcher:<pager id>:<tab>". loaded waits until a page shows orders or its blank view.
 * footers walks the laid-out rows and keys each footer by the last order number seen. Tests that
 * change orders at the service (close, confirm receipt, addOrder) then check the tab lists that
 * follow.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltaria.jxs.hwb.control.order.activitys.LogisticsActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.OrderListUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListJobsTest extends OrderJobs {
    /**
     * Signs in first, so every list test starts with a stored token.
     */
    private OrderListActivity open(String state) {
        login();
        return start(OrderListActivity.class, new Intent(context, OrderListActivity.class).putExtra("STATE", state));
    }

    private static View page(OrderListActivity a, int tab) {
        // A tab's page is found by the pager's fragment tag. It is null until that page has been
        // created.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab);
        return f == null ? null : f.getView();
    }

    /** The tab's list once its page has come from the service. */
    private static RecyclerView loaded(final OrderListActivity a, final int tab) {
        // A tab counts as loaded when its list has items or its blank view shows, so a tab with no
        // orders does not hang the wait.
        waitFor(() -> page(a, tab) != null && (list(a, tab).getAdapter().getItemCount() > 0
                || page(a, tab).findViewById(R.id.blank_order_list).getVisibility() == View.VISIBLE));
        return list(a, tab);
    }

    private static RecyclerView list(OrderListActivity a, int tab) {
        return (RecyclerView) page(a, tab).findViewById(R.id.order_list);
    }

    /** Each order's footer row by order number. */
    private static Map<String, View> footers(RecyclerView list) {
        // LinkedHashMap keeps list order, so keySet().toString() shows the orders as listed.
        Map<String, View> out = new LinkedHashMap<>();
        String num = null;
        for (View row : rows(list)) {
            TextView id = (TextView) row.findViewById(R.id.order_id);
            // A header row sets the current number, and the footer rows after it are keyed by that
            // number until the next header.
            if (id != null) num = id.getText().toString();
            if (row.findViewById(R.id.footer_visible) != null) out.put(num, row);
        }
        return out;
    }

    private static int orders(RecyclerView list) {
        int n = 0;
        // View type 0 items are counted. On the seven-order page this gives seven, one per order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 0) n++;
        return n;
    }

    @Test
    public void listOpensOnTheTabOfStateWithItsOrders() {
        OrderListActivity a = open("1004");
        // STATE picks the tab: 1004 opens tab 4, and the later tests show 1008 at 7, 1009 at 8,
        // 1005 at 5, 1001 at 1 and 1000 at 0.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        View footer = footers(loaded(a, 4)).get("DD00000005");
        assertEquals("1种货品，总金额： ¥ 237.60 查看物流 再次采购 确认收货", oneLine(footer));
        // The footer's logistics button starts LogisticsActivity with the number, company and
        // phone as extras.
        footer.findViewById(R.id.unreceived_check_logistics).performClick();
        Intent next = nextStarted(a);
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SF1234567890 顺丰速运 95338", next.getStringExtra("LogisticNum") + " "
                + next.getStringExtra("LogisticCompany") + " " + next.getStringExtra("LogisticPhone"));
    }

    @Test
    public void refundStatesOpenTheTwoRefundTabs() {
        OrderListActivity a = open("1008");
        assertEquals(7, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("[DD00000003]", footers(loaded(a, 7)).keySet().toString());
        a = start(OrderListActivity.class, new Intent(context, OrderListActivity.class).putExtra("STATE", "1009"));
        assertEquals(8, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        loaded(a, 8);
        // The second refund tab has no orders, so its page reads only the blank text.
        assertEquals("暂无相关订单", oneLine(page(a, 8)));
    }

    @Test
    public void dropDownJumpsToTheChosenStatus() {
        OrderListActivity a = open("1000");
        tap(a.findViewById(R.id.pull_down));
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        RecyclerView titles = (RecyclerView) popup.getContentView().findViewById(R.id.order_popup);
        List<View> rows = rows(titles);
        assertEquals("待付款", oneLine(rows.get(0)));
        // Popup row 0 is unpaid, so row 5 is tab 6. The choice must both move the pager and close
        // the popup.
        rows.get(5).performClick();
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem() == 6);
        assertEquals("[DD00000007]", footers(loaded(a, 6)).keySet().toString());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void footersShowTheButtonsOfEachStatus() {
        Map<String, View> footers = footers(loaded(open("1000"), 0));
        StringBuilder shown = new StringBuilder();
        for (Map.Entry<String, View> f : footers.entrySet())
            shown.append(f.getKey()).append(": ").append(oneLine(f.getValue().findViewById(R.id.footer_visible))).append('\n');
        assertEquals("DD00000001: 关闭交易 去支付\nDD00000002: 退款 再次采购\nDD00000003: 退款详情 再次采购\n"
                + "DD00000004: 客服 退款 再次采购\nDD00000005: 查看物流 再次采购 确认收货\nDD00000006: 查看物流 再次采购\n"
                + "DD00000007: 再次采购\n", shown.toString());
        // The footer of order 6 gives its product count and paid total of 860.00.
        assertTrue(oneLine(footers.get("DD00000006")).startsWith("2种货品，总金额： ¥ 860.00 "));
    }

    @Test
    public void unpaidOrderCountsDownItsPayTime() {
        OrderListActivity a = open("1001");
        final TextView time = (TextView) footers(loaded(a, 1)).get("DD00000001").findViewById(R.id.remainder_time);
        waitFor(() -> time.getText().toString().startsWith("剩余付款时间："));
        String first = time.getText().toString();
        // It must read 1319 or 1320 minutes, and two idle seconds must change the text.
        assertTrue(first, first.matches("剩余付款时间：(1319|1320)分\\d+秒"));
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(first, time.getText().toString());
    }

    @Test
    public void moreShowsTheHiddenProductsInOrder() {
        login();
        // addOrder takes product id and count pairs. Here it makes a 4-product order and a
        // 5-product one; both are new unpaid orders listed above DD00000001, the later one first.
        String num = String.format("DD%08d", addOrder(1, 10, 2, 10, 3, 20, 4, 10));
        String upper = String.format("DD%08d", addOrder(6, 10, 7, 10, 8, 10, 9, 10, 10, 10));
        OrderListActivity a = start(OrderListActivity.class, new Intent(context, OrderListActivity.class).putExtra("STATE", "1001"));
        RecyclerView list = loaded(a, 1);
        // The upper order is expanded first, so the lower order's more button must still work
        // after rows above it have grown.
        footers(list).get(upper).findViewById(R.id.moreinfo).performClick();
        View more = footers(list).get(num).findViewById(R.id.moreinfo);
        assertEquals("展开更多", oneLine(more));
        more.performClick();
        String shown = rowTexts(list).toString();
        // (?s) lets '.' cross the newlines between row texts. All products of each expanded order
        // must appear in sequence before its count.
        assertTrue(shown, shown.matches("(?s)\\[订单号：\n" + upper + ".*HWB-2001.*HWB-2002.*HWB-2003.*HWB-2004.*HWB-2005.*5种货品.*"
                + num + ".*HWB-1001.*HWB-1002.*HWB-1003.*HWB-1004.*4种货品.*DD00000001.*"));
        assertEquals(View.GONE, footers(list).get(num).findViewById(R.id.moreinfo).getVisibility());
    }

    @Test
    public void closingAnUnpaidOrderWithARemarkReloadsTheList() {
        OrderListActivity a = open("1001");
        // The close empties the unpaid tab and sets member refresh. The closed tab 6 then lists
        // DD00000001 ahead of DD00000007.
        footers(loaded(a, 1)).get("DD00000001").findViewById(R.id.obl_close_deal).performClick();
        assertEquals("确定要关闭交易吗？", oneLine(dialog().findViewById(R.id.tv_common_dialog_hint)));
        ((EditText) dialog().findViewById(R.id.remark)).setText("不要了");
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(() -> page(a, 1).findViewById(R.id.blank_order_list).getVisibility() == View.VISIBLE);
        assertEquals(0, list(a, 1).getAdapter().getItemCount());
        assertTrue(a.isMemberRefresh());
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(6);
        assertEquals("[DD00000001, DD00000007]", footers(loaded(a, 6)).keySet().toString());
    }

    @Test
    public void confirmingReceiptMovesTheOrderToTradeSuccess() {
        OrderListActivity a = open("1004");
        footers(loaded(a, 4)).get("DD00000005").findViewById(R.id.unreceived_check_purchase).performClick();
        assertEquals("是否确定收货吗？", oneLine(dialog().findViewById(R.id.tv_common_dialog_hint)));
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(() -> page(a, 4).findViewById(R.id.blank_order_list).getVisibility() == View.VISIBLE);
        // After receipt is confirmed, a new list at state 1005 shows DD00000005 ahead of
        // DD00000006.
        OrderListActivity later = start(OrderListActivity.class, new Intent(context, OrderListActivity.class).putExtra("STATE", "1005"));
        assertEquals("[DD00000005, DD00000006]", footers(loaded(later, 5)).keySet().toString());
    }

    @Test
    public void pullToRefreshShowsNewOrdersAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        OrderListActivity a = open("1000");
        final RecyclerView list = loaded(a, 0);
        // Seven orders at first. Four more make eleven, but the refresh expects ten, and the
        // eleventh comes only with the next page.
        assertEquals(7, orders(list));
        int last = 0;
        for (int i = 0; i < 4; i++) last = addOrder(5, 10);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(a, 0).findViewById(R.id.swipe_refresh);
        drag(swipe, 600);
        assertTrue(swipe.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0")).onRefresh();
        waitFor(() -> orders(list) == 10);
        String token = TokenUtil.getToken(context);
        // With a bad token, the next-page request fails. The pause and idle let it come back, and
        // the spinner must end off.
        TokenUtil.saveToken(context, "expired");
        drag(list, -60000);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        TokenUtil.saveToken(context, token);
        drag(list, -60000);
        // With the token restored, the end of the list loads the eleventh order. The newest added
        // order comes first and DD00000007 last.
        waitFor(() -> orders(list) == 11);
        String shown = footers(list).keySet().toString();
        assertTrue(shown, shown.startsWith(String.format("[DD%08d, ", last)) && shown.endsWith(", DD00000007]"));
    }

    @Test
    public void refusedCloseAndReceiptToastTheirFailureAndTheListStaysUsable() throws Exception {
        OrderListActivity a = open("1000");
        RecyclerView list = loaded(a, 0);
        // Orders 1 and 5 are closed and confirmed directly first, so the list's own close and
        // receipt are refused with their toasts.
        service("CloseOrder", 1);
        service("ConfirmOrderRec", 5);
        Map<String, View> footers = footers(list);
        footers.get("DD00000001").findViewById(R.id.obl_close_deal).performClick();
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(() -> "关闭交易失败".equals(lastToast()));
        footers.get("DD00000005").findViewById(R.id.unreceived_check_purchase).performClick();
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(() -> "收货失败".equals(lastToast()));
        list.getAdapter().notifyDataSetChanged();
        // After a rebind, all seven footers are still there, so the refusals removed nothing.
        assertEquals(7, footers(list).size());
        // An error page from the service must give the same close-failure toast.
        serviceAnswersWithAnErrorPage();
        ShadowToast.reset();
        footers(list).get("DD00000001").findViewById(R.id.obl_close_deal).performClick();
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(() -> "关闭交易失败".equals(lastToast()));
    }

    @Test
    public void ordersBecomeAHeaderAtMostTwoProductsAndAFooterWithTheirStatusTexts() {
        // Gson reads the unquoted names and single quotes. Order A has no products, so it gives
        // only a header and a footer.
        List<OrderList> orders = new Gson().fromJson("[{OrderId:1,OrderNum:'A',OrderStatus:'1001',Products:[]},"
                + "{OrderId:2,OrderNum:'B',OrderStatus:'1004',Products:[{PNum:'b1'},{PNum:'b2'}]},"
                + "{OrderId:3,OrderNum:'C',OrderStatus:'1009',MoneyX:9.5,Products:[{PNum:'c1'},{PNum:'c2'},{PNum:'c3'}]}]",
                new TypeToken<List<OrderList>>() { }.getType());
        StringBuilder rows = new StringBuilder();
        for (Object row : OrderListUtil.getDataAfterHandle(orders)) {
            if (row instanceof OrderListUtil.GoodsOrderInfo)
                rows.append("[").append(((OrderListUtil.GoodsOrderInfo) row).getOrderNum()).append(' ')
                        .append(OrderListUtil.getStatus(((OrderListUtil.GoodsOrderInfo) row).getStatus())).append("] ");
            else if (row instanceof OrderListUtil.ProductsOrderInfo)
                rows.append(((OrderListUtil.ProductsOrderInfo) row).getOrderId())
                        .append(((OrderListUtil.ProductsOrderInfo) row).getOrderProduct().getPNum()).append(' ');
            else rows.append("(").append(((OrderListUtil.OrderPayInfo) row).getOrderNum()).append(' ')
                        .append(((OrderListUtil.OrderPayInfo) row).getMoneyX()).append(") ");
        }
        // Product rows carry their order id before the product number, and footers show MoneyX,
        // which is 0.0 when absent.
        assertEquals("[A 待付款] (A 0.0) [B 等待收货] 2b1 2b2 (B 0.0) [C 已退款] 3c1 3c2 (C 9.5) ", rows.toString());
        StringBuilder texts = new StringBuilder();
        // Codes 1001 to 1009 give nine status texts, 1010 gives null, and a null order list gives
        // no rows.
        for (int code = 1001; code <= 1009; code++) texts.append(OrderListUtil.getStatus("" + code)).append(' ');
        assertEquals("待付款 已付款 备货中 等待收货 交易成功 交易关闭 超时 退款中 已退款 ", texts.toString());
        assertNull(OrderListUtil.getStatus("1010"));
        assertEquals(0, OrderListUtil.getDataAfterHandle(null).size());
    }

    /**
     * Calls the named order method at the service with the token and order id. Its answer is
     * ignored.
     */
    private void service(String method, int orderId) {
        new WebServiceUtils(method, context).conn("{\"Token\":\"" + TokenUtil.getToken(context) + "\",\"OrderId\":" + orderId + "}", "APP/WSOrder.asmx");
    }
}
