/*
 * Exercises the quick order screen: rows coming from buy again, from a detail's quick buy or from
 * a stored draft, picking a row's product by number, counts kept within each product's limits,
 * products added from the search screen, the voucher in the footer, delete mode and submit.
 * openQuick sets the shared quick and list fields and waits for the refresh to end; footer and
 * count read and drive rows of that list. The draft of rows survives a closed screen and is
 * cleared once an order is placed. The search screen's own count checks are tested directly as
 * well.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.order.activitys.ConfirmOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FOSearchActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseAgainActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.ProductWithCount;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick order (快速下单): its rows, products, counts, voucher, delete mode and submit. */
public class QuickOrderJobsTest extends CheckoutJobs {
    /**
     * Set by openQuick or by hand before use; footer and count rely on both.
     */
    private FastOrderActivity quick;
    private RecyclerView list;

    private void openQuick(Intent intent) {
        quick = start(FastOrderActivity.class, intent);
        list = (RecyclerView) quick.findViewById(R.id.rv_fast_order);
        // Rows are loaded while the refresh layout spins, so tests read them only after it stops.
        waitFor(() -> !((SwipeRefreshLayout) quick.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    private View footer() {
        // The last adapter item is the footer with the voucher and the totals.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void buyAgainRowsWithoutVoucherBecomeAnOrder() {
        login();
        Intent again = new Intent();
        again.putExtra("OrderId", 4);
        final PurchaseAgainActivity purchaseAgain = start(PurchaseAgainActivity.class, again);
        final RecyclerView againRows = (RecyclerView) purchaseAgain.findViewById(R.id.rv_product);
        waitFor(() -> againRows.getAdapter() != null && againRows.getAdapter().getItemCount() > 2);
        tap(purchaseAgain, R.id.purchase_again);
        openQuick(nextStarted(purchaseAgain));
        // Buy again of order 4 brings HWB-1004 with its count: 40 × 10.50 = 420.00.
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-1004\n库存:800\n40\n10.50\n420.00\n"));
        assertTrue(texts(footer()).contains("可抵扣¥80.00\n"));
        // The voucher of 80.00 is taken off by default: 860.00 − 80.00 = 780.00 paid.
        assertTrue(texts(footer()).endsWith("¥860.00\n实付款：\n¥780.00\n"));
        tap(footer(), R.id.isSelected);
        // Unticking the voucher puts the payable amount back to the full 860.00.
        assertTrue(texts(footer()).endsWith("¥860.00\n实付款：\n¥860.00\n"));
        tap(quick, R.id.submit);
        Intent next = nextStarted(quick);
        assertEquals(860.0, next.getDoubleExtra("MoneyX", 0), 0);
        // The default passed is true, so false here comes from the extra itself.
        assertFalse(next.getBooleanExtra("IsCashVolume", true));
        assertEquals(2, ((List<?>) next.getSerializableExtra("ProductWithCount")).size());
        final ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, next);
        // The confirm screen loads its amount asynchronously before payment can be tapped.
        waitFor(() -> "860.00".equals(text(confirm, R.id.amount_paid)));
        tap(confirm, R.id.payment);
        waitFor(() -> confirm.isFinishing());
        OrderList made = orders(1001).get(0);
        assertEquals(860.0, made.getMoneyX(), 0);
        // Once the order is placed the stored draft of rows is cleared.
        assertNull(quick.getMaps());
    }

    @Test
    public void detailQuickBuyRowStaysAsTheDraft() {
        login();
        Intent quickBuy = new Intent();
        // Product 10 is fetched from the service directly and sent as a quick buy with count 2.
        quickBuy.putExtra("ProduceDetail", new ProduceDetailActivity().requestProductDetail(context, 10, null));
        quickBuy.putExtra("count", 2);
        ActivityController<FastOrderActivity> first = Robolectric.buildActivity(FastOrderActivity.class, quickBuy).setup();
        quick = first.get();
        list = (RecyclerView) quick.findViewById(R.id.rv_fast_order);
        // 2 × 35.00 = 70.00 for the quick buy row.
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-2005\n库存:120\n2\n35.00\n70.00\n"));
        // Full teardown, then a fresh screen with an empty intent must still show the draft row.
        first.pause().stop().destroy();
        openQuick(new Intent());
        // 3 items: position 0, the one draft row and the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-2005\n库存:120\n2\n"));
    }

    @Test
    public void rowProductPickedByNumberAndCountWithinLimits() {
        login();
        openQuick(new Intent());
        tap(footer(), R.id.add_item);
        // The add-row button in the footer adds blank rows, giving 12 items.
        assertEquals(12, list.getAdapter().getItemCount());
        tap(row(list, 1), R.id.fast1_goods_num);
        View search = dialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.fo_pnum_input)).setText("hwb-2005");
        tap(search, R.id.fo_pnum_search);
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_pnum_result);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tap(row(found, 0));
        assertFalse(dialog().isShowing());
        // Picking fills the row at the product's minimum batch: 2 × 35.00 = 70.00, and the search
        // dialog closes.
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-2005\n库存:120\n2\n35.00\n70.00\n"));
        tap(row(list, 2), R.id.fast1_goods_num);
        search = dialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.fo_pnum_input)).setText("HWB-2005");
        tap(search, R.id.fo_pnum_search);
        final RecyclerView again = (RecyclerView) search.findViewById(R.id.rv_pnum_result);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        tap(row(again, 0));
        // The same product picked for a second row is refused with a toast, and the dialog stays
        // for the test to dismiss.
        assertEquals("该商品已在列表中", lastToast());
        dialog().dismiss();
        // Each attempt is refused with its own toast: zero, below the minimum batch, over the
        // stock of 120, over the maximum purchase.
        String[][] tries = {{"0", "购买数量不能为0!"}, {"1", "不能低于起批量!"}, {"121", "库存不足!"}, {"21", "已超出最大购买量!"}};
        for (String[] t : tries) {
            count(t[0]);
            assertEquals(t[1], lastToast());
        }
        // After all refusals the row still holds its count of 2.
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-2005\n库存:120\n2\n"));
        count("20");
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-2005\n库存:120\n20\n35.00\n700.00\n"));
        // 20 × 35.00 = 700.00, less the 80.00 voucher gives 620.00 paid.
        assertTrue(texts(footer()).contains("¥700.00\n实付款：\n¥620.00\n"));
    }

    private void count(String count) {
        tap(row(list, 1), R.id.fast1_count);
        View box = dialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.count)).setText(count);
        // The right-hand button of the count dialog confirms the typed value.
        tap(box, R.id.btn_common_dialog_double_right);
    }

    @Test
    public void searchAddsCountedProductsToTheRows() {
        login();
        openQuick(new Intent());
        tap(quick, R.id.add_product);
        // The search is started for a result; Robolectric does not launch it, so the test starts
        // it from the recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(quick).getNextStartedActivityForResult();
        final FOSearchActivity search = start(FOSearchActivity.class, asked.intent);
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_product);
        // Unfiltered, the search shows 10 products.
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        ((EditText) search.findViewById(R.id.input_pnum)).setText("HWB-300");
        // The number filter HWB-300 narrows the list to 4 rows.
        waitFor(() -> found.getAdapter().getItemCount() == 4);
        assertTrue(texts(row(found, 0)).startsWith("酒店牙刷套装\n"));
        typeCount(row(found, 0), "10");
        tap(row(found, 0), R.id.add_count);
        typeCount(row(found, 3), "7");
        tap(row(found, 3), R.id.sub_count);
        // Typed 10 then plus gives 11, typed 7 then minus gives 6: 11 × 40.00 + 6 × 16.00 = 440.00
        // + 96.00 = 536.00 across 2 products.
        assertEquals("536.00 总计2种", text(search, R.id.totall_price) + " " + text(search, R.id.totall_num));
        tap(search, R.id.immediately_add);
        assertTrue(search.isFinishing());
        // The result is handed back by hand, since Robolectric does not deliver it.
        shadowOf(quick).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Two product rows plus position 0 and the footer make 4 items.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-3001\n库存:300\n11\n40.00\n440.00\n"));
        assertTrue(texts(row(list, 2)).startsWith("编号:HWB-3004\n库存:1200\n6\n16.00\n96.00\n"));
    }

    @Test
    public void searchCountsKeepMinimumStockAndMaxPay() {
        login();
        final FOSearchActivity search = start(FOSearchActivity.class, new Intent());
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_product);
        ((EditText) search.findViewById(R.id.input_pnum)).setText("HWB-200");
        waitFor(() -> found.getAdapter().getItemCount() == 6);
        // Row 5's plus is disabled.
        assertFalse(row(found, 5).findViewById(R.id.add_count).isEnabled());
        View mop = row(found, 4);
        // Each typed count is refused with its toast and the row keeps its count of 0.
        String[][] tries = {{"1", "不能小于起批量"}, {"121", "库存不足"}, {"21", "超出了最大购买量"}};
        for (String[] t : tries) {
            typeCount(mop, t[0]);
            assertEquals(t[1], lastToast());
            assertEquals("0", text(row(found, 4), R.id.count));
        }
        typeCount(row(found, 4), "20");
        tap(row(found, 4), R.id.add_count);
        assertEquals("超出了最大购买量", lastToast());
        typeCount(row(found, 4), "2");
        tap(row(found, 4), R.id.sub_count);
        assertEquals("不能小于起批量", lastToast());
        // Only row 4 is counted: its minimum of 2 at 35.00 gives 70.00 for one product.
        assertEquals("70.00 总计1种", text(search, R.id.totall_price) + " " + text(search, R.id.totall_num));
    }

    private static void typeCount(View row, String count) {
        EditText box = (EditText) row.findViewById(R.id.count);
        box.requestFocus();
        box.setText(count);
        // The done action makes the row check the typed count, and idling the main looper runs the
        // work it posts before the test reads the row.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteModeRemovesTheCheckedRows() {
        login();
        Map<ProduceDetail, Integer> draft = new LinkedHashMap<>();
        draft.put(new ProduceDetailActivity().requestProductDetail(context, 12, null), 10);
        draft.put(new ProduceDetailActivity().requestProductDetail(context, 15, null), 5);
        // A draft stored through another BaseActivity instance is what the quick order then opens
        // with.
        new BaseActivity().setMaps(draft);
        openQuick(new Intent());
        // The menu item switches submit into delete mode, as its label shows.
        shadowOf(quick).clickMenuItem(R.id.activity_state);
        assertEquals("删除", text(quick, R.id.submit));
        tap(quick, R.id.submit);
        // Deleting with nothing checked only prompts.
        assertEquals("请选择要删除的商品", lastToast());
        tap(row(list, 1), R.id.fast_order_selected);
        tap(quick, R.id.submit);
        tap(dialog().getWindow().getDecorView(), R.id.btn_common_dialog_double_right);
        shadowOf(quick).clickMenuItem(R.id.activity_state);
        assertEquals("提交订单", text(quick, R.id.submit));
        // After deleting HWB-3001 and leaving delete mode, 3 items remain with HWB-3004 as the
        // only row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).startsWith("编号:HWB-3004\n"));
        tap(quick, R.id.submit);
        List<ProductWithCount> sent = (List<ProductWithCount>) nextStarted(quick).getSerializableExtra("ProductWithCount");
        // Only product 15, the row that was kept, is submitted.
        assertEquals(15, sent.get(0).getpDetail().getId());
        assertEquals(1, sent.size());
    }

    @Test
    public void submitWithoutProductsAsksForThem() {
        login();
        openQuick(new Intent());
        tap(footer(), R.id.add_item);
        tap(quick, R.id.submit);
        // Blank rows alone are refused with a prompt and nothing is started.
        assertEquals("请先添加商品", lastToast());
        assertNull(nextStarted(quick));
    }
}
