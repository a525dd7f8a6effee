/*
 * Sets up an AppCompatActivity's window and custom toolbar. It makes the status bar translucent,
 * sizes a spacer view to the status bar height, installs the toolbar as the action bar, shows the
 * title in a separate text view and enables the up button. changeBackIcon then swaps the up
 * indicator on an action bar obtained after that setup.
 */
package com.taltaria.jxs.hwb.utls;

import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltaria.jxs.hwb.R;

/**
 * A process-wide singleton that sets up the toolbar and title of the activity passed to
 * initToolbar; it keeps no reference to them.
 */
public class ToolbarManager {
    private static ToolbarManager instance;

    private ToolbarManager(){

    }

    /**
     * The instance is created lazily under the class lock, so concurrent first calls still share
     * one instance.
     */
    public synchronized static ToolbarManager getInstance(){
        if (instance == null){
            instance = new ToolbarManager();
        }
        return instance;
    }

    /**初始化toolbar
     * @param activity
     * @param title 标题名称
     */

    public void initToolbar(AppCompatActivity activity, String title) {
        // The activity layout must contain statusBarView, toolbar and middleTitle, since each
        // lookup result is used without a null check.
        View statusBar = activity.findViewById(R.id.statusBarView);
        //绘制系统栏背景
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //透明状态栏

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置标题栏距离顶部一定的距离

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar, so the spacer height
            // from ScreenUtils.getStatusHeight pushes the toolbar below it.
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(activity);

        } else {
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(activity);
        }
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView tv_title = (TextView) activity.findViewById(R.id.middleTitle);
        Log.i("tag", "title:" + title);
        tv_title.setText(title);
        //设置菜单icon颜色，设置在style里面
        toolbar.setPopupTheme(R.style.OverflowMenuStyle);
        // The getSupportActionBar calls below depend on this call, because before it the activity
        // has no toolbar-backed action bar.
        activity.setSupportActionBar(toolbar);
        //去除默认Title显示
        activity.getSupportActionBar().setTitle("");
        //显示返回按钮
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**将返回icon 改变
     *
     */
    public void changeBackIcon(ActionBar actionBar,boolean defultIcon){
        // false selects the close icon, and true selects the back arrow.
        if (defultIcon == false){
            actionBar.setHomeAsUpIndicator(R.drawable.close);
        }else{
            actionBar.setHomeAsUpIndicator(R.drawable.back);//注意：这里必须在注册在setSupportActionBar之后才可以改变返回icon
        }
    }
}
