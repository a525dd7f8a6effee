/*
 * Lists discounted products. On creation a background thread calls the GetSCampaignPros web
 * service with the stored token. It gives the result, or an empty list, to the ZKProductAdapter
 * and posts message 1 so the main-thread handler redraws the RecyclerView. The toolbar is set up
 * through ToolbarManager, and its home button closes the screen.
 */
package com.taltaria.jxs.hwb.control.product.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.product.adapters.ZKProductAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.product.GetSCampaignProsResult;
import com.taltaria.jxs.hwb.model.product.ZKProduct;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZKProductActivity extends BaseActivity {
    @BindView(R.id.rv_zk_list)
    RecyclerView rv_zk_list;
    private ZKProductAdapter mAdapter;
    private List<ZKProduct> zkProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zkproduct);
        ButterKnife.bind(this);
        initView();
        refreshData();
    }

    private void initView() {
        ToolbarManager.getInstance().initToolbar(this,"特价商品");
        mAdapter = new ZKProductAdapter(this);
        rv_zk_list.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_zk_list.setAdapter(mAdapter);
    }

    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                zkProductList = requestSCampaignPros(ZKProductActivity.this);
                // A failed or unsuccessful request becomes an empty list, so the adapter never
                // gets null from here.
                if (zkProductList==null){
                    zkProductList = new ArrayList<ZKProduct>();
                }
                // The adapter's list and notifyDataSetChanged belong to the main thread, so the
                // worker only signals the handler.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Created with the activity on the main thread; returning false from the callback also lets
     * the Handler's own handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter.setZkProducts(zkProductList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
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
                finish();
                break;
        }
        // The home case finishes the activity and still passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns the service's list only when the reply parses and reports success, and null
     * otherwise, also when the parameter, the connection or the parsing throws.
     */
    public static List<ZKProduct> requestSCampaignPros(Context context) {
        Gson gson = new Gson();
        WebServiceUtils webConn;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Token", TokenUtil.getToken(context));
            webConn = new WebServiceUtils("GetSCampaignPros", context);
                String result = webConn.conn(jsonParams.toString(), "APP/WSProduct.asmx");
                GetSCampaignProsResult getSCampaignProsResult =
                        gson.fromJson(result, GetSCampaignProsResult.class);
                if (getSCampaignProsResult != null && getSCampaignProsResult.isSuccess()) {
                    return getSCampaignProsResult.getResult();
                }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
