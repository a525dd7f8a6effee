package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.agency.adapters.ReceiverAddressAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrList;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrListResult;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收货地址: the agency's addresses from TokenForAddrList, the default one marked.
 */
public class ReceiverAddressActivity extends BaseActivity {
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    private ReceiverAddressAdapter mAdapter;
    private List<TokenForAddrList> addrList;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAdapter.setmList(addrList);
                    mAdapter.notifyDataSetChanged();
                    if (addrList.isEmpty()) {
                        ToastUtil.showToast(ReceiverAddressActivity.this, "暂无收货地址");
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_address);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "收货地址");
        mAdapter = new ReceiverAddressAdapter(this, new ArrayList<TokenForAddrList>());
        rv_address.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_address.setAdapter(mAdapter);
        refreshData();
    }

    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TokenForAddrList> list = requestTokenForAddrList(ReceiverAddressActivity.this);
                addrList = list != null ? list : new ArrayList<TokenForAddrList>();
                handler.sendEmptyMessage(1);
            }
        }).start();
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

    /**
     * 获取用户地址列表
     */
    public List<TokenForAddrList> requestTokenForAddrList(Context context) {
        Gson gson = new Gson();
        JSONObject j = new JSONObject();
        try {
            j.put("Token", TokenUtil.getToken(context));
            WebServiceUtils webConn = new WebServiceUtils("TokenForAddrList", context);
            String json = webConn.conn(j.toString(), "APP/WSAgency.asmx");
            TokenForAddrListResult result = gson.fromJson(json, TokenForAddrListResult.class);
            if (result != null && result.isSuccess()) {
                return result.getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
