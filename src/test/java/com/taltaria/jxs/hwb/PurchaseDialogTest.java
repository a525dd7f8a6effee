/*
 * Checks the quantity dialog that the product detail's buttons and the list row's plus open, and
 * where each confirm leads: the add-to-cart question, the cart, the confirm-order screen or the
 * quick order. Helpers open a loaded detail, read and type into the dialog, wait for the question
 * dialog and read the cart screen as name and count pairs. Counts are expected to stay within the
 * minimum batch, the stock and the maximum purchase, with refusals shown as toasts, and the
 * service's own refusal is shown as its message.
 */
package com.taltaria.jxs.hwb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.taltaria.jxs.hwb.control.order.activitys.ConfirmOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceListActivity;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.view.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quantity dialog from the detail's buttons and the list row's plus, and what it leads to. */
public class PurchaseDialogTest extends ProductScreens {

    /**
     * The product name is filled from a worker thread, so a non-empty name marks the detail as
     * loaded.
     */
    private ProduceDetailActivity detail(int id) {
        login();
        ProduceDetailActivity a = start(ProduceDetailActivity.class, new Intent(context, ProduceDetailActivity.class).putExtra("Id", id));
        waitFor(() -> ((TextView) find(a, R.id.produce_name)).length() > 0);
        return a;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void type(Dialog d, String count) {
        ((EditText) d.findViewById(R.id.count)).setText(count);
    }

    private static void click(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    private static CustomDialog question() {
        // The question is a separate CustomDialog shown after the quantity dialog; waiting until
        // it shows keeps it from being confused with the quantity dialog still returned by
        // dialog().
        waitFor(() -> dialog() instanceof CustomDialog && dialog().isShowing());
        return (CustomDialog) dialog();
    }

    private static Intent started(Activity a, Class<?> type) {
        Intent next = nextStarted(a);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The cart as PurchaseOrderActivity shows it: "name count" per line. */
    private String cart(Intent intent) {
        // The cart's rows arrive while its refresh layout spins, so reading starts once refreshing
        // stops; each row adds the text of its name and count views.
        PurchaseOrderActivity cart = start(PurchaseOrderActivity.class, intent);
        RecyclerView rv = find(cart, R.id.purchase_list);
        SwipeRefreshLayout refresh = find(cart, R.id.swipe_refresh);
        waitFor(() -> !refresh.isRefreshing());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.append(texts(row(rv, i).findViewById(R.id.productName))).append(texts(row(rv, i).findViewById(R.id.count)));
        return out.toString();
    }

    @Test
    public void addToCartFromDetailAsksThenOpensCart() {
        ProduceDetailActivity a = detail(1);
        tap(find(a, R.id.add_purchase));
        Dialog d = dialog();
        // The dialog opens at the minimum batch of 10 at the list price: 10 × 6.50 = 65.00.
        assertTrue(texts(d.getWindow().getDecorView()).contains("一次性纸杯 9盎司\n编号:HWB-1001\n库存:2000\n不限购\n"
                + "折扣价¥5.80\n¥6.50\n满50件享折扣价\n10件起批\n购买数量\n10\n共\n10\n件，合计：\n65.00\n"));
        click(d, R.id.jia);
        assertEquals("11", text(d, R.id.count));
        // Below the 50-piece threshold the list price applies: 11 × 6.50 = 71.50.
        assertEquals("71.50", text(d, R.id.pur_all_price));
        type(d, "50");
        // At 50 the discount price takes over: 50 × 5.80 = 290.00, and the total piece count
        // follows the typed value.
        assertEquals("290.00", text(d, R.id.pur_all_price));
        assertEquals("50", text(d, R.id.pur_all_num));
        click(d, R.id.pur_confirm);
        CustomDialog q = question();
        // The quantity dialog is closed before the question appears.
        assertFalse(d.isShowing());
        assertTrue(texts(q.getWindow().getDecorView()).contains("是否进入进货单？"));
        tap(q.findViewById(R.id.btn_common_dialog_double_right));
        String shown = cart(started(a, PurchaseOrderActivity.class));
        assertTrue(shown, shown.contains("一次性纸杯 9盎司\n50\n"));
    }

    @Test
    public void listRowPlusAddsToCartAndLeftButtonStays() {
        login();
        ProduceListActivity a = start(ProduceListActivity.class, new Intent(context, ProduceListActivity.class).putExtra("StyleCode", "2001"));
        RecyclerView list = find(a, R.id.rv_produce_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(find(a, R.id.ll_nav));
        tap(row(list, 2).findViewById(R.id.product_add));
        Dialog d = dialog();
        assertEquals("84消毒液", text(d, R.id.pur_name));
        assertEquals("12", text(d, R.id.count));
        assertEquals("90.00", text(d, R.id.pur_all_price));
        click(d, R.id.pur_confirm);
        // The left button declines opening the cart: nothing starts, yet the 12 were added, since
        // the cart line for this product reads 24.
        tap(question().findViewById(R.id.btn_common_dialog_double_left));
        assertFalse(dialog().isShowing());
        assertNull(nextStarted(a));
        assertTrue(cart(new Intent(context, PurchaseOrderActivity.class)).contains("84消毒液\n24\n"));
    }

    @Test
    public void buyNowOpensConfirmOrderWithProductCountAndAmount() {
        ProduceDetailActivity a = detail(1);
        tap(find(a, R.id.do_purchase));
        type(dialog(), "60");
        click(dialog(), R.id.pur_confirm);
        Intent next = started(a, ConfirmOrderActivity.class);
        assertEquals(1, ((ProduceDetail) next.getSerializableExtra("ProduceDetail")).getId());
        assertEquals(60, next.getIntExtra("count", 0));
        // Buy now at 60 pieces is past the discount threshold: 60 × 5.80 = 348.0 is passed as
        // MoneyX.
        assertEquals(348.0, next.getDoubleExtra("MoneyX", 0), 1e-9);
    }

    @Test
    public void quickBuyOpensFastOrderWithProductAndCount() {
        ProduceDetailActivity a = detail(3);
        tap(find(a, R.id.fast_order));
        click(dialog(), R.id.jia);
        click(dialog(), R.id.pur_confirm);
        Intent next = started(a, FastOrderActivity.class);
        assertEquals("一次性竹筷", ((ProduceDetail) next.getSerializableExtra("ProduceDetail")).getPName());
        // One plus raises product 3's opening count of 20 to 21.
        assertEquals(21, next.getIntExtra("count", 0));
    }

    @Test
    public void countStaysWithinMinimumStockAndMaxPay() {
        ProduceDetailActivity a = detail(10);
        tap(find(a, R.id.add_purchase));
        Dialog d = dialog();
        // Minus at the minimum batch leaves the count at 2.
        click(d, R.id.jian);
        assertEquals("2", text(d, R.id.count));
        // Typing below the minimum or above the stock reverts the field to 2.
        type(d, "1");
        assertEquals("2", text(d, R.id.count));
        type(d, "200");
        assertEquals("2", text(d, R.id.count));
        type(d, "21");
        assertEquals("已超出最大购买量!", lastToast());
        type(d, "20");
        // Clearing the recorded toasts makes sure the next one comes from the plus press, not from
        // the earlier 21.
        ShadowToast.reset();
        click(d, R.id.jia);
        assertEquals("已超出最大购买量!", lastToast());
        assertEquals("20", text(d, R.id.count));
        // 20 is the most accepted: 20 × 35.00 = 700.00.
        assertEquals("700.00", text(d, R.id.pur_all_price));
    }

    @Test
    public void plusBeyondStockAndZeroCountAreRefused() {
        ProduceDetailActivity a = detail(11);
        tap(find(a, R.id.standard_count));
        Dialog d = dialog();
        // Plus at 5 is refused: the count stays 5 and one toast is shown.
        click(d, R.id.jia);
        assertEquals("5", text(d, R.id.count));
        assertEquals(1, ShadowToast.shownToastCount());
        type(d, "0");
        click(d, R.id.pur_confirm);
        // Confirming 0 shows a second toast and keeps the dialog open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(d.isShowing());
    }

    @Test
    public void leavingBeforeTheCartAnswersAsksNothing() throws Exception {
        ProduceDetailActivity a = detail(1);
        tap(find(a, R.id.add_purchase));
        // The detail finishes while its dialog is still open, before the cart request answers.
        a.finish();
        click(dialog(), R.id.pur_confirm);
        // The add request reaches the service even after the finish; the cart is read straight
        // from the service until it holds product 1.
        waitFor(() -> new PurchaseOrderActivity().requestShopCars(context).stream().anyMatch(car -> car.getProductId() == 1));
        Thread.sleep(300);
        // The pause and the looper idle let any callback posted back to the main thread run before
        // checking that no question was shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog() instanceof CustomDialog);
    }

    @Test
    public void serviceRefusalIsToldAndNothingAsked() {
        ProduceDetailActivity a = detail(13);
        tap(find(a, R.id.standard_count));
        Dialog d = dialog();
        type(d, "95");
        click(d, R.id.pur_confirm);
        // The refusal arrives from a worker thread, so the toast is awaited; its text is the
        // service's message, and no question follows.
        waitFor(() -> lastToast() != null);
        assertEquals("酒店一次性拖鞋 超过限购数量100", lastToast());
        assertFalse(dialog() instanceof CustomDialog);
    }
}
