package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
 * 更多信息: the installed version, the server's version saved by IndexActivity ("AndroidVersion")
 * and the download of the saved "AndroidApkUrl" when the server's version is newer.
 */
public class MoreInfoActivity extends BaseActivity {
    @BindView(R.id.current_version)
    TextView current_version;
    @BindView(R.id.new_version)
    TextView new_version;
    private String versionName;
    private String androidVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "更多信息");
        versionName = getVersionName(this);
        androidVersion = (String) SPUtils.get(this, "AndroidVersion", "");
        current_version.setText("当前版本：" + versionName);
        new_version.setText("最新版本：" + androidVersion);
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

    @OnClick(R.id.check_update)
    public void checkUpdate() {
        String apkUrl = (String) SPUtils.get(this, "AndroidApkUrl", "");
        if (compareVersion(versionName, androidVersion) == 1 && !TextUtils.isEmpty(apkUrl)) {
            // a relative url is on the service's address
            if (!apkUrl.startsWith("http")) {
                apkUrl = getString(R.string.service_url) + apkUrl;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            IntentUtil.startActivitySafely(this, intent);
        } else {
            ToastUtil.showToast(this, "已是最新版本");
        }
    }

    public String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Compares the first three numbers of the versions, as IndexActivity does.
     *
     * @return 1 when new_ver is newer, 0 when equal, -1 when older or not readable
     */
    private int compareVersion(String old_ver, String new_ver) {
        try {
            String[] new_nums = new_ver.split("\\.");
            String[] old_nums = old_ver.split("\\.");
            for (int i = 0; i < 3; i++) {
                int n = Integer.parseInt(new_nums[i]);
                int o = Integer.parseInt(old_nums[i]);
                if (n != o) {
                    return n > o ? 1 : -1;
                }
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
