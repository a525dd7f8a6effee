/*
 * Shows the agency's voucher balance and its use records. onCreate puts an empty list behind the
 * adapter, then a worker thread calls GetAgencyCash. The worker posts message 1 with a result or 2
 * without. The main-thread handler then either fills in the balance and the list or shows a toast
 * that there is no voucher. The list uses FullyLinearLayoutManager so it can be sized to all its
 * rows under an open measure spec.
 */
package com.taltaria.jxs.hwb.control.agency.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.control.agency.adapters.ConsumeInfoAdapter;
import com.taltaria.jxs.hwb.http.WebServiceUtils;
import com.taltaria.jxs.hwb.model.agency.CashVolume;
import com.taltaria.jxs.hwb.model.agency.CashVolumeResult;
import com.taltaria.jxs.hwb.model.agency.ConsumeInfo;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.utls.TokenUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 现金券: the agency's voucher from GetAgencyCash, its balance and its use records.
 */
public class CashVolumeActivity extends BaseActivity {
    @BindView(R.id.cash_money)
    TextView cash_money;
    @BindView(R.id.rv_consume_info)
    RecyclerView rv_consume_info;
    private ConsumeInfoAdapter mAdapter;
    /**
     * The adapter holds this same list, so the list is cleared and refilled in place before
     * notifyDataSetChanged. Assigning a new list here would leave the adapter on the old one.
     */
    private List<ConsumeInfo> infoList;
    /**
     * Set by the worker thread before it posts, and read by the handler only for message 1, which
     * is sent only when it is non-null.
     */
    private CashVolume cashVolume;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The money value is turned into text by BigDecimalUtil and prefixed with the
                    // yuan sign.
                    cash_money.setText("￥" + BigDecimalUtil.convertString(cashVolume.getMoney()));
                    infoList.clear();
                    // A voucher with no records leaves the list empty.
                    if (cashVolume.getConsumeInfos() != null) {
                        infoList.addAll(cashVolume.getConsumeInfos());
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    ToastUtil.showToast(CashVolumeActivity.this, "暂无现金券");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_volume);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "现金券");
        infoList = new ArrayList<>();
        mAdapter = new ConsumeInfoAdapter(infoList);
        rv_consume_info.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_consume_info.setAdapter(mAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                cashVolume = requestAgencyCash(CashVolumeActivity.this);
                // A network error, a parse error or a reply that does not report success all give
                // null, and so message 2.
                handler.sendEmptyMessage(cashVolume != null ? 1 : 2);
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
     * 获得渠道商通用现金抵用券
     */
    public CashVolume requestAgencyCash(Context context) {
        // A blocking call, run on the worker thread. It posts {"Token": ...} to GetAgencyCash on
        // APP/WSOrder.asmx. It returns the result only when the reply parses and reports success;
        // otherwise it returns null.
        Gson gson = new Gson();
        JSONObject j = new JSONObject();
        try {
            j.put("Token", TokenUtil.getToken(context));
            WebServiceUtils task = new WebServiceUtils("GetAgencyCash", context);
            String json = task.conn(j.toString(), "APP/WSOrder.asmx");
            CashVolumeResult cashVolumeResult = gson.fromJson(json, CashVolumeResult.class);
            if (cashVolumeResult != null && cashVolumeResult.isSuccess()) {
                return cashVolumeResult.getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
