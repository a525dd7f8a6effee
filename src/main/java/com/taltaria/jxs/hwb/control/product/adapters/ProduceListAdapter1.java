/*
 * Lists ProduceInfo items in a RecyclerView using the produce_list_item1 row, which shows an
 * image, name, product number, stock, wholesale and price. setProduceList copies items into the
 * adapter's own list. onBindViewHolder sizes a square icon from w minus a 5 dp gap and fills each
 * field through BindProductInfoUtil. Tapping the row opens ProduceDetailActivity with the item's
 * id under "Id". This adapter has no getter for its list, and its constructor takes w before
 * context.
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
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * -> 商品列表适配器
 */
public class ProduceListAdapter1 extends RecyclerView.Adapter<ProduceListAdapter1.ViewHolder> {
    /**
     * Created at construction and only cleared and refilled afterwards, so it is never null and
     * getItemCount is 0 until data arrives.
     */
    private List<ProduceInfo> produceList = new ArrayList<>();
    private Context context;
    /**
     * Width used to size the icon square, taken in pixels because LayoutParams sizes are in
     * pixels.
     */
    private int w;

    /**
     * Copies the given items and treats null as empty. It makes no notify call, so the list on
     * screen updates only after the caller notifies the adapter.
     */
    public void setProduceList(List<ProduceInfo> produceList) {
        this.produceList.clear();
        if (produceList != null)
            this.produceList.addAll(produceList);
    }

    /**
     * Argument order (w, context) is the reverse of DisplayProduceAdapter's (context, w).
     */
    public ProduceListAdapter1(int w, Context context) {
        this.context = context;
        this.w = w;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produce_list_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProduceInfo produceInfo = produceList.get(position);
        // The 5 dp gap is converted to pixels before halving. With w = 720 and a density of 3,
        // dp2px gives 15, so the side is (720 - 15) / 2 = 352.
        int iconSize = (w - DensityUtil.dp2px(context, 5.0F)) / 2;
        holder.ll_icon.setLayoutParams(new RelativeLayout.LayoutParams
                (iconSize, iconSize));
        BindProductInfoUtil.bindImage(context, holder.produceIcon, produceInfo.getImg());
        BindProductInfoUtil.bindName(holder.produceName, produceInfo.getPName());
        BindProductInfoUtil.bindStock(context, holder.produceStock, produceInfo.getStock());
        BindProductInfoUtil.bindWholesale(holder.produceWholesale, holder.productZKWholesale,
                produceInfo.getWholesale(), produceInfo.getZKWholesale());
        BindProductInfoUtil.bindPrice(holder.producePrice, holder.produceZKPrice,
                produceInfo.getPrice(), produceInfo.getZKPrice());
        // The product number text is written through bindName, the same helper used for the name.
        BindProductInfoUtil.bindName(holder.productPnum, produceInfo.getPNum());

        // Set again on every bind; it captures this row's item, so a recycled row opens the
        // product it shows now.
        holder.layout1.setOnClickListener(new View.OnClickListener() {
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
        return produceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pro_list_1)
        RelativeLayout layout1;

        @BindView(R.id.ll_icon)
        LinearLayout ll_icon;

        @BindView(R.id.productName)
        TextView produceName;

        @BindView(R.id.productPnum)
        TextView productPnum;

        @BindView(R.id.productStock)
        TextView produceStock;

        @BindView(R.id.productWholesale)
        TextView produceWholesale;

        @BindView(R.id.productZKWholesale)
        TextView productZKWholesale;

        @BindView(R.id.productZKPrice)
        TextView produceZKPrice;

        @BindView(R.id.productPrice)
        TextView producePrice;

        @BindView(R.id.productIcon)
        ImageView produceIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
