/*
 * Drives the payment job against the stub service, from an unpaid order's detail to the pay screen
 * and on to the success screen. openPay makes the walk from detail to pay screen, and each test
 * then checks the voucher deduction, the payable amount and what submitting does. Every test logs
 * in before opening any screen. One test sets StubService.paymentsAccepted first, and the others
 * rely on billing answering that the order stays unpaid.
 */
package com.taltaria.jxs.hwb;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.activitys.ConfirmOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderPayActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PaySucceedActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.OrderSpeedParameter;

import org.junit.Test;

import java.util.Collections;

import stub.StubService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying an order (订单支付) from its detail, and the success screen. */
public class PaymentJobsTest extends CheckoutJobs {
    /**
     * Opens order 1's detail and waits until the unpaid bottom menu shows and the paid one is
     * gone. It then taps pay now, checks that the started intent carries OrderId 1 and MoneyX
     * 438.0, and starts the pay screen from that intent. It returns once the price field reads
     * amount, because the price is filled in only after the screen loads.
     */
    private OrderPayActivity openPay(String amount) {
        final OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("OrderId", 1));
        waitFor(() -> detail.findViewById(R.id.bottom_menu_non_paid).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.bottom_menu_paid).getVisibility() == View.GONE);
        tap(detail, R.id.non_paid_immediately);
        Intent pay = nextStarted(detail);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("OrderId", 0));
        assertEquals(438.0, pay.getDoubleExtra("MoneyX", 0), 0);
        final OrderPayActivity screen = start(OrderPayActivity.class, pay);
        waitFor(() -> amount.equals(text(screen, R.id.fprice)));
        return screen;
    }

    @Test
    public void unpaidOrderPaysFromItsDetailAndBillingAnswersUnpaid() {
        login();
        // With the voucher applied by default, the 438 order less 80 of voucher money leaves
        // 358.00 to pay.
        OrderPayActivity pay = openPay("358.00");
        assertEquals("可抵扣¥80.00", text(pay, R.id.tv_cash_volume));
        assertTrue(((CompoundButton) pay.findViewById(R.id.account_pay)).isChecked());
        // Tapping use_cash drops the voucher, so the price goes back to the full 438.00.
        tap(pay, R.id.use_cash);
        assertEquals("438.00", text(pay, R.id.fprice));
        View submit = pay.findViewById(R.id.submit);
        // The tap and the disabled check happen while the test holds service's monitor, so
        // anything synchronized on service waits until the check has seen submit turned off.
        synchronized (service) {
            tap(submit);
            assertFalse(submit.isEnabled());
        }
        // Billing answers that bill payment is not open, so the screen only toasts and re-enables
        // submit. It starts nothing, stays open, and order 1 is still first in the orders(1001)
        // list.
        waitFor(() -> "账单支付未开通，订单未支付，请在电脑端完成支付".equals(lastToast()) && submit.isEnabled());
        assertNull(nextStarted(pay));
        assertFalse(pay.isFinishing());
        assertEquals(1, orders(1001).get(0).getOrderId());
    }

    @Test
    public void acceptedPaymentUsesTheVoucherAndShowsSuccess() {
        // Set before login and before submitting, so the submit below is accepted.
        StubService.paymentsAccepted = true;
        login();
        final OrderPayActivity pay = openPay("358.00");
        tap(pay, R.id.submit);
        waitFor(() -> pay.isFinishing());
        Intent done = nextStarted(pay);
        assertEquals(PaySucceedActivity.class.getName(), done.getComponent().getClassName());
        // After acceptance, order 1 heads the orders(1002) list with 80.0 of voucher money used,
        // and the agency's voucher money drops to 0, so all 80 went into this order.
        OrderList paid = orders(1002).get(0);
        assertEquals(1, paid.getOrderId());
        assertEquals(80.0, paid.getCashUsedMoney(), 0);
        assertEquals(0.0, pay.requestAgencyCash(context).getMoney(), 0);
        final PaySucceedActivity success = start(PaySucceedActivity.class, done);
        final RecyclerView like = (RecyclerView) success.findViewById(R.id.rv_like);
        // The like list fills after the success screen starts, so the test waits for its six
        // products before reading the first row.
        waitFor(() -> like.getAdapter().getItemCount() == 6);
        assertTrue(texts(row(like, 0)).startsWith("一次性竹筷\n折扣价¥4.00\n"));
        // Home starts the index at item 0, and check order starts the order list with OrderId 1.
        tap(success, R.id.home_page);
        Intent home = nextStarted(success);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("ITEM", -1));
        tap(success, R.id.check_order);
        Intent list = nextStarted(success);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("OrderId", 0));
    }

    @Test
    public void voucherPaysAtMostTheAmountAndOtherPayTypesStayUnchecked() {
        String token = login("agency02", "654321");
        // A second agency places a fresh 32.00 order of a single Product(5, 10), so its voucher
        // can be checked against a smaller amount.
        int orderId = new ConfirmOrderActivity().requestOrderSpeed(context, new OrderSpeedParameter(token, "32.00", 0,
                Collections.singletonList(new OrderSpeedParameter.Product(5, 10))));
        final OrderPayActivity pay = start(OrderPayActivity.class, new Intent().putExtra("OrderId", orderId).putExtra("MoneyX", 32.0));
        waitFor(() -> "0.00".equals(text(pay, R.id.fprice)));
        // The voucher covers at most the amount: 32.00 off a 32.00 order leaves 0.00, and account
        // payment is then left unchecked.
        assertEquals("可抵扣¥32.00", text(pay, R.id.tv_cash_volume));
        assertFalse(((CompoundButton) pay.findViewById(R.id.account_pay)).isChecked());
    }
}
