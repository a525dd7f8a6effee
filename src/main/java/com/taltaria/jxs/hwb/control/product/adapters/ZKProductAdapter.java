package com.taltaria.jxs.hwb.control.product.adapters;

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
import com.taltaria.jxs.hwb.model.product.ZKProduct;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价商品适配器: one discounted product per row; a row opens the product's detail.
 */
public class ZKProductAdapter extends RecyclerView.Adapter<ZKProductAdapter.ViewHolder> {
    private List<ZKProduct> zkProducts = new ArrayList<>();
    private Context context;

    public ZKProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list; null empties it. The caller notifies the adapter.
     */
    public void setZkProducts(List<ZKProduct> zkProducts) {
        this.zkProducts = zkProducts != null ? zkProducts : new ArrayList<ZKProduct>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_list_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZKProduct zkProduct = zkProducts.get(position);
        BindProductInfoUtil.bindImage(context, holder.product_icon, zkProduct.getImg());
        BindProductInfoUtil.bindName(holder.product_name, zkProduct.getPName());
        BindProductInfoUtil.bindStock(context, holder.stock, zkProduct.getStock());
        BindProductInfoUtil.bindWholesale(holder.wholesale, holder.zk_wholesale, zkProduct.getWholesale(), zkProduct.getZKWholesale());
        BindProductInfoUtil.bindPrice(holder.ori_price, holder.cur_price, zkProduct.getPrice(), zkProduct.getZKPrice());
        BindProductInfoUtil.bindPNum(holder.pnum, zkProduct.getPNum());
        // the row only opens the detail, where the product can be bought
        holder.product_add.setVisibility(View.GONE);
        holder.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProduceDetailActivity.class);
                intent.putExtra("Id", zkProduct.getPId());
                IntentUtil.startActivitySafely(context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return zkProducts.size();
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
