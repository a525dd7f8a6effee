/*
 * Shows the payment-success screen with a two-column grid of favoured products. intiData starts a
 * worker that fetches the products, gives them to likeAdapter and posts message 1 so the main
 * thread refreshes the grid; initView creates that adapter before the thread starts. The home
 * link, the toolbar home button and the back key all open IndexActivity with ITEM 0 and close this
 * screen. check_order opens OrderListActivity with the OrderId this screen received.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyGridLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.SpaceItemDecoration;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.control.product.adapters.DisplayProduceAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.product.FavorProduce;
import com.taltaria.jxs.hwb.model.product.GetFavorProductsResult;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付成功
 */
public class PaySucceedActivity extends BaseActivity {


    @BindView(R.id.home_page)
    TextView home_page;
    @BindView(R.id.check_order)
    TextView check_order;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    @BindView(R.id.scrView)
    ScrollView scrView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        ButterKnife.bind(this);
        initView();
        intiData();
    }

    /**
     * Starts empty but is overwritten with the worker's result, which is null when the request
     * fails.
     */
    private List<FavorProduce> favorProduceList;
    private DisplayProduceAdapter likeAdapter;

    private void intiData() {
        favorProduceList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                favorProduceList = requestFavorProducts(PaySucceedActivity.this);
                // A null result skips both the adapter update and the refresh, so the grid keeps
                // whatever it showed. The list goes to the adapter on the main thread.
                if (favorProduceList != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();

    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this, "支付成功");
        // The adapter receives the width of the default display.
        likeAdapter = new DisplayProduceAdapter(this, getWindowManager().getDefaultDisplay().getWidth());
        rv_like.addItemDecoration(new SpaceItemDecoration(likeAdapter, 5, SpaceItemDecoration.MODE_GRID, this));
        // Two columns per row.
        rv_like.setLayoutManager(new FullyGridLayoutManager(this, 2));
        rv_like.setAdapter(likeAdapter);
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    likeAdapter.setProduceList(favorProduceList);
                    likeAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Message 1 hands the loaded list to the adapter and redraws it.
            return false;
        }
    });

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same navigation as home_page and the back key.
                Intent intentIndex = new Intent(this, IndexActivity.class);
                intentIndex.putExtra("ITEM", 0);
                IntentUtil.startActivitySafely(this, intentIndex);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.home_page)
    public void home_page() {
        Intent intentIndex = new Intent(this, IndexActivity.class);
        intentIndex.putExtra("ITEM", 0);
        IntentUtil.startActivitySafely(this, intentIndex);
        finish();
    }

    @OnClick(R.id.check_order)
    public void check_order() {
        Intent intent = new Intent(this, OrderListActivity.class);
        // Forwards the OrderId that OrderPayActivity passed in, or 0 when it is missing.
        intent.putExtra("OrderId", getIntent().getIntExtra("OrderId", 0));
        IntentUtil.startActivitySafely(this, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the index and finishes, then still passes the key to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentIndex = new Intent(this, IndexActivity.class);
            intentIndex.putExtra("ITEM", 0);
            IntentUtil.startActivitySafely(this, intentIndex);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends {"Token": ...} to GetFavorProducts and returns the list only on a successful reply.
     * Any exception is logged and yields null.
     */
    public List<FavorProduce> requestFavorProducts(Context context) {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("GetFavorProducts", context);
            String json = webConn.conn(jsonObject.toString(), "APP/WSProduct.asmx");
            GetFavorProductsResult favorProductsResult = gson.fromJson(json, GetFavorProductsResult.class);
            if (favorProductsResult.isSuccess()) {
                return favorProductsResult.getResult();
            }
        } catch (Exception e) {
            Log.e("TAG", "GetFavorProducts---" + e.getMessage());
        }
        return null;
    }

}
