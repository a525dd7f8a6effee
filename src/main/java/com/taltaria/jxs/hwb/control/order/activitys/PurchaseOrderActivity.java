/*
 * Shows the user's purchase list (进货单). It loads the list from the order web service on a worker
 * thread and shows it in a RecyclerView through PurchaseOrderAdapter, keeping the money and item
 * totals in the bottom bar in step with the checked rows. The adapter's state switches the bottom
 * button between checkout (1) and delete (0), and the toolbar item flips it. Worker threads change
 * data and then send message 1 to handler, which redraws the empty or filled panels on the main
 * thread. onCreate must run initDrawable, then initView, then initData, because the handler reads
 * drawables and every step reads mAdapter.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.LinearLayoutItemDecoration;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.order.adapters.PurchaseOrderAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.ResultBoolean;
import com.taltaria.jxs.hwb.model.order.ShoppingCar;
import com.taltaria.jxs.hwb.model.order.ShoppingCarResult;
import com.taltaria.jxs.hwb.utls.CalculateMoneyUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ScreenUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;
import com.taltaria.jxs.hwb.view.CustomDialog;
import com.taltaria.jxs.hwb.view.ProductDetailPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进货单
 */
public class PurchaseOrderActivity extends BaseActivity {
    @BindView(R.id.total_info) LinearLayout total_info;
    @BindView(R.id.purchase_order_bottom) LinearLayout purchase_order_bottom;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.purchase_list) RecyclerView rv_purchase;
    @BindView(R.id.all_price) TextView all_price;
    @BindView(R.id.item_num) TextView item_num;
    @BindView(R.id.balance) TextView balance;
    @BindView(R.id.select4) TextView selected4;
    @BindView(R.id.tv_home) TextView tv_home;
    @BindView(R.id.not_null) FrameLayout not_null;
    @BindView(R.id.is_null) FrameLayout is_null;
    /**
     * Tracks the select-all toggle; only isAllSelected flips it.
     */
    private boolean select_state = false;// 选中的状态
    private PurchaseOrderAdapter mAdapter;
    /**
     * Index 0 is the unselected icon and index 1 the checked icon, both used for select4.
     */
    private Drawable[] drawables;
    /**
     * Filled by setTotall_price and read again by gotoReciverAddress, so the checkout total is the
     * one last shown on screen.
     */
    String[] prices;//金额、品种数量 0-》金额，1-》数量，2-》品种

    /**
     * Main-thread handler for message 1, which is sent after the list is loaded or rows are
     * deleted; any other what value is ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // A loaded list (null when the request failed) goes to the adapter first.
                    if (msg.obj != null) mAdapter.setShoppingCars((List<ShoppingCar>) msg.obj);
                    // An empty list shows the placeholder and hides the bottom bar; otherwise the
                    // rows are redrawn and the totals recomputed from the adapter's current
                    // checked flags.
                    if (mAdapter.getShoppingCars().isEmpty()) {
                        is_null.setVisibility(View.VISIBLE);
                        not_null.setVisibility(View.GONE);
                        purchase_order_bottom.setVisibility(View.GONE);
                    }else {
                        is_null.setVisibility(View.GONE);
                        not_null.setVisibility(View.VISIBLE);
                        purchase_order_bottom.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        setTotall_price(mAdapter.getShoppingCars(), mAdapter.getCheckedList());
                    }
                    // Runs on both branches, so the spinner started by initData always stops; the
                    // select-all icon and its state go back to unselected.
                    swipe_refresh.setRefreshing(false);
                    selected4.setCompoundDrawables(drawables[0], null, null, null);
                    select_state = false;
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
        // bind must follow setContentView, since it looks up views in the inflated layout.
        ButterKnife.bind(this);
        initDrawable();
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.purchase_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // moreinfo toggles the popup menu; activity_state switches between checkout and delete
            // modes through toggle.
            case R.id.moreinfo:
                showOverFlowMenu(R.id.moreinfo);
                break;
            case R.id.activity_state:
                toggle(item);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_home)
    public void tv_home() {
        Intent intent=new Intent(this, IndexActivity.class);
        intent.putExtra("ITEM",0);
        IntentUtil.startActivitySafely(this,intent);
    }

    @OnClick(R.id.balance)
    public void balance() {
        // State 0 is the delete mode set by toggle, so the button asks for confirmation; state 1
        // is checkout mode and moves the checked rows on.
        if (mAdapter.getState() == 0) {//提示确定要删除？
            showDialog();
        } else if (mAdapter.getState() == 1) {//跳转到下一个界面
            gotoReciverAddress(mAdapter.getShoppingCars());
        }
    }

    @OnClick(R.id.select4)
    public void select4() {
        isAllSelected();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when BaseActivity's isPurchaseOrderRefresh returns true, so returning to
        // this screen does not always refetch.
        if (isPurchaseOrderRefresh()) {
            initData();
        }
    }

    private void initData() {
        // The spinner is switched on here and switched off by the handler's message 1.
        swipe_refresh.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking request runs off the main thread; its list goes to the handler.
                handler.obtainMessage(1, requestShopCars(PurchaseOrderActivity.this)).sendToTarget();
            }
        }).start();
    }

    private void initDrawable() {
        drawables = new Drawable[2];
        drawables[0] = getResources().getDrawable(R.drawable.all_unselected);
        drawables[1] = getResources().getDrawable(R.drawable.checked);

        // setCompoundDrawables draws each drawable within its bounds, which start at zero size, so
        // each is given its minimum width and height here.
        for (int i = 0; i < drawables.length; i++) {
            drawables[i].setBounds(0, 0, drawables[i].getMinimumWidth(), drawables[i].getMinimumHeight());
        }
    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "进货单");
        mAdapter = new PurchaseOrderAdapter(this);
        rv_purchase.addItemDecoration(new LinearLayoutItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 10), R.color.dividerBackgroud));
        // A zero change duration makes notifyDataSetChanged rebind rows without the default
        // cross-fade.
        rv_purchase.getItemAnimator().setChangeDuration(0);
        rv_purchase.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_purchase.setAdapter(mAdapter);
        rv_purchase.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Picasso requests tagged "TAG" pause while the list scrolls and resume once it is
                // idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(PurchaseOrderActivity.this).resumeTag("TAG");

                } else {
                    Picasso.with(PurchaseOrderActivity.this).pauseTag("TAG");
                }
            }
        });

        swipe_refresh.setColorSchemeResources(R.color.blue3);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same load path as the first load.
                initData();
            }
        });
    }

    private void toggle(MenuItem item) {
        // Entering delete mode needs at least one row; with an empty list only the final notify
        // runs. In delete mode the totals are hidden and the button switches to the delete label.
        if (mAdapter.getState() == 1) {//结算 变为 删除
            if (mAdapter.getShoppingCars().size() != 0) {
                item.setTitle("完成");
                balance.setText("删除");
                total_info.setVisibility(View.GONE);

                mAdapter.setState(0);
            }
        } else if (mAdapter.getState() == 0) {//完成变为编辑
            // Leaving delete mode restores the checkout button and totals, and picks the empty or
            // filled panel again, since deletions may have emptied the list.
            item.setTitle("编辑");
            balance.setText("结算");
            total_info.setVisibility(View.VISIBLE);

            mAdapter.setState(1);
            if (mAdapter.getShoppingCars().size() != 0) {
                is_null.setVisibility(View.GONE);
                not_null.setVisibility(View.VISIBLE);
            } else {
                is_null.setVisibility(View.VISIBLE);
                not_null.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 描述：是否已经选中所有product数据
     */
    private void isAllSelected() {
        // Checks or unchecks every row through the adapter, swaps the icon, and recomputes the
        // totals so the bottom bar matches.
        if (!select_state) {
            mAdapter.setCheckedList(true);
            selected4.setCompoundDrawables(drawables[1], null, null, null);
            select_state = true;
        } else {
            selected4.setCompoundDrawables(drawables[0], null, null, null);
            select_state = false;
            mAdapter.setCheckedList(false);
        }
        mAdapter.notifyDataSetChanged();
        setTotall_price(mAdapter.getShoppingCars(), mAdapter.getCheckedList());
    }

    /**
     * 设置商品总价格
     */
    public void setTotall_price(List<ShoppingCar> shoppingCars, List<Boolean> checked) {
        // CalculateMoneyUtil returns strings: [0] money, [1] piece count, [2] number of kinds.
        // Example: {"120.0","5","2"} shows 120.0 and "2种5件".
        prices = CalculateMoneyUtil.TotallMoney(shoppingCars, checked);
        all_price.setText(prices[0]);
        item_num.setText(prices[2] + "种" + prices[1] + "件");

    }

    /**
     * @Method: 修改shoppingcar
     */
    public boolean updateShoppCar(ShoppingCar shoppingCar) {
        // Sends only the cart id and new count. This is a blocking network call, so it must not
        // run on the main thread; it returns the server's result, or false on any failure.
        return requestUpdateShopCar(PurchaseOrderActivity.this, shoppingCar.getCarId(), shoppingCar.getCount());
    }

    /**
     * 描述：跳转到下一个界面
     */
    private void gotoReciverAddress(List<ShoppingCar> shoppingCars) {
        // Checked flags line up with the list by index. Example: flags [true,false,true] keep rows
        // 0 and 2. If nothing is checked, no screen opens.
        List<ShoppingCar> confirmList = new ArrayList<>();
        for (int i = 0; i < shoppingCars.size(); i++) {
            if (mAdapter.getCheckedList().get(i)) {
                confirmList.add(shoppingCars.get(i));
            }
        }
        if (confirmList.size() != 0) {
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("ShoppingCars", (Serializable) confirmList);
            // The total is prices[0], as last set by setTotall_price, parsed as a double.
            intent.putExtra("MoneyX", Double.valueOf(prices[0]));
            IntentUtil.startActivitySafely(this,intent);
        }

    }

    /**
     * @param shoppingCars 描述：从进货单删除该产品，点确定时执行执行
     * @param position the one row to delete, or -1 to delete the checked rows
     */
    public void removeShoppingCar(List<ShoppingCar> shoppingCars, int position) {
        final List<Integer> carIds = new ArrayList<>();
        // Walks from the end so that removing index i does not shift rows not yet visited.
        // Example: flags [true,false,true] remove i=2, keep i=1 and remove i=0, leaving the old
        // row 1. Each row and its flag are removed together so the two lists stay aligned.
        for (int i = shoppingCars.size() - 1; i >= 0; i--) {
            Log.i("TAG", "删除getCheckedList的位置:----" + mAdapter.getCheckedList().get(i));
            if (position < 0 ? mAdapter.getCheckedList().get(i) : i == position) {
                carIds.add(shoppingCars.get(i).getCarId());
                shoppingCars.remove(i);
                mAdapter.getCheckedList().remove(i);
                Log.i("TAG", "删除的位置:----" + i);
            }
        }
        Log.i("TAG", "剩余的个数:--" + shoppingCars.size());
        // The local list is trimmed before the server answers, and the other rows keep their checked
        // flags. The thread only sends the collected ids, and a toast reports the outcome.
        if (carIds.size() != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean deleted = requestDeleteShopCar(PurchaseOrderActivity.this, carIds);
                    if (deleted) {
                        ToastUtil.showToast(PurchaseOrderActivity.this,"删除成功",handler);
                    }else {
                        ToastUtil.showToast(PurchaseOrderActivity.this,"删除失败",handler);
                    }
                }
            }).start();
            // Sent right after the thread starts, not after the reply, so the screen shows the
            // trimmed list at once.
            handler.sendEmptyMessage(1);
        }
    }

    private void showOverFlowMenu(int resId) {
        // The popup is created once and reused; each call shows it or hides it.
        if (detailPopWindow == null) {
            detailPopWindow = new ProductDetailPopWindow(this);
        }

        if (detailPopWindow.isShowing()) {
            detailPopWindow.dismiss();
        } else {
            Log.i("TAG", "showAsDropDown");
            // Placed at the top-right, 5dp from the edge and just below the status bar and action
            // bar.
            detailPopWindow.showAtLocation(findViewById(resId), Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(this, 5), getSupportActionBar().getHeight()+ ScreenUtils.getStatusHeight(this));

        }
    }

    ProductDetailPopWindow detailPopWindow;

    private void showDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.show();
        // Cancel only closes the dialog; the delete button removes the checked rows from the
        // adapter's own list and then closes it.
        dialog.setHintText("确定要删除吗？");
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShoppingCar(mAdapter.getShoppingCars(), -1);
                dialog.dismiss();
            }
        });
    }

    //方法实现-----------------------------------------------------------------------------------------------------------
    /**
     * 方法:获取进货单数据
     * 方法名:GetShopCar
     * 输入:Token string Token
     * 输出:List<ShoppingCar> ShopCar
     */
    public List<ShoppingCar> requestShopCars(Context context) {
        // Posts {"Token": ...} to GetShopCar. Returns the list only when the reply's success flag
        // is set; a failed flag, a parse error or a network error all give null. Blocking, and
        // called from initData's thread.
        Gson gson = new Gson();
        JSONObject object = new JSONObject();

        try {
            object.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetShopCar", context);

            //返回数据
            String json = webConn.conn(object.toString(),"APP/WSOrder.asmx");
            ShoppingCarResult shoppingCarResult = gson.fromJson(json, ShoppingCarResult.class);

            if (shoppingCarResult.isSuccess()) {
                Log.i("tag", "GetShopCar.getResult()   " + shoppingCarResult.getResult());
                return shoppingCarResult.getResult();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "GetShopCar---" + e.getMessage());
        }

        return null;
    }


    /****
     *方法:删除进货单
     * 方法名:DeleteShopCar
     * 输入:
     * CarIds（进货单号）
     * Token
     * 输出:ResultBoolean
     * 返回值：ResultBoolean 模型
     */
    public boolean requestDeleteShopCar(Context context, List<Integer> CarIds) {

        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // The ids go out as a JSON int array under CarIds, together with the token.
        for (int i = 0; i < CarIds.size(); i++) {
            array.put(CarIds.get(i).intValue());
        }

        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("CarIds", array);
            WebServiceUtils webConn = new WebServiceUtils("DeleteShopCar", context);

            //返回数据
            String json = webConn.conn(object.toString(),"APP/WSOrder.asmx");
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            // Returns true only when both the success flag and the result flag are set; any
            // exception gives false.
            if (resultBoolean.isSuccess()) {

                return resultBoolean.isResult();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /****
     *方法:修改进货单
     * 方法名:UpdateShopCar
     * 输入:
     * CarId（进货单号）
     * Count（数量）
     * Token
     * 输出:ResultBoolean
     * 返回值：ResultBoolean 模型
     */
    public boolean requestUpdateShopCar(Context context, int CarId, int Count) {

        Gson gson = new Gson();
        JSONObject object = new JSONObject();

        try {
            object.put("Token", TokenUtil.getToken(context));
            object.put("CarId", CarId);
            object.put("Count", Count);

            WebServiceUtils webConn = new WebServiceUtils("UpdateShopCar", context);

            //返回数据
            String json = webConn.conn(object.toString(),"APP/WSOrder.asmx");
            ResultBoolean resultBoolean = gson.fromJson(json, ResultBoolean.class);
            // Same reply handling as requestDeleteShopCar: success and result must both be true.
            if (resultBoolean.isSuccess()) {
                return resultBoolean.isResult();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

}
