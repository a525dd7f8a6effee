/*
 * Drives the account screens reached from the main screen's member center and customer service
 * tab, against the service that the base test starts at the configured address. Each screen is
 * started from the intent the main screen fired. Each test then waits on the main looper until
 * data loaded in the background is shown, and compares the visible texts or the intent the screen
 * starts. The last test starts the same screens with bare intents and without signing in first,
 * and checks the empty-state toast each one shows.
 */
package com.taltaria.jxs.hwb;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.taltaria.jxs.hwb.control.agency.activitys.AccountCenterActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.CustomerServiceActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.MoreInfoActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.ReceiverAddressActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.utls.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the account screens the member center and the service tab open. */
public class AccountJobsTest extends Screens {
    /**
     * texts() ends every visible text with a newline, so each expected string ends in "\n" and
     * lists header, values and buttons in layout order.
     */
    @Test
    public void accountScreensOfTheMemberCenterShowTheAgencysData() {
        IndexActivity index = memberCenter();
        tap(index, R.id.account_center);
        // The screen is built from the intent the tap produced, so it gets the same extras the
        // main screen passed.
        final AccountCenterActivity account = start(AccountCenterActivity.class, opened(index, AccountCenterActivity.class));
        // The account data arrive through a worker thread; without this wait the comparison would
        // read empty fields.
        waitFor(() -> text(account, R.id.account_mobile).length() > 0);
        assertEquals("账户中心\n张记日用品批发部\n手机号：13800000001\n地址：浙江省杭州市西湖区文三路100号\n供货商：示例日用品供应中心\n"
                + "客服电话：4008001234\n修改登录密码\n", texts(account.getWindow().getDecorView()));

        tap(index, R.id.cash_volume);
        final CashVolumeActivity cash = start(CashVolumeActivity.class, opened(index, CashVolumeActivity.class));
        waitFor(() -> text(cash, R.id.cash_money).length() > 0);
        // In this pattern, (?s) lets . cross newlines and the leading .* skips the header texts.
        // [-0-9 :]{19} accepts a 19-character date-time made of digits, dashes, spaces and colons,
        // and .{19} accepts any 19 characters.
        assertTrue(texts(cash.getWindow().getDecorView()).matches("(?s).*现金券余额\n￥80.00\n使用记录\n使用\n-20.00\n[-0-9 :]{19}\n"
                + "订单号：DD00000006\n余额：80.00\n发放\n\\+100.00\n.{19}\n现金券发放\n余额：100.00\n"));

        tap(index, R.id.receiver_address);
        final ReceiverAddressActivity address = start(ReceiverAddressActivity.class, opened(index, ReceiverAddressActivity.class));
        // Waiting on child views rather than the adapter count ensures both rows are laid out
        // before getChildAt reads them.
        waitFor(() -> list(address, R.id.rv_address).getChildCount() == 2);
        assertEquals("张三\n13800000001\n默认地址\n文三路100号\n门店\n", texts(list(address, R.id.rv_address).getChildAt(0)));
        assertEquals("张小明\n13900000011\n仓前街道仓库3号\n仓库\n", texts(list(address, R.id.rv_address).getChildAt(1)));

        tap(index, R.id.moreinfo);
        MoreInfoActivity more = start(MoreInfoActivity.class, opened(index, MoreInfoActivity.class));
        tap(more, R.id.check_update);
        Intent download = nextStarted(more);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The expected download URI is the configured service_url with the apk path appended
        // directly, so service_url must end in a slash.
        assertEquals(Uri.parse(context.getString(R.string.service_url) + "apk/hwb-1.0.1.apk"), download.getData());
    }

    @Test
    public void hotlineSavedAtSignInIsShownAndCalled() {
        IndexActivity index = start(IndexActivity.class, signedIn("agency01", "123456"));
        // Signing in stores the hotline in shared preferences under "EMobile", and the service
        // screen reads it from there, so it is opened only after the preference is set.
        waitFor(() -> "4008001234".equals(SPUtils.get(context, "EMobile", "")));
        tap(index, R.id.rb_customer_service);
        CustomerServiceActivity service = start(CustomerServiceActivity.class, opened(index, CustomerServiceActivity.class));
        assertEquals("4008001234", text(service, R.id.service_mobile));
        // ACTION_CALL needs CALL_PHONE, so the permission is granted before the tap that should
        // start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(service, R.id.call_service);
        Intent call = nextStarted(service);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void accountScreensWithoutDataSaySo() {
        // With a bare intent and no sign-in, the screens receive no data and each shows its
        // empty-state toast instead.
        final CashVolumeActivity cash = start(CashVolumeActivity.class, new Intent());
        waitFor(() -> "暂无现金券".equals(lastToast()));
        assertEquals("", text(cash, R.id.cash_money));
        final ReceiverAddressActivity address = start(ReceiverAddressActivity.class, new Intent());
        waitFor(() -> "暂无收货地址".equals(lastToast()));
        assertEquals(0, list(address, R.id.rv_address).getAdapter().getItemCount());
        CustomerServiceActivity service = start(CustomerServiceActivity.class, new Intent());
        tap(service, R.id.call_service);
        assertEquals("暂无客服电话", lastToast());
        MoreInfoActivity more = start(MoreInfoActivity.class, new Intent());
        tap(more, R.id.check_update);
        assertEquals("已是最新版本", lastToast());
        // With no newer version, checking for updates only shows a toast and starts no screen, so
        // nextStarted returns null.
        assertEquals(null, nextStarted(more));
    }
}
