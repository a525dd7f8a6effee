/*
 * Feeds a RecyclerView with one header row, one row per ProductWithCount, and one footer row that
 * sums prices. getItemViewType maps each position to type 0, 1 or 2, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder shifts the position by the header count before
 * indexing into products. The adapter owns its product list, and setProducts copies entries into
 * it. batch_count, read once from SPUtils in the constructor, decides the shipping text in the
 * footer, and taps on a row's count go to the listener set through setmOnClickListener together
 * with the product index.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.product.activitys.ZKProductActivity;
import com.taltaria.jxs.hwb.model.order.ProductWithCount;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.CalculateMoneyUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter
 */
public class PurchaseAgainAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductWithCount> products;
    private LayoutInflater inflater;

    private int mHeaderCount = 1;   // 顶部view个数
    private int mBottomCount = 1;   // 底部view个数

    private OnClickListener mOnClickListener;

    private int batch_count;  // 免运费最低件数

    public PurchaseAgainAdapter(Context context) {
        this.context = context;
        this.products = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // Read only here, so a later change to the "Batch" preference is not seen by this adapter;
        // with the default 0, a total of non-negative counts is never below it and the footer
        // shows free shipping.
        batch_count = (int) SPUtils.get(context, "Batch", 0);
    }

    /**
     * Returns the internal list itself, so changes made through it change what the adapter shows.
     */
    public List<ProductWithCount> getProducts() {
        return products;
    }

    /**
     * Clears and refills the same list object instead of keeping the caller's list, so later edits
     * to the argument do not reach the adapter; null just leaves the list empty.
     */
    public void setProducts(List<ProductWithCount> products) {
        this.products.clear();
        if (products != null) this.products.addAll(products);
    }

    /**
     * Adds up the counts of all rows and reports whether the total is below the threshold, for
     * example counts 2 and 3 against batch_count 10 gives 5 < 10, which is true.
     */
    private boolean isHaveCarriage() {
        int all_count = 0;
        int len = products.size();
        for (int i = 0; i < len; i++) {
            all_count += products.get(i).getCount();
        }
        return all_count < batch_count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("TAG", "viewType-----" + viewType);
        // viewType comes from getItemViewType: 0 header, 1 product, 2 footer; inflating with
        // attachToRoot false leaves attaching the view to the RecyclerView.
        return viewType == 0 ?
                new HeaderViewHolder(inflater.inflate(R.layout.purchase_again_item_head, parent, false)) :
                (viewType == 1 ?
                        new ContentViewHolder(inflater.inflate(R.layout.purchase_again_item_content, parent, false)) :
                        (viewType == 2 ? new BottomViewHolder(inflater.inflate(R.layout.purchase_again_item_footer, parent, false)) : null)
                );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For 3 products, position 0 is the header, positions 1 to 3 become product indexes 0 to
        // 2, and position 4 is the footer with index 0.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (holder instanceof ContentViewHolder) {
            bindContentViewHolder((ContentViewHolder) holder, position - mHeaderCount);
        } else if (holder instanceof BottomViewHolder) {
            bindBottomViewHolder((BottomViewHolder) holder, position - mHeaderCount - products.size());
        }
    }

    /**
     * 绑定底部的数据
     *
     * @param holder
     * @param i
     */
    private void bindBottomViewHolder(final BottomViewHolder holder, int i) {
        // Both totals are recomputed from the whole list on every footer bind: real uses
        // CalculateMoneyUtil.SimpPrice per row, while totall multiplies list price by count with
        // BigDecimalUtil.mul, parses its string result, and sums the values as doubles.
        double totall = 0;
        double real = 0;

        for (int j = 0; j < products.size(); j++) {
            ProduceDetail pDetail = products.get(j).getpDetail();
            real += CalculateMoneyUtil.SimpPrice(pDetail, products.get(j).getCount());
            totall += Double.parseDouble(BigDecimalUtil.mul(pDetail.getPrice(), products.get(j).getCount()));
        }
        holder.totall_price.setText("¥" + BigDecimalUtil.convertString(totall));
        holder.real_price.setText("¥" + BigDecimalUtil.convertString(real));
        // Below the threshold the text states the threshold, for example batch_count 10 gives
        // "满10件免运费".
        if (isHaveCarriage())
            holder.carriage.setText("满"+batch_count+"件免运费");
        else
            holder.carriage.setText("免运费");
    }


    /**
     * 绑定内容的数据
     *
     * @param holder
     * @param i
     */
    private void bindContentViewHolder(final ContentViewHolder holder, int i) {
        // i is already the product index, because onBindViewHolder subtracted the header count.
        ProduceDetail produceDetail = products.get(i).getpDetail();
        BindProductInfoUtil.bindName(holder.product_name, produceDetail.getPName());
        BindProductInfoUtil.bindSpec(holder.product_pspec, produceDetail.getSpec());
        BindProductInfoUtil.bindPNum(holder.product_pnum, produceDetail.getPNum());
        // Appending "" makes a String; passing the int directly would make setText treat it as a
        // resource id.
        holder.product_count.setText(products.get(i).getCount() + "");
        BindProductInfoUtil.bindStock(context, holder.product_stock, produceDetail.getStock());
        BindProductInfoUtil.bindMaxPay(holder.product_maxpay, produceDetail.getMaxPay());

        BindProductInfoUtil.bindWholesale(holder.product_wholesale, holder.product_zk_wholesale,
                produceDetail.getWholesale(), produceDetail.getZKWholesale());
        BindProductInfoUtil.bindPrice(holder.product_price, holder.product_cur_price, produceDetail.getPrice(), produceDetail.getZKPrice());


        // A null or empty image list clears the icon, so a reused holder does not keep the
        // previous product's picture.
        if (produceDetail.getHeadImgs() == null || produceDetail.getHeadImgs().isEmpty()) {
            holder.product_icon.setImageBitmap(null);
        } else {
            BindProductInfoUtil.bindImage(context, holder.product_icon, produceDetail.getHeadImgs().get(0));
        }

        // A new listener is set on every bind and captures i, so the callback receives the product
        // index rather than the adapter position.
        holder.product_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(holder.product_count, i);
            }
        });
    }

    /**
     * 绑定头部的数据
     *
     * @param holder
     * @param position
     */
    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The tips area is hidden on each bind; its click handler, which opens ZKProductActivity
        // through IntentUtil, only matters if the area is shown.
        holder.module_warm_tips.setVisibility(View.GONE);
        holder.module_warm_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivitySafely(context, new Intent(context, ZKProductActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One header and one footer surround the product rows, so an empty list still yields 2
        // items.
        return products.size() + mHeaderCount + mBottomCount;
    }


    /**
     * 需要数据绑定Item布局类型控制方法
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // With 2 products, position 0 gives 0, positions 1 and 2 give 1, and position 3 gives 2.
        return (mHeaderCount != 0 && position < mHeaderCount) ? 0 :
                ((mBottomCount != 0 && position >= (mHeaderCount + products.size())) ? 2 : 1);
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the tapped count view and the index of its product in getProducts().
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_warm_tips)
        RelativeLayout module_warm_tips;
        @BindView(R.id.product_pnums)
        TextView product_pnums;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.product_pspec)
        TextView product_pspec;
        @BindView(R.id.product_pnum)
        TextView product_pnum;
        @BindView(R.id.product_zk_price)
        TextView product_cur_price;
        @BindView(R.id.product_price)
        TextView product_price;
        @BindView(R.id.product_count)
        TextView product_count;
        @BindView(R.id.product_zk_wholesale)
        TextView product_zk_wholesale;
        @BindView(R.id.product_wholesale)
        TextView product_wholesale;
        @BindView(R.id.product_maxpay)
        TextView product_maxpay;
        @BindView(R.id.product_stock)
        TextView product_stock;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.real_price)
        TextView real_price;
        @BindView(R.id.carriage)
        TextView carriage;
        @BindView(R.id.totall_price)
        TextView totall_price;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
