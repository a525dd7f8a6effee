/*
 * Shows a list of home-page products in a RecyclerView, with the item size worked out from a width
 * w that the caller supplies. setProduceList replaces the adapter's own list, and setZK picks
 * between two sizing modes. Each bind fills the name, stock, price and image through
 * BindProductInfoUtil and sets a click listener that opens ProduceDetailActivity for that product.
 * Neither setter notifies the RecyclerView, so changes appear only after the caller triggers a
 * refresh.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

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
import com.taltaria.jxs.hwb.model.index.HomePageProduct;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexProduceAdapter extends RecyclerView.Adapter<IndexProduceAdapter.ViewHolder> {
    private Context context;
    private List<HomePageProduct> produceList;
    /**
     * Available width in pixels, used for item sizing: a third of it in ZK mode, or half of it
     * minus a 5dp gap otherwise.
     */
    private int w;
    /**
     * Read on every bind, so a change takes effect for rows bound after it.
     */
    private boolean isZK;

    public IndexProduceAdapter(Context context, int w) {
        this.context = context;
        produceList = new ArrayList<>();
        this.w = w;
    }

    public void setZK(boolean ZK) {
        isZK = ZK;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect it; null leaves the list empty.
     */
    public void setProduceList(List<HomePageProduct> produceList) {
        this.produceList.clear();
        if (produceList != null) {
            this.produceList.addAll(produceList);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomePageProduct product = produceList.get(position);
        ViewGroup.MarginLayoutParams layoutParams;
        // Reuses the existing params when they already carry margins, and otherwise wraps them in
        // new MarginLayoutParams that copy the width and height.
        if (holder.layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) holder.layout.getLayoutParams();
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(holder.layout.getLayoutParams());
        }
        holder.layout.setLayoutParams(layoutParams);

        // Example with w = 900: in ZK mode the item width and the square icon are both 300.
        // Otherwise, at a density where 5dp is 10px, the icon is (900 - 10) / 2 = 445 square and
        // the item width is left as it is.
        if (isZK) {
            layoutParams.width = w / 3;
            holder.layout.setLayoutParams(layoutParams);
            holder.ll_icon.setLayoutParams(new RelativeLayout.LayoutParams(w / 3, w / 3));
        } else {
            int realwidth = (w - DensityUtil.dp2px(context, 5)) / 2;
            holder.ll_icon.setLayoutParams(new RelativeLayout.LayoutParams(realwidth, realwidth));
        }

        BindProductInfoUtil.bindName(holder.productName, product.getName());
        BindProductInfoUtil.bindStock(context, holder.productStock, product.getStock());
        // Both wholesale views are hidden on every bind, because this adapter never shows them.
        holder.productWholesale.setVisibility(View.GONE);
        holder.productZKWholesale.setVisibility(View.GONE);
        BindProductInfoUtil.bindPrice(holder.productPrice, holder.productZKPrice, product.getPrice(), product.getPriceA());
        BindProductInfoUtil.bindImage(context, holder.productImage, product.getImg());

        // The listener is replaced on each bind, so a recycled holder opens the product it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProduceDetailActivity.class);
                // The product id is passed under the extra key "Id".
                intent.putExtra("Id", product.getId());
                IntentUtil.startActivitySafely(context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return produceList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * ViewHolder binding.
     */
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
