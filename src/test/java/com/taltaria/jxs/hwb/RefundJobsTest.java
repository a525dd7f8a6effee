/*
 * Covers refunds of an order: the form opened from the detail's refund buttons, the product popup
 * with its per-row count and amount checks, reason, refund type, description and photos, the
 * submit with its prompts and the service's refusal, and the refund detail with its products, the
 * link back to the order and the negotiation log. Helpers open the form, open and submit the
 * popup, type into a row and fire its done action, choose a reason, and add photos through the
 * gallery path of the photo grid. Photos come from the camera or the gallery, at most five, and
 * failed uploads are told as toasts.
 */
package com.taltaria.jxs.hwb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.taltaria.jxs.hwb.control.order.activitys.ConsultActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.control.order.activitys.RefundActivity;
import com.taltaria.jxs.hwb.control.order.activitys.RefundDetailActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundJobsTest extends OrderJobs {
    /**
     * Base64 text decoded and written to a cache file that serves as an image the upload accepts.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** The refund form as the detail's 退款 of an order in stock opens it. */
    private RefundActivity openFromDetail(int orderId, int button) {
        login();
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("OrderId", orderId));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.order_detail)).getAdapter() != null);
        tap(detail.findViewById(button));
        // The stocking refund button closes the order detail as it opens the form.
        assertTrue(detail.isFinishing());
        return start(RefundActivity.class, nextStarted(detail));
    }

    /** Opens the product popup and returns its rows. */
    private static List<View> popup(RefundActivity a) {
        tap(a.findViewById(R.id.select_product));
        // The popup is read from the latest popup window shown by the application.
        return rows((RecyclerView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popular_product));
    }

    private static void type(View row, int id, String text) {
        EditText field = (EditText) row.findViewById(id);
        field.setText(text);
        // The done action runs the row's checks on the typed value.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void submitPopup(RefundActivity a) {
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.submit_product).performClick();
    }

    private static void reason(RefundActivity a, int position) {
        ((Spinner) a.findViewById(R.id.refund_spinner)).setSelection(position);
        // Idling the looper lets the spinner's selection listener run before the next step.
        shadowOf(a.getMainLooper()).idle();
    }

    private File image(String name, byte[] bytes) throws Exception {
        File f = new File(context.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Picks a file through the gallery path of the photo grid's add cell. */
    private static void pick(RefundActivity a, File f) {
        List<View> cells = rows((RecyclerView) a.findViewById(R.id.rv_photo));
        // The last cell of the photo grid holds the add button.
        cells.get(cells.size() - 1).findViewById(R.id.ll_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static int photos(RefundActivity a) {
        // One less than the item count, leaving out the add cell.
        return ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void refundOfChosenProductsReasonTypeAndPhotoIsSentAndShownInItsDetail() throws Exception {
        RefundActivity a = openFromDetail(4, R.id.stocking_refund);
        List<View> rows = popup(a);
        assertEquals(2, rows.size());
        rows.get(0).findViewById(R.id.ll_select).performClick();
        type(rows.get(0), R.id.refund_count, "30");
        // Choosing row 0 at count 30 sets its amount from the unit price: 30 × 10.50 = 315.00,
        // which becomes the form's refund money.
        assertEquals("315.00", oneLine(rows.get(0).findViewById(R.id.refund_price)));
        submitPopup(a);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_refund_product)).getAdapter().getItemCount());
        assertEquals("315.00", oneLine(a.findViewById(R.id.refund_money)));
        reason(a, 1);
        ((RadioButton) a.findViewById(R.id.returns_refunds)).setChecked(true);
        ((EditText) a.findViewById(R.id.description)).setText("压坏了");
        // Storage permission is granted before picking so the file can be read.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(a, image("goods.png", Base64.getDecoder().decode(PNG)));
        waitFor(() -> photos(a) == 1);
        tap(a.findViewById(R.id.submit));
        // The submit answers from a worker thread; its success toast is awaited, and the form
        // closes.
        waitFor(() -> "退款请求成功".equals(lastToast()));
        assertTrue(a.isFinishing());
        final RefundDetailActivity detail = start(RefundDetailActivity.class, new Intent(context, RefundDetailActivity.class).putExtra("OrderId", 4));
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_refund_product)).getAdapter().getItemCount() == 1);
        String shown = texts(detail.getWindow().getDecorView());
        // The chosen reason and refund type and the 315.0 amount are shown in the refund's detail.
        assertTrue(shown, shown.contains("请等待卖家处理\n退款类型\n退货退款\n订单状态\n备货中\n退款金额\n¥315.0\n退款原因\n商品质量问题\n"));
        assertTrue(shown, shown.contains("一次性打包餐盒 750ml\n编号:HWB-1004\n退款数量：30\n退款金额：315.00\n"));
    }

    @Test
    public void refundDetailShowsTheRefundItsProductsTheOrderAndTheNegotiationLog() {
        login();
        RefundDetailActivity none = start(RefundDetailActivity.class, new Intent(context, RefundDetailActivity.class).putExtra("OrderId", 1));
        tap(none.findViewById(R.id.tv_consult));
        // Order 1 has no refund, so negotiation opens nothing.
        assertNull(nextStarted(none));
        final OrderDetailActivity order = start(OrderDetailActivity.class, new Intent(context, OrderDetailActivity.class).putExtra("OrderId", 3));
        waitFor(() -> ((RecyclerView) order.findViewById(R.id.order_detail)).getAdapter() != null);
        tap(order.findViewById(R.id.paid_return));
        // The paid-order refund button leaves the order detail open.
        assertFalse(order.isFinishing());
        final RefundDetailActivity a = start(RefundDetailActivity.class, nextStarted(order));
        final RecyclerView products = (RecyclerView) a.findViewById(R.id.rv_refund_product);
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.matches("退款详情\n请等待卖家处理\n退款类型\n仅退款\n订单状态\n已付款\n退款金额\n¥16.0\n退款原因\n商品质量问题\n"
                + "退款编号\nTK00000001\n申请时间\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n退款商品\n"
                + "一次性塑料杯 200ml\n编号:HWB-1002\n退款数量：2\n退款金额：16.00\n查看订单\n协商历史\n"));
        // FormatOrderTime puts a space in place of the T and drops the fraction of a second.
        assertEquals("2017-05-02 14:07:09", a.FormatOrderTime("2017-05-02T14:07:09.53"));
        rows(products).get(0).performClick();
        assertEquals("退款状态： 退款中... 退款数量： 2 退款金额： 16.0", oneLine(dialog().getWindow().getDecorView()));
        tap(a.findViewById(R.id.order_detail));
        Intent next = nextStarted(a);
        // Viewing the order opens the order detail for order 3.
        assertEquals(OrderDetailActivity.class.getName() + " 3", next.getComponent().getClassName() + " " + next.getIntExtra("OrderId", 0));
        tap(a.findViewById(R.id.tv_consult));
        ConsultActivity log = start(ConsultActivity.class, nextStarted(a));
        // The log's rows are matched as text, with each timestamp by pattern.
        String lines = rowTexts((RecyclerView) log.findViewById(R.id.rv_consult)).toString();
        assertTrue(lines, lines.matches("\\[张记日用品批发部\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n发起退款申请，退款金额¥16.00，原因：商品质量问题, "
                + "示例日用品供应中心\n.*\n已收到退款申请，正在核实]"));
    }

    @Test
    public void eachMissingChoiceGetsItsPromptAndTheServiceTellsWhatItRefuses() {
        RefundActivity a = openFromDetail(2, R.id.paid_return);
        // The prompts come in order: product, then reason, then refund type.
        tap(a.findViewById(R.id.submit));
        assertEquals("请选择商品", lastToast());
        popup(a).get(0).findViewById(R.id.ll_select).performClick();
        submitPopup(a);
        tap(a.findViewById(R.id.submit));
        assertEquals("请选择退款原因", lastToast());
        reason(a, 3);
        tap(a.findViewById(R.id.submit));
        assertEquals("请选择退款类型", lastToast());
        ((RadioButton) a.findViewById(R.id.returns_refunds)).setChecked(true);
        ((EditText) a.findViewById(R.id.refund_money)).setText("999");
        View submit = a.findViewById(R.id.submit);
        // Submit is checked right after the tap while this block holds the service's monitor, so
        // the assertion sees the button disabled while the request is pending.
        synchronized (service) {
            tap(submit);
            assertFalse(submit.isEnabled());
        }
        // The service refuses an amount over the paid one; its message is shown and submit is
        // enabled again, and the form stays open.
        waitFor(() -> "退款金额不能超过实付金额".equals(lastToast()) && submit.isEnabled());
        assertFalse(a.isFinishing());
    }

    @Test
    public void thePopupKeepsCountsAndAmountsWithinTheOrderAndLeavesOutCountsOfZero() {
        RefundActivity a = openFromDetail(4, R.id.stocking_refund);
        View row = popup(a).get(1);
        row.findViewById(R.id.ll_select).performClick();
        type(row, R.id.refund_count, "21");
        // Row 1 holds 20 pieces in the order, so 21 is refused.
        assertEquals("不能大于订单中该商品的总数量", lastToast());
        // The count falls back to the order's 20 and the amount to its full 440.00.
        assertEquals("20 440.00", oneLine(row.findViewById(R.id.refund_count)) + " " + oneLine(row.findViewById(R.id.refund_price)));
        type(row, R.id.refund_price, "440.01");
        // The amount cannot pass the row's 440.00 total.
        assertEquals("不能大于订单中该商品的总价格:440.00", lastToast());
        type(row, R.id.refund_price, ".");
        // A lone dot is not a number, and the amount falls back to 440.00.
        assertEquals("440.00", oneLine(row.findViewById(R.id.refund_price)));
        type(row, R.id.refund_price, "100");
        RecyclerView rows = (RecyclerView) row.getParent();
        // Rebinding the rows shows that 100 was kept in the data, not just in the field.
        rows.getAdapter().notifyDataSetChanged();
        row = rows(rows).get(1);
        assertEquals("20 100", oneLine(row.findViewById(R.id.refund_count)) + " " + oneLine(row.findViewById(R.id.refund_price)));
        submitPopup(a);
        assertEquals("100.00", oneLine(a.findViewById(R.id.refund_money)));
        row = popup(a).get(1);
        // A count of 0 leaves the product out when the popup is submitted.
        type(row, R.id.refund_count, "0");
        submitPopup(a);
        // With no products left, the bottom part is hidden, the money is 0 and submit prompts for
        // a product again.
        assertEquals(View.GONE, a.findViewById(R.id.ll_rv_bottom).getVisibility());
        assertEquals("0", oneLine(a.findViewById(R.id.refund_money)));
        tap(a.findViewById(R.id.submit));
        assertEquals("请选择商品", lastToast());
    }

    @Test
    public void photosComeFromCameraOrGalleryFiveAtMostAndFailedUploadsAreTold() throws Exception {
        RefundActivity a = openFromDetail(2, R.id.paid_return);
        tap(a.findViewById(R.id.photo));
        // The first photo tap only asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Anything queued by the first tap is drained so the next read is the capture intent.
        shadowOf(a).getNextStartedActivityForResult();
        tap(a.findViewById(R.id.photo));
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera reply carries its bitmap under data; an 8 × 8 bitmap becomes the first photo.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitFor(() -> photos(a) == 1);
        // An empty file fails to upload and is told as a toast.
        pick(a, image("empty.png", new byte[0]));
        waitFor(() -> "上传失败".equals(lastToast()));
        pick(a, new File(context.getCacheDir(), "gone.png"));
        // A file that does not exist is told as its own toast.
        waitFor(() -> "文件不存在".equals(lastToast()));
        File png = image("goods.png", Base64.getDecoder().decode(PNG));
        // Four more picks of the image file take the grid from 2 to 5 photos.
        for (int n = 2; n <= 5; n++) {
            pick(a, png);
            final int count = n;
            waitFor(() -> photos(a) == count);
        }
        tap(a.findViewById(R.id.photo));
        // At five photos another tap is refused with the limit toast.
        waitFor(() -> "上传图片不能超过5张".equals(lastToast()));
    }
}
