/*
 * Lists ProduceInfo items in a RecyclerView using the produce_list_item2 row, and each row has an
 * add button. setProduceList copies the items into the adapter's list. onBindViewHolder fills the
 * image, name, stock, wholesale, prices and product number through BindProductInfoUtil. The add
 * button opens a purchase dialog for the item converted by ListCovertDetailUtil. Tapping the row
 * opens ProduceDetailActivity with the id under "Id".
 */
package com.taltaria.jxs.hwb.control.product.adapters;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */

public class ProduceListAdapter2 extends RecyclerView.Adapter<ProduceListAdapter2.ViewHolder> {
    private List<ProduceInfo> produceList = new ArrayList<>();
    /**
     * Kept as an Activity rather than a plain Context because the purchase dialog is built from
     * it. It is also used to load images and start the detail screen.
     */
    private Activity context;

    public ProduceListAdapter2(Activity context) {
        this.context = context;
    }

    /**
     * Clears and refills the internal list, and null leaves it empty. Because no notify call
     * happens here, the caller must notify the adapter for the change to show.
     */
    public void setProduceList(List<ProduceInfo> produceList) {
        this.produceList.clear();
        if (produceList != null)
            this.produceList.addAll(produceList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_list_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProduceInfo produceInfo = produceList.get(position);
        BindProductInfoUtil.bindImage(context, holder.product_icon, produceInfo.getImg());
        BindProductInfoUtil.bindName(holder.product_name, produceInfo.getPName());
        BindProductInfoUtil.bindStock(context, holder.stock, produceInfo.getStock());
        BindProductInfoUtil.bindWholesale(holder.wholesale, holder.zk_wholesale, produceInfo.getWholesale(), produceInfo.getZKWholesale());
        // The first view gets the plain price and the second the ZK price, so ori_price shows
        // getPrice and cur_price shows getZKPrice.
        BindProductInfoUtil.bindPrice(holder.ori_price, holder.cur_price, produceInfo.getPrice(), produceInfo.getZKPrice());
        BindProductInfoUtil.bindPNum(holder.pnum, produceInfo.getPNum());
        // Converts this row's captured item with ListCovertDetailUtil and opens the purchase
        // dialog, passing the literal 2 as the last argument.
        holder.product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.purchaseOrderDialog(context, ListCovertDetailUtil.convert(produceInfo), 2);
            }
        });
        // This listener looks the item up again by the position captured at bind time, so the id
        // sent is that of whichever item sits at that index when the row is tapped.
        holder.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProduceDetailActivity.class);
                intent.putExtra("Id", produceList.get(position).getPId());
                IntentUtil.startActivitySafely(context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return produceList.size();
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
