package com.taltaria.jxs.hwb.control.product.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.DialogUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ListCovertDetailUtil;

import java.util.List;

/**
 * 搜索结果适配器. Keeps the caller's list itself, which SearchActivity fills and clears before
 * notifying.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<ProduceInfo> infoList;
    private Context context;

    public SearchAdapter(List<ProduceInfo> infoList, Context context) {
        this.infoList = infoList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_list_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProduceInfo produceInfo = infoList.get(position);
        BindProductInfoUtil.bindImage(context, holder.product_icon, produceInfo.getImg());
        BindProductInfoUtil.bindName(holder.product_name, produceInfo.getPName());
        BindProductInfoUtil.bindStock(context, holder.stock, produceInfo.getStock());
        BindProductInfoUtil.bindWholesale(holder.wholesale, holder.zk_wholesale, produceInfo.getWholesale(), produceInfo.getZKWholesale());
        BindProductInfoUtil.bindPrice(holder.ori_price, holder.cur_price, produceInfo.getPrice(), produceInfo.getZKPrice());
        BindProductInfoUtil.bindPNum(holder.pnum, produceInfo.getPNum());
        holder.product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    DialogUtil.purchaseOrderDialog((Activity) context, ListCovertDetailUtil.convert(produceInfo), 2);
                }
            }
        });
        holder.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProduceDetailActivity.class);
                intent.putExtra("Id", produceInfo.getPId());
                IntentUtil.startActivitySafely(context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pro_list_2)
        RelativeLayout layout2;

        @BindView(R.id.product_icon)
        ImageView product_icon;

        @BindView(R.id.product_add)
        ImageView product_add;

        @BindView(R.id.product_name)
        TextView product_name;

        @BindView(R.id.stock)
        TextView stock;

        @BindView(R.id.wholesale)
        TextView wholesale;

        @BindView(R.id.cur_price)
        TextView cur_price;

        @BindView(R.id.ori_price)
        TextView ori_price;

        @BindView(R.id.zk_wholesale)
        TextView zk_wholesale;

        @BindView(R.id.pnum)
        TextView pnum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
