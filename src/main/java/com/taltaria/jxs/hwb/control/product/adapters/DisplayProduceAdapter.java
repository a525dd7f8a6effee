/*
 * Shows FavorProduce items in a RecyclerView, one card per item with an image, name, stock,
 * wholesale and price. setProduceList copies the items into the adapter's own list.
 * onCreateViewHolder inflates a row and lets ButterKnife fill the holder's view fields.
 * onBindViewHolder sizes the icon square from w and fills the texts through BindProductInfoUtil.
 * Tapping a row opens ProduceDetailActivity with that item's id.
 */
package com.taltaria.jxs.hwb.control.product.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.product.FavorProduce;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * -> 商品列表适配器
 */
public class DisplayProduceAdapter extends RecyclerView.Adapter<DisplayProduceAdapter.ViewHolder> {

    /**
     * Created once in the constructor and never reassigned; getProduceList hands out this same
     * list, so edits made through it change what the adapter shows after the next notify call.
     */
    private List<FavorProduce> produceList;
    private Context context;
    /**
     * Width that sets the size of each row's square icon, taken in pixels because LayoutParams
     * sizes are in pixels.
     */
    private int w;

    public DisplayProduceAdapter(Context context, int w) {
        this.context = context;
        this.produceList = new ArrayList<>();
        this.w = w;
    }

    public List<FavorProduce> getProduceList() {
        return produceList;
    }

    /**
     * Clears and refills the internal list rather than keeping the caller's list, and null leaves
     * it empty. No notify call is made here, so the RecyclerView redraws only when the caller
     * notifies it.
     */
    public void setProduceList(List<FavorProduce> produceList) {
        this.produceList.clear();
        if (produceList != null)
            this.produceList.addAll(produceList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the root's layout size attributes resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.off_goods_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FavorProduce favorProduce = produceList.get(position);
        // Makes sure the row holds MarginLayoutParams: existing ones are reused, otherwise new
        // ones copy only the width and height of the current params. No margin is changed here.
        ViewGroup.MarginLayoutParams lp = null;
        if (holder.layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) holder.layout.getLayoutParams();
        } else {
            lp = new ViewGroup.MarginLayoutParams(holder.layout.getLayoutParams());
        }
        holder.layout.setLayoutParams(lp);
        // Icon side is (w - 10) / 2 with integer division, so w = 721 gives 355 for both width and
        // height.
        holder.ll_icon.setLayoutParams(new RelativeLayout.LayoutParams((w - 10) / 2, (w - 10) / 2));
        // Each field is written again on every bind because holders are recycled and would
        // otherwise keep another item's data.
        BindProductInfoUtil.bindName(holder.productName, favorProduce.getPName());
        BindProductInfoUtil.bindStock(context, holder.productStock, favorProduce.getStock());
        BindProductInfoUtil.bindWholesale(holder.productWholesale, holder.productZKWholesale, favorProduce.getWholesale(), favorProduce.getZKWholesale());
        BindProductInfoUtil.bindPrice(holder.productPrice, holder.productZKPrice, favorProduce.getPrice(), favorProduce.getZKPrice());
        BindProductInfoUtil.bindImage(context, holder.productImage, favorProduce.getImg());

        // A new listener replaces the old one on every bind and captures this item, so a recycled
        // row opens the product it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProduceDetailActivity.class);
                // The product id is passed under the key "Id".
                intent.putExtra("Id", favorProduce.getPId());
                IntentUtil.startActivitySafely(context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return produceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.off_goods_item)
        RelativeLayout layout;

        @BindView(R.id.ll_icon)
        LinearLayout ll_icon;

        @BindView(R.id.productIcon)
        ImageView productImage;

        @BindView(R.id.productName)
        TextView productName;

        @BindView(R.id.productZKPrice)
        TextView productZKPrice;

        @BindView(R.id.productPrice)
        TextView productPrice;

        @BindView(R.id.productStock)
        TextView productStock;

        @BindView(R.id.productWholesale)
        TextView productWholesale;

        @BindView(R.id.productZKWholesale)
        TextView productZKWholesale;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
