/*
 * Checks OrderDetailActivity for the test service's orders 1 to 7. It covers the four rows (steps
 * with countdown and address, two product rows, amounts), the bottom bar per status, closing that
 * succeeds or is refused, the hotline call behind CALL_PHONE, and LogisticsActivity reached from a
 * shipped order. open starts the detail and waits for the list's adapter, so rows laid out
 * afterwards hold the loaded order. bottomBar joins the text of the five status menus in MENUS
 * order; as the expected bars show, menus of other statuses add nothing.
 */
package com.taltaria.jxs.hwb;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.order.activitys.LogisticsActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailJobsTest extends OrderJobs {
    /**
     * The order here fixes the order of the buttons in bottomBar's string.
     */
    private static final int[] MENUS = {R.id.bottom_menu_non_paid, R.id.bottom_menu_paid, R.id.bottom_menu_stocking,
            R.id.bottom_menu_delivered, R.id.bottom_menu_complet};

    private OrderDetailActivity open(int orderId) {
        final OrderDetailActivity a = start(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("OrderId", orderId));
        // The adapter is set only once the order's answer has arrived, so waiting on it means the
        // rows are filled.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.order_detail)).getAdapter() != null);
        return a;
    }

    /** The bottom bar shown, as its buttons read. */
    private static String bottomBar(OrderDetailActivity a) {
        StringBuilder shown = new StringBuilder();
        for (int id : MENUS) shown.append(oneLine(a.findViewById(id)));
        return shown.toString();
    }

    @Test
    public void detailShowsStepsCountdownAddressProductsAmountsAndCopiesTheNumber() {
        login();
        OrderDetailActivity a = open(1);
        List<View> rows = rows((RecyclerView) a.findViewById(R.id.order_detail));
        assertEquals(4, rows.size());
        waitFor(() -> ((TextView) rows.get(0).findViewById(R.id.minute)).getText().length() > 0);
        // The remaining pay time may read 1319 or 1320 minutes, depending on where the minute
        // stands.
        assertTrue(oneLine(rows.get(0)), oneLine(rows.get(0)).matches("剩余付款时间： (1319|1320) 分 \\d+ 秒 待付款 已付款 配货中 已发货 已收货 "
                + "收货人：张三 13800000001 收货地址：浙江省杭州市西湖区文三路100号"));
        // The unpaid step, the order's current one, must use the blue3 color.
        assertEquals(a.getResources().getColor(R.color.blue3), ((TextView) rows.get(0).findViewById(R.id.not_payed)).getCurrentTextColor());
        assertEquals("一次性纸杯 9盎司 规格:50只/条 编号:HWB-1001 ¥5.80 ¥6.50 × 60", oneLine(rows.get(1)));
        assertEquals("浓缩洗洁精 规格:2kg/桶 编号:HWB-2001 ¥18.00 × 5", oneLine(rows.get(2)));
        // The order date is asked for again through requestOrderDetail, and 'T' becomes a space to
        // match the shown time.
        String date = a.requestOrderDetail(context, 1).getOrderDate().replace('T', ' ');
        assertEquals("商品总额： ¥438.00 优惠： ¥0.00 运费： 免运费 实付款： ¥438.00 买家留言： 请尽快发货 订单编号： DD00000001 复制 下单时间： "
                + date, oneLine(rows.get(3)));
        assertEquals("关闭交易 立即付款", bottomBar(a));
        rows.get(3).findViewById(R.id.copy_order).performClick();
        assertEquals("DD00000001", ((ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", lastToast());
    }

    @Test
    public void bottomBarFollowsTheStatusAndTheRefund() {
        login();
        StringBuilder bars = new StringBuilder();
        // Orders 2 to 7 each get one line, so every status is compared in a single string.
        for (int id = 2; id <= 7; id++) bars.append(id).append(": ").append(bottomBar(open(id))).append('\n');
        assertEquals("2: 退款 再次采购\n3: 退款详情 再次采购\n4: 联系客服 退款 再次采购\n5: 联系客服 再次采购\n"
                + "6: 查看物流 再次采购\n7: 查看物流 再次采购\n", bars.toString());
        // Order 6 has a discount: 880.00 minus 20.00 gives the paid 860.00.
        OrderDetailActivity paidWithVoucher = open(6);
        assertTrue(oneLine(rows((RecyclerView) paidWithVoucher.findViewById(R.id.order_detail)).get(3))
                .startsWith("商品总额： ¥880.00 优惠： ¥20.00 运费： 免运费 实付款： ¥860.00 "));
    }

    @Test
    public void closingAnUnpaidOrderWithARemarkFinishesTheDetail() {
        login();
        OrderDetailActivity a = open(1);
        // After the close with a remark the screen finishes. Reopening order 1 then shows the same
        // bar as the closed orders 6 and 7.
        tap(a.findViewById(R.id.non_paid_close_deal));
        ((EditText) dialog().findViewById(R.id.remark)).setText("下错单了");
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        waitFor(a::isFinishing);
        assertEquals("查看物流 再次采购", bottomBar(open(1)));
    }

    @Test
    public void aRefusedCloseToastsAndKeepsTheDetail() throws Exception {
        login();
        OrderDetailActivity a = open(1);
        // Order 1 is closed directly first while the screen still shows it unpaid, so the dialog's
        // close is refused. In the second round the service answers with an error page, and the
        // close is refused again.
        assertTrue(a.requestCloseOrder(context, 1, ""));
        for (int i = 0; i < 2; i++) {
            if (i == 1) serviceAnswersWithAnErrorPage();
            // Toasts are reset so the wait sees this round's failure toast, not the last one.
            ShadowToast.reset();
            tap(a.findViewById(R.id.non_paid_close_deal));
            dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
            waitFor(() -> "关闭交易失败".equals(lastToast()));
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void customerServiceCallsTheHotlineOnceCallingIsAllowed() {
        login();
        // The hotline is set beforehand. The first call request asks for CALL_PHONE instead of
        // calling; after the grant, the same taps start ACTION_CALL to that number.
        SPUtils.put(context, "EMobile", "4008001234");
        OrderDetailActivity a = open(4);
        tap(a.findViewById(R.id.stocking_custom));
        assertEquals("4008001234", oneLine(dialog().findViewById(R.id.hot_line)));
        dialog().findViewById(R.id.btn_right).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(a).getAction());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(a.findViewById(R.id.stocking_custom));
        dialog().findViewById(R.id.btn_right).performClick();
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", call.getAction() + " " + call.getData());
    }

    @Test
    public void logisticsShowsCompanyNumberAndPhoneCopiesTheNumberAndCalls() {
        login();
        OrderDetailActivity order = open(6);
        tap(order.findViewById(R.id.complet_check_logistics));
        LogisticsActivity a = start(LogisticsActivity.class, nextStarted(order));
        // The logistics screen shows the number, company and phone of order 6 that came in the
        // intent.
        assertEquals("查看物流 运单号： ZT9876543210 复制 物流公司： 中通快递 物流电话： 95311", oneLine(a.getWindow().getDecorView()));
        tap(a.findViewById(R.id.copy_num));
        assertEquals("ZT9876543210", ((ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", lastToast());
        // The permission is granted before the tap, so the phone row calls at once.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(a.findViewById(R.id.logistics_phone));
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL + " tel:95311", call.getAction() + " " + call.getData());
    }
}
