/*
 * Drives the buy-again screen against the test service: opened from an order's detail or with no
 * order at all, it lists that order's products with their counts, lets the count dialog change a
 * count within the product's limits, and hands the final counts to the quick order. open and
 * changeCount hold the shared steps: open waits for the list, which a worker thread fills, and
 * changeCount goes from the row's count view through the dialog's field to its right-hand button,
 * the same path the first test takes by hand.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseAgainActivity;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchaseAgainJobsTest extends OrderJobs {
    private static PurchaseAgainActivity open(Intent intent) {
        final PurchaseAgainActivity a = start(PurchaseAgainActivity.class, intent);
        // The list is filled off the main thread; more than two items means at least one product
        // row has arrived beside the item at position 0 and the totals row.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_product)).getAdapter().getItemCount() > 2);
        return a;
    }

    private static RecyclerView list(PurchaseAgainActivity a) {
        return (RecyclerView) a.findViewById(R.id.rv_product);
    }

    private static void changeCount(PurchaseAgainActivity a, int row, String count) {
        rows(list(a)).get(row).findViewById(R.id.product_count).performClick();
        ((EditText) dialog().findViewById(R.id.count)).setText(count);
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
    }

    @Test
    public void buyingAgainFromAnOrderTakesChangedCountsToTheQuickOrder() {
        login();
        // Order 6 is the source order here; the buy-again button of its detail starts the screen,
        // and that started intent is reused below.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("OrderId", 6));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.order_detail)).getAdapter() != null);
        tap(detail.findViewById(R.id.complet_again_purchase));
        PurchaseAgainActivity a = open(nextStarted(detail));
        assertEquals("酒店牙刷套装 规格: 编号:HWB-3001 库存:300 1件起批 满10件享折扣价 不限购 折扣价¥40.00 ¥45.00 数量 10",
                oneLine(rows(list(a)).get(1)));
        assertEquals("抽取式面巾纸 规格: 编号:HWB-3004 库存:1200 5件起批 不限购 折扣价¥16.00 ¥16.00 数量 30", oneLine(rows(list(a)).get(2)));
        rows(list(a)).get(1).findViewById(R.id.product_count).performClick();
        assertEquals("10", oneLine(dialog().findViewById(R.id.count)));
        dialog().findViewById(R.id.jia).performClick();
        dialog().findViewById(R.id.btn_common_dialog_double_right).performClick();
        assertEquals("11", oneLine(rows(list(a)).get(1).findViewById(R.id.product_count)));
        // Totals after the change: list prices give 45.00 × 11 = 495.00 plus 16.00 × 30 = 480.00,
        // so 975.00; discounted prices give 40.00 × 11 = 440.00 plus 480.00, so 920.00 paid, since
        // 11 still meets the 10-piece discount.
        assertEquals("商品总额： ¥975.00 运费： 免运费 实付款： ¥920.00", oneLine(rows(list(a)).get(3)));
        tap(a.findViewById(R.id.purchase_again));
        Intent next = nextStarted(a);
        assertEquals(FastOrderActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Integer> counts = new TreeMap<>();
        // The extra's key is this literal string; products are re-keyed by number into a TreeMap
        // so the printed order does not depend on the map the activity sent.
        for (Map.Entry<ProduceDetail, Integer> e : ((Map<ProduceDetail, Integer>) next.getSerializableExtra("Map<ProduceDetail,Integer>")).entrySet())
            counts.put(e.getKey().getPNum(), e.getValue());
        assertEquals("{HWB-3001=11, HWB-3004=30}", counts.toString());
        // The buy-again screen closes itself once it has handed off to the quick order.
        assertTrue(a.isFinishing());
        String quick = texts(start(FastOrderActivity.class, next).getWindow().getDecorView());
        // The quick order row shows the changed count with its discounted sum, 11 × 40.00 =
        // 440.00.
        assertTrue(quick, quick.contains("编号:HWB-3001\n库存:300\n11\n40.00\n440.00\n"));
    }

    @Test
    public void withoutAnOrderTheLatestPaidOneIsBoughtAgain() {
        login();
        PurchaseAgainActivity a = open(new Intent(context, PurchaseAgainActivity.class));
        // Without an OrderId the latest paid order is used; 3 items means a single product row
        // between position 0 and the totals row.
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertTrue(oneLine(rows(list(a)).get(1)).matches("一次性竹筷 .*编号:HWB-1003 .* 数量 120"));
    }

    @Test
    public void theCountDialogKeepsCountsWithinTheProductsLimits() {
        login();
        PurchaseAgainActivity a = open(new Intent(context, PurchaseAgainActivity.class).putExtra("OrderId", addOrder(10, 5)));
        // Each attempt is refused with its own toast and the count stays 5: zero, below the
        // minimum batch, above the stock, and above the maximum purchase; 20 is then accepted.
        String[][] tries = {{"0", "购买数量不能为0!"}, {"1", "不能低于起批量!"}, {"121", "库存不足!"}, {"21", "已超出最大购买量!"}};
        for (String[] t : tries) {
            changeCount(a, 1, t[0]);
            assertEquals(t[1], lastToast());
            assertEquals("5", oneLine(rows(list(a)).get(1).findViewById(R.id.product_count)));
        }
        changeCount(a, 1, "20");
        assertEquals("20", oneLine(rows(list(a)).get(1).findViewById(R.id.product_count)));
        rows(list(a)).get(1).findViewById(R.id.product_count).performClick();
        ((EditText) dialog().findViewById(R.id.count)).setText("0");
        // Minus on a typed 0 leaves 0 instead of going below it.
        dialog().findViewById(R.id.jian).performClick();
        assertEquals("0", oneLine(dialog().findViewById(R.id.count)));
    }
}
