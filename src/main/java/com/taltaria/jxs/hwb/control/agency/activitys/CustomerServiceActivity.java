/*
 * Shows the hotline stored under EMobile and dials it on a tap. A blank number only gives a toast.
 * Dialling needs CALL_PHONE; without it the code just requests the permission. No permission
 * result is handled here, so the user must tap again once it is granted.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

/**
 * 客服: shows the hotline saved as "EMobile" at login and calls it.
 */
public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.service_mobile)
    TextView service_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "客服中心");
        service_mobile.setText((String) SPUtils.get(this, "EMobile", ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.call_service)
    public void callService() {
        // The number is read back from the displayed text, so what is dialled is exactly what is
        // shown, trimmed.
        String phone = service_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "暂无客服电话");
        } else {
            gotoTelPhone(phone);
        }
    }

    private void gotoTelPhone(String phone) {
        // ACTION_CALL places the call without a dialer confirmation, which is why the permission
        // is checked first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            IntentUtil.startActivitySafely(this, intent);
        }
    }
}
