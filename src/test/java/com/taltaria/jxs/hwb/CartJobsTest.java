/*
 * Exercises the cart screen end to end. Each test signs in as one of two agencies, builds the
 * screen through an ActivityController kept in a field, and waits until the list holds the
 * expected rows and the refresh spinner has stopped. The tests tap row controls, type counts,
 * switch to edit mode or check out. They compare the totals text, the toasts and the started
 * intents with the cart that requestShopCars reads back from the service. Checkout continues into
 * ConfirmOrderActivity, and the orders() helper reads the created order back. The last test
 * follows the buy-now path to a refused order.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.activitys.ConfirmOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.ShoppingCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (进货单): rows and totals, counts, deleting and checking out. */
public class CartJobsTest extends CheckoutJobs {
    /**
     * The controller is kept so that the checkout test can pause, stop and restart this same
     * screen and see it reload.
     */
    private ActivityController<PurchaseOrderActivity> screen;
    private PurchaseOrderActivity cart;
    private RecyclerView list;

    /**
     * rows is the adapter count expected once loading is done. The spinner check makes sure that
     * load has completed, not just filled the adapter while the swipe layout still shows it
     * refreshing.
     */
    private void openCart(String name, String pwd, final int rows) {
        login(name, pwd);
        screen = Robolectric.buildActivity(PurchaseOrderActivity.class, new Intent()).setup();
        cart = screen.get();
        list = (RecyclerView) cart.findViewById(R.id.purchase_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows && !((android.support.v4.widget.SwipeRefreshLayout)
                cart.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    /**
     * Price then count, for example "90.00 1种12件" for one checked row of 12 units.
     */
    private String totals() {
        return text(cart, R.id.all_price) + " " + text(cart, R.id.item_num);
    }

    /**
     * This reads the cart from the service through the screen's own request method, so assertions
     * see what was saved, not what the rows display.
     */
    private List<ShoppingCar> serviceCart() {
        return cart.requestShopCars(context);
    }

    @Test
    public void cartShowsRowsTotalsOfCheckedRowsSelectAllAndMenu() {
        openCart("agency01", "123456", 2);
        assertTrue(texts(row(list, 0)).startsWith("84消毒液\n规格:1.2kg/瓶\n编号:HWB-2003\n库存:900\n12件起批\n"));
        assertTrue(texts(row(list, 1)).contains("酒店一次性拖鞋\n"));
        assertTrue(texts(row(list, 1)).endsWith("小计：¥\n550.00\n10\n"));
        // With no row checked, the checkout button starts nothing.
        tap(cart, R.id.balance);
        assertNull(nextStarted(cart));
        tap(row(list, 0), R.id.ll_selected);
        // Worked totals: the first row alone is 12 units for 90.00. Both rows give 90.00 + 550.00
        // = 640.00 and 12 + 10 = 22 units. A second tap on select-all unchecks every row, giving
        // 0.00.
        assertEquals("90.00 1种12件", totals());
        tap(cart, R.id.select4);
        assertEquals("640.00 2种22件", totals());
        tap(cart, R.id.select4);
        assertEquals("0.00 0种0件", totals());
        // The overflow menu item shows a popup. Its home entry starts IndexActivity with ITEM 0,
        // which selects the first page.
        shadowOf(cart).clickMenuItem(R.id.moreinfo);
        PopupWindow menu = shadowOf(cart.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        tap(menu.getContentView(), R.id.home);
        Intent home = nextStarted(cart);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("ITEM", -1));
    }

    @Test
    public void emptyCartShowsPanelThatLeadsHome() {
        // This agency has no cart rows on the service, so the empty panel replaces the bottom bar.
        openCart("agency02", "654321", 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.is_null).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.purchase_order_bottom).getVisibility());
        tap(cart, R.id.tv_home);
        Intent home = nextStarted(cart);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("ITEM", -1));
    }

    @Test
    public void countsStayWithinMinimumStockAndMaxPay() {
        openCart("agency01", "123456", 2);
        // The first row already sits at its 12-unit minimum, so decrementing is refused. That
        // toast appears only after a post, hence the wait.
        tap(row(list, 0), R.id.jian);
        waitFor(() -> "不能再低啦".equals(lastToast()));
        // Typed counts are checked against three limits. 11 is below the 12 minimum, 901 exceeds
        // the stock of 900, and 101 exceeds the purchase maximum of 100, after which the box
        // reverts to 10.
        type(row(list, 0), "11");
        assertEquals("不能再低啦!", lastToast());
        type(row(list, 0), "901");
        assertEquals("库存不足!", lastToast());
        type(row(list, 1), "101");
        assertEquals("已超出最大购买量!", lastToast());
        assertEquals("10", text(row(list, 1), R.id.count));
        type(row(list, 1), "100");
        // 100 is accepted and saved. Incrementing from 100 is then refused, and the final reads
        // show that no refused change reached the service.
        waitFor(() -> serviceCart().get(1).getCount() == 100);
        tap(row(list, 1), R.id.jia);
        waitFor(() -> "已超出最大购买量".equals(lastToast()));
        assertEquals(12, serviceCart().get(0).getCount());
        assertEquals(100, serviceCart().get(1).getCount());
    }

    @Test
    public void typedCountIsSavedAndPricedAtTheDiscount() throws Exception {
        openCart("agency01", "123456", 2);
        tap(row(list, 0), R.id.ll_selected);
        type(row(list, 0), "24");
        // 24 units cost 163.20, which is 6.80 each against 90.00 / 12 = 7.50 at 12 units, so the
        // larger count is priced lower per unit.
        waitFor(() -> "163.20 1种24件".equals(totals()));
        assertEquals(24, serviceCart().get(0).getCount());
        // An 11-digit count is larger than Integer.MAX_VALUE. The box keeps 24.
        type(row(list, 0), "12345678901");
        assertEquals("24", text(row(list, 0), R.id.count));
        // Deleting cart 1 on the service directly means the following increment targets a row the
        // service no longer holds. The sleep and idle let that request's outcome reach the screen,
        // which must still show 24 and the same total.
        assertTrue(cart.requestDeleteShopCar(context, Collections.singletonList(1)));
        tap(row(list, 0), R.id.jia);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding refreshes the views from the adapter's data. The two checkbox taps return the
        // row to checked so the totals include it again.
        list.getAdapter().notifyDataSetChanged();
        tap(row(list, 0), R.id.ll_selected);
        tap(row(list, 0), R.id.ll_selected);
        assertEquals("24", text(row(list, 0), R.id.count));
        assertEquals("163.20 1种24件", totals());
    }

    @Test
    public void editModeDeletesTheCheckedRows() {
        openCart("agency01", "123456", 2);
        // Edit mode turns the checkout button into the delete button and hides the totals.
        shadowOf(cart).clickMenuItem(R.id.activity_state);
        assertEquals("删除", text(cart, R.id.balance));
        assertEquals(View.GONE, cart.findViewById(R.id.total_info).getVisibility());
        tap(row(list, 0), R.id.ll_selected);
        tap(cart, R.id.balance);
        tap(dialog().findViewById(R.id.btn_common_dialog_double_right));
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Only cart 2 is left on the service.
        assertEquals(2, serviceCart().get(0).getCarId());
        assertEquals(1, serviceCart().size());
    }

    @Test
    public void rowOwnDeleteRemovesOnlyItsRowAndEmptiesTheCart() {
        openCart("agency01", "123456", 2);
        // Row 1 is checked first, so after row 0 is deleted the remaining row must keep its check
        // and its 550.00 total.
        tap(row(list, 1), R.id.ll_selected);
        // Row 0 is deleted twice. carId is the id removed in that pass, so 2 - carId is the
        // service's cart size afterwards.
        for (int carId : new int[]{1, 2}) {
            // A long press reveals the row's own delete button.
            row(list, 0).findViewById(R.id.pur_item).performLongClick();
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_delete).getVisibility());
            tap(row(list, 0), R.id.item_delete);
            tap(dialog().findViewById(R.id.btn_common_dialog_double_right));
            waitFor(() -> "删除成功".equals(lastToast()) && serviceCart().size() == 2 - carId);
            // The toast is reset so the next pass cannot match the previous success message.
            ShadowToast.reset();
            if (carId == 2) break;
            assertEquals(2, serviceCart().get(0).getCarId());
            list.getAdapter().notifyDataSetChanged();
            assertTrue(((CheckBox) row(list, 0).findViewById(R.id.select2)).isChecked());
            assertEquals("550.00 1种10件", totals());
        }
        assertEquals(View.VISIBLE, cart.findViewById(R.id.is_null).getVisibility());
    }

    @Test
    public void checkoutOrdersTheCheckedRowsAtTheDefaultAddress() {
        openCart("agency01", "123456", 2);
        tap(cart, R.id.select4);
        tap(cart, R.id.balance);
        Intent next = nextStarted(cart);
        assertEquals(640.0, next.getDoubleExtra("MoneyX", 0), 0);
        final ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, next);
        // The payable starts at 560.00, which is 640.00 less the 80.00 cash voucher. Tapping the
        // voucher option turns it off, and the payable goes back to 640.00.
        waitFor(() -> "560.00".equals(text(confirm, R.id.amount_paid)));
        RecyclerView rows = (RecyclerView) confirm.findViewById(R.id.produce_list);
        // Row 0 is the default-address header, rows 1 and 2 are the products, and row 3 is the
        // footer with the voucher and the message box.
        assertTrue(texts(row(rows, 0)).startsWith("收货人：张三\n13800000001\n收货地址：浙江省杭州市西湖区文三路100号"));
        assertTrue(texts(row(rows, 1)).contains("84消毒液\n"));
        assertTrue(texts(row(rows, 2)).contains("¥550.00\nx10\n"));
        View footer = row(rows, 3);
        assertTrue(texts(footer).contains("可抵扣¥80.00\n"));
        tap(footer, R.id.use_cash_volume);
        waitFor(() -> "640.00".equals(text(confirm, R.id.amount_paid)));
        ((EditText) footer.findViewById(R.id.leave_words)).setText("下午送");
        tap(confirm, R.id.payment);
        waitFor(() -> confirm.isFinishing());
        assertEquals("已生成订单，如有需要请在电脑端完成支付", lastToast());
        assertEquals(FastOrderActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // The newest status-1001 order is this one. Its total of 640.0 shows no voucher was
        // applied, and the detail request returns the typed remark.
        OrderList made = orders(1001).get(0);
        assertEquals(640.0, made.getMoneyX(), 0);
        assertEquals(2, made.getProducts().size());
        assertEquals("下午送", new OrderDetailActivity().requestOrderDetail(context, made.getOrderId()).getRemark());
        // Restarting the kept screen makes it reload, and the ordered rows are gone from the cart.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> cart.findViewById(R.id.is_null).getVisibility() == View.VISIBLE);
    }

    /**
     * The screen validates a count on the IME done action, not on each text change, so both steps
     * are needed.
     */
    private static void type(View row, String count) {
        EditText box = (EditText) row.findViewById(R.id.count);
        box.setText(count);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void refusedOrderShowsTheServiceReasonAndStays() throws Exception {
        login();
        Intent buyNow = new Intent();
        // Buy-now path: the detail of product 11, a count of 5 and a MoneyX of 75.0, the same
        // extras a product page would pass.
        buyNow.putExtra("ProduceDetail", new ProduceDetailActivity().requestProductDetail(context, 11, null));
        buyNow.putExtra("count", 5);
        buyNow.putExtra("MoneyX", 75.0);
        final ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, buyNow);
        waitFor(() -> "0.00".equals(text(confirm, R.id.amount_paid)));
        View payment = confirm.findViewById(R.id.payment);
        // The disabled state is read inside a block synchronized on the service object, right
        // after the tap and before the looper runs the request's result.
        synchronized (service) {
            tap(payment);
            assertFalse(payment.isEnabled());
        }
        // The service refuses the order with a stock reason. The button comes back, nothing is
        // started, and the order count stays at 1.
        waitFor(() -> "超细纤维抹布 库存不足".equals(lastToast()) && payment.isEnabled());
        assertNull(nextStarted(confirm));
        assertFalse(confirm.isFinishing());
        assertEquals(1, orders(1001).size());
        // With an HTML page answering instead of the service, paying must re-enable the button and
        // leave the screen open.
        serviceAnswersWithAnErrorPage();
        tap(payment);
        waitFor(payment::isEnabled);
        assertFalse(confirm.isFinishing());
    }
}
