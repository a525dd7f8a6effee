/*
 * Shows an order's logistics: the waybill number, the carrier and its phone, as the order screens
 * send them. The copy control puts the number on the clipboard; tapping the phone dials it.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

public class LogisticsActivity extends BaseActivity {
    /**
     * Each bound view is null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.logistics_icon)
    ImageView logistics_icon;
    @BindView(R.id.logistics_num)
    TextView logistics_num;
    @BindView(R.id.logistics_company)
    TextView logistics_company;
    @BindView(R.id.logistics_phone)
    TextView logistics_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Binding has to follow setContentView, since it looks the ids up in that layout; the
        // setText calls below rely on it.
        ButterKnife.bind(this);
        // The toolbar title is fixed text, not taken from the intent.
        ToolbarManager.getInstance().initToolbar(this, "查看物流");
        // An absent extra gives null, which TextView shows as empty text; for the phone this makes
        // logisticsPhone return at once.
        logistics_num.setText(getIntent().getStringExtra("LogisticNum"));
        logistics_company.setText(getIntent().getStringExtra("LogisticCompany"));
        logistics_phone.setText(getIntent().getStringExtra("LogisticPhone"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled: it closes the screen, and super still runs for
        // every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.copy_num)
    public void copyNum() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text as shown, so a missing number puts an empty string on the clipboard.
        cmb.setText(logistics_num.getText().toString());
        ToastUtil.showToast(this, "已复制");
    }

    /**
     * Dials only when CALL_PHONE is granted; otherwise it asks for it (request code 1) and the
     * user taps again.
     */
    @OnClick(R.id.logistics_phone)
    public void logisticsPhone() {
        String phone = logistics_phone.getText().toString();
        // An empty phone would give a bare "tel:" URI, so nothing happens.
        if (phone.isEmpty()) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // ACTION_CALL dials at once instead of opening the dialer, which is why the CALL_PHONE
            // check above is needed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            IntentUtil.startActivitySafely(this, intent);
        }
    }
}
