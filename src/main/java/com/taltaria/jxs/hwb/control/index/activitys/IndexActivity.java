/*
 * Hosts the main screen: a ViewPager with two fragment pages, switched by two bottom buttons, plus
 * buttons that open separate activities. onCreate binds the views, builds the icon and fragment
 * lists, sets the pager adapter and picks the starting tab from the intent's ITEM extra. It then
 * starts a background config request whose result reaches the main thread through the handler as
 * message 3. There, a newer version shows a notification, and the config values are saved to
 * preferences. The position field carries the selected tab into onRestart, where the intent is
 * read again, and the back key must be pressed twice within two seconds to leave for the home
 * screen.
 */
package com.taltaria.jxs.hwb.control.index.activitys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.control.agency.activitys.CustomerServiceActivity;
import com.taltaria.jxs.hwb.control.agency.activitys.MoreInfoActivity;
import com.taltaria.jxs.hwb.control.order.activitys.FastOrderActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.agency.SysConfig;
import com.taltaria.jxs.hwb.model.agency.SysConfigResult;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 主界面
 */
public class IndexActivity extends BaseActivity implements BlankFragment.OnFragmentInteractionListener {

    /**
     * Static, so every instance shares the flag. It is true only during the two-second window
     * after the first back press.
     */
    private static boolean isExit = false;

    @BindView(R.id.rb_home_page)
    Button rb_home_page;
    @BindView(R.id.rb_purchase_order)
    Button rb_purchase_order;
    @BindView(R.id.rb_customer_service)
    Button rb_customer_service;
    @BindView(R.id.rb_personal_center)
    Button rb_personal_center;
    @BindView(R.id.btn_fast_order)
    ImageButton btn_fast_order;
    @BindView(R.id.index_vp)
    ViewPager index_vp;

    /**
     * Icons for the two tab buttons, in the order initDate builds them; changeColor reads them by
     * index 0 to 3.
     */
    private List<Drawable> drawables;
    /**
     * Index 0 holds HomePageFragment and index 1 MemberCenterFragment; the casts on
     * fragments.get(1) and the tab positions depend on this order.
     */
    private List<BlankFragment> fragments;
    /**
     * Selected tab, 0 or 1. processExtraData falls back to it when the intent carries no usable
     * ITEM value.
     */
    private int position;
    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Installed version name, read on the main thread by checkVersion before the request thread
     * starts; null if the package lookup fails.
     */
    private String versionName;
    /**
     * Written by the request thread in checkVersion and read in handleMessage. Message 3 is sent
     * only after a non-null value is stored here.
     */
    private SysConfig sysConfig;

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views and preferences.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears the double-back flag, with the same effect as the delayed runnable in
                // onKeyDown.
                case 2:
                    isExit = false;
                    break;
                case 3:
                    String androidVersionNew = sysConfig.getAndroidVersion();
                    String androidApkUrlNew = sysConfig.getAndroidApkUrl();
                    int maxStockNew = sysConfig.getMaxStock();
                    int batch = sysConfig.getBatch();
                    // compareVersion returns 1 only when the server version is newer than the
                    // installed one, and only then is a notification shown. Missing parts count as 0
                    // and a null version as no update.
                    if (compareVersion(versionName, androidVersionNew) == 1)
                        sendNotification();
                    // The config is saved whether or not an update was found.
                    saveAndroidInfo(androidVersionNew, androidApkUrlNew, maxStockNew, batch);
                    break;
            }
        }
    };

    /**
     * A null URL or version leaves the stored value unchanged, while MaxStock and Batch are
     * written on every call.
     */
    private void saveAndroidInfo(String androidVersionNew, String androidApkUrlNew, int maxStockNew, int batch) {
        if (androidApkUrlNew != null)
            SPUtils.put(this, "AndroidApkUrl", androidApkUrlNew);
        if (androidVersionNew != null)
            SPUtils.put(this, "AndroidVersion", androidVersionNew);
        SPUtils.put(this, "MaxStock", maxStockNew);
        SPUtils.put(this, "Batch", batch);
    }

    /**
     * Replaces the handler used for message 3 and for the delayed reset in onKeyDown. Messages
     * already queued on the previous handler are still delivered to it.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initDate and initView, which use the bound buttons and
        // pager. initDate must precede initView, whose adapter and processExtraData read the
        // fragment and icon lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        initDate();
        initView();
        checkVersion();
    }

    private void initDate() {
        drawables = new ArrayList<>();
        int[] resid = {R.drawable.home_page1, R.drawable.home_page2, R.drawable.personal_center1, R.drawable.personal_center2};
        for (int id : resid) {
            Drawable drawable = getResources().getDrawable(id);
            // setCompoundDrawables draws with the drawable's current bounds, so the icons would
            // not show without setting bounds from the minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawables.add(drawable);
        }

        fragments = new ArrayList<>();
        fragments.add(HomePageFragment.newInstance());
        fragments.add(MemberCenterFragment.newInstance());
    }

    private void initView() {
        index_vp.setAdapter(new IndexPagerAdapter(getSupportFragmentManager()));
        processExtraData();
    }

    // 根据position修改颜色
    private void changeColor(int position) {
        // For 0, the home button gets icon 0 and blue text and the other button gets icon 3 and
        // gray text. Any other value gives icons 1 and 2 with the colors swapped, marking the
        // member tab as selected.
        if (position == 0) {
            rb_home_page.setCompoundDrawables(null, drawables.get(0), null, null);
            rb_personal_center.setCompoundDrawables(null, drawables.get(3), null, null);
            rb_home_page.setTextColor(getResources().getColor(R.color.blue3));
            rb_personal_center.setTextColor(getResources().getColor(R.color.gray12));
        } else {
            rb_home_page.setCompoundDrawables(null, drawables.get(1), null, null);
            rb_personal_center.setCompoundDrawables(null, drawables.get(2), null, null);
            rb_home_page.setTextColor(getResources().getColor(R.color.gray12));
            rb_personal_center.setTextColor(getResources().getColor(R.color.blue3));
        }
    }

    /**
     * 最新版发布通知
     */
    private void sendNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
        nb.setContentTitle(getResources().getString(R.string.app_name));
        nb.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.mihui));
        nb.setContentText("有新版本可以更新啦！");
        nb.setSmallIcon(R.drawable.mihui);
        nb.setWhen(System.currentTimeMillis());
        nb.setAutoCancel(true);
        //声音
        nb.setDefaults(Notification.DEFAULT_SOUND);
        //创建activity的意图
        Intent intent = new Intent(this, MoreInfoActivity.class);
        intent.putExtra("IsUpdate", false);

        // FLAG_UPDATE_CURRENT with request code 1 reuses one PendingIntent and replaces its
        // extras. The fixed id 5800 makes a later notification replace an earlier one rather than
        // stacking.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        nb.setContentIntent(pendingIntent);  //关联intent
        manager.notify(5800, nb.build());

    }

    //    通过点击切换不同的页面
    private void clickMenu(int position) {
        changeColor(position);
        // Passing false jumps straight to the page without the swipe animation.
        index_vp.setCurrentItem(position, false);
    }

    private void checkVersion() {
        versionName = getVersionName(this);
        // The request runs off the main thread because Android forbids network calls there. When
        // it yields null, no message is sent, so nothing is shown or saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sysConfig = requestGetSysConfig(IndexActivity.this);
                if (sysConfig != null) {
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * 获取当前版本的版本名
     *
     * @param context 上下文信息
     * @return 返回当前版本的版本名
     */
    public String getVersionName(Context context) {
        String versionName = null;
        try {
            //获取程序的包管理器
            PackageManager packageManager = context.getPackageManager();
            //获取包管理的包信息
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            //获取版本号
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @Description: 对比版本号
     * @return 0，相等，1大于，-1小于
     */
    private int compareVersion(String old_ver, String new_ver) {
        // -1 stays whenever a >= test fails, so it also covers a server version older than the
        // installed one.
        int result = -1;
        if (old_ver == null || new_ver == null) return result;

        Log.i("TAG", "new_ver:===" + new_ver + "    old_ver:==" + old_ver);

        String[] new_nums = (new_ver + ".0.0").split("\\.");
        String[] old_nums = (old_ver + ".0.0").split("\\.");
        if (Integer.parseInt(new_nums[0]) >= Integer.parseInt(old_nums[0])) {// 一级版本号大
            if (Integer.parseInt(new_nums[0]) == Integer.parseInt(old_nums[0])) {// 一级版本号相同
                if (Integer.parseInt(new_nums[1]) >= Integer.parseInt(old_nums[1])) {// 二级版本号大
                    if (Integer.parseInt(new_nums[1]) == Integer.parseInt(old_nums[1])) {// 二级版本号相同
                        if (Integer.parseInt(new_nums[2]) >= Integer.parseInt(old_nums[2])) {
                            if (Integer.parseInt(new_nums[2]) == Integer.parseInt(old_nums[2])) {// 三级版本号相同
                                result = 0;
                            } else result = 1;
                        }
                    } else result = 1;
                }
            } else result = 1;
        }
        return result;
    }

    private void processExtraData() {
        Intent intent = getIntent();
        // The previous tab is saved before position is overwritten, so a missing ITEM (read as -1)
        // or any other value can fall back to it.
        int temp_position = position;
        if (intent != null) {

            // The extra stays on the intent, so the same ITEM value is applied again on every
            // restart until onNewIntent supplies another intent.
            position = intent.getIntExtra("ITEM", -1);

            Log.i("TAG", "onRestart:==" + position);

            if (position == 0) {
                clickMenu(0);
            } else if (position == 1) {
                // refreshData runs only when isMemberRefresh() is true at that moment, and it runs
                // before the page is switched.
                if (isMemberRefresh())
                    ((MemberCenterFragment) fragments.get(1)).refreshData();
                clickMenu(1);
            } else {
                Log.i("TAG", "onRestart:==" + temp_position);
                // Example: the member center was showing (1), and the activity restarts with an
                // intent lacking ITEM. position reads -1 and this branch restores 1; had home been
                // showing, it resets to 0.
                if (temp_position == 1) {
                    position = 1;
                    if (isMemberRefresh())
                        ((MemberCenterFragment) fragments.get(1)).refreshData();
                    clickMenu(1);
                } else {
                    position = 0;
                    clickMenu(0);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i("TAG", "onRestart");

        // Re-reading the intent here lets an intent delivered through onNewIntent, or the
        // remembered tab, decide which page shows after returning.
        processExtraData();
    }

    /**
     * 连续按两次返回键退出本程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = true;
        // 如果是返回键, 直接返回到桌面
        PackageManager pm = getPackageManager();
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo homeInfo = pm.resolveActivity(selector, 0);

        // The back key is always consumed here, because handled stays true, so the activity is
        // never finished by it. The second press brings the resolved home activity to the front
        // while this activity stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                ToastUtil.showToast(IndexActivity.this, "再按一次退出程序");
                // Posted on the current handler; after 2000 ms the flag resets, so both presses
                // must fall within two seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                ActivityInfo ai = homeInfo.activityInfo;
                Intent startIntent = new Intent(Intent.ACTION_MAIN);
                startIntent.addCategory(Intent.CATEGORY_HOME);
                startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtil.startActivitySafely(this, startIntent);
            }
        } else {
            // Other keys keep their default handling.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Not kept in the saved instance state, so a recreated activity asks again.
     */
    private boolean permissionAsked;

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0才用动态权限
            //校验是否已具有存储写入权限
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asked once a screen: the answer to the prompt resumes the activity again.
                if (!permissionAsked) ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                permissionAsked = true;
            }
        }
    }

    class IndexPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps created fragments in the FragmentManager; getItem hands out
         * the instances that initDate built.
         */
        public IndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // As an inner class, the adapter reads the activity's fragments list directly.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onFragmentInteraction(boolean refresh) {
        // Fragments call this to set the flag that decides whether the member center reloads the
        // next time it is shown.
        setMemberRefresh(refresh);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent, and processExtraData
        // on restart would ignore the new ITEM.
        setIntent(intent);
    }

    @OnClick(R.id.btn_fast_order)
    public void fastOrder() {
        // These three buttons open other activities and leave the tab selection and position
        // unchanged.
        Intent intent = new Intent(this, FastOrderActivity.class);
        IntentUtil.startActivitySafely(this, intent);
    }

    @OnClick(R.id.rb_home_page)
    public void homePage() {
        // position is set before switching so that a later restart without ITEM returns to this
        // tab.
        position = 0;
        clickMenu(position);
    }

    @OnClick(R.id.rb_purchase_order)
    public void purchaseOrder() {
        Intent intent = new Intent(this, PurchaseOrderActivity.class);
        IntentUtil.startActivitySafely(this, intent);
    }

    @OnClick(R.id.rb_customer_service)
    public void customerService() {
        Intent intent = new Intent(this, CustomerServiceActivity.class);
        IntentUtil.startActivitySafely(this, intent);
    }

    @OnClick(R.id.rb_personal_center)
    public void personalCenter() {
        position = 1;
        clickMenu(position);
        // Here the page is switched before the refresh check.
        if (isMemberRefresh())
            ((MemberCenterFragment) fragments.get(1)).refreshData();
    }

    /**
     * 获取app配置信息
     */
    public SysConfig requestGetSysConfig(Context context) {
        // Runs on the request thread from checkVersion. The local result shadows the field, which
        // the caller assigns.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();

        SysConfig sysConfig = null;
        try {
            // The request body is a JSON object holding only the token.
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetSysConfig", context);
            String json = webConn.conn(object.toString(), "APP/WSSystem.asmx");

            SysConfigResult sysConfigResult = gson.fromJson(json, SysConfigResult.class);
            if (sysConfigResult.isSuccess()) {
                sysConfig = sysConfigResult.getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when isSuccess is false or when any exception is thrown. That includes a
        // null or unreadable response: Gson then yields a null result, and the
        // NullPointerException from isSuccess is caught above.
        return sysConfig;
    }
}
