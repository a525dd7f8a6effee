/*
 * Shows a member's orders as nine swipeable tabs, each holding a list fragment filtered by order
 * state or refund status. The pager adapter builds one fragment per title, and the tab bar is
 * bound to the pager, so tapping a tab and swiping stay in step. The starting tab comes from the
 * "STATE" intent extra. A drop-down of the same titles jumps to another tab by posting a message
 * to the main-thread handler. The toolbar menu either closes the screen or toggles an overflow
 * popup.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.BlankFragment;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.DropPopWindow;
import com.taltaria.jxs.hwb.view.ProductDetailPopWindow;

public class OrderListActivity extends BaseActivity implements BlankFragment.OnFragmentInteractionListener {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.pull_down)
    ImageButton pull_down;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Created on the first tap of the pull-down button and reused afterwards, so its click
     * listener is registered only once.
     */
    private DropPopWindow dropPopWindow;
    /**
     * Tab to select; initView sets it from the intent extra, and the drop-down sets it before the
     * handler moves the pager.
     */
    private int vp_index;
    private ProductDetailPopWindow detailPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "订单列表");
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(myPagerAdapter);
        // Binding the tab bar to the pager fills the tabs from getPageTitle, so the titles array
        // decides how many tabs there are and what they say.
        tabs.setupWithViewPager(vp, true);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp));

        String data = getIntent().getStringExtra("STATE");
        // STATE carries an order state code such as "1003", and subtracting 1000 gives tab 3. With
        // no extra the index stays 0, the all-orders tab, and a non-numeric value makes parseInt
        // throw.
        if (data != null) {
            vp_index = Integer.parseInt(data) - 1000;
        }

        // Codes 1008 and 1009 give 8 and 9, which are shifted down by one onto tabs 7 and 8. Any
        // other code selects its own index, so 1002 opens tab 2.
        if (vp_index == 8) {
            vp.setCurrentItem(vp_index - 1);
        } else if (vp_index == 9) {
            vp.setCurrentItem(vp_index - 1);
        } else {
            vp.setCurrentItem(vp_index);
        }

    }

    @OnClick(R.id.pull_down)
    public void pull_down() {
        showPopupwindow();
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            //根据不同的tab位置创建对应订单状态和退款状态的fragment
            int OrderState = 0, RefundStatus = 0;
            // Tab 0 sends both filters as 0, and tabs 1 to 6 send order states 1001 to 1006, so
            // tab 4 gives 1004. Tab 7 sends refund status 2 and tab 8 sends refund status 1, both
            // with order state 0.
            switch (position) {
                case 0:
                    OrderState = 0;
                    RefundStatus = 0;
                    break;
                case 1:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 2:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 3:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 4:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 5:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 6:
                    OrderState = position + 1000;
                    RefundStatus = 0;
                    break;
                case 7:
                    OrderState = 0;
                    RefundStatus = 2;
                    break;
                case 8:
                    OrderState = 0;
                    RefundStatus = 1;
                    break;
            }
            return OrderListFragmentActivity.getInstance(OrderState, RefundStatus);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.moreinfo:
                showOverFlowMenu(R.id.moreinfo);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    String[] titles = {"全部订单", "待付款", "已付款", "备货中", "等待收货", "交易成功", "交易关闭", "退款中", "已退款"};

    private void showPopupwindow() {
        if (dropPopWindow == null) {
            dropPopWindow = new DropPopWindow(this, titles);
            dropPopWindow.setOnItemClickListener(new DropPopWindow.OnItemClickListener() {
                @Override
                public void GetItemPosition(View v, int position) {
                    Log.i("TAG", "initPopupwindow--position----" + position);
                    // The pager moves to position + 1, so clicking entry 2 selects tab 3. The move
                    // is posted to the handler as message 1 rather than done here.
                    vp_index = position + 1;
                    handler.sendEmptyMessage(1);
                }
            });
        }
        dropPopWindow.showAsDropDown(pull_down);

    }

    @Override
    public void onFragmentInteraction(boolean isRefresh) {
        // Passes the fragment's refresh flag on to the base activity.
        setMemberRefresh(isRefresh);
    }

    /**
     * Built while the activity is set up on the main thread, so message 1 changes the pager there.
     * Any other message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    vp.setCurrentItem(vp_index);
                    break;
            }
        }
    };


    private void showOverFlowMenu(int viewId) {
        if (detailPopWindow == null) {
            detailPopWindow = new ProductDetailPopWindow(OrderListActivity.this);
        }

        // Each call shows the popup if it is hidden and dismisses it if it is showing.
        if (detailPopWindow.isShowing()) {
            detailPopWindow.dismiss();
        } else {
            Log.i("TAG", "showAsDropDown");
            // Anchored top-right, 5 dp in from the right edge and pushed down by the action bar
            // height plus the status bar height, so it sits just below the toolbar.
            detailPopWindow.showAtLocation(findViewById(viewId), Gravity.RIGHT | Gravity.TOP, DensityUtil.dp2px(this, 5), getSupportActionBar().getHeight() + ScreenUtils.getStatusHeight(this));
        }

    }
}
