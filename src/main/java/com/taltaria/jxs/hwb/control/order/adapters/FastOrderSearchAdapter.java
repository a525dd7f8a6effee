/*
 * Shows a list of ProduceInfo records as RecyclerView rows, one inflated row layout per item, with
 * each field written into its view by BindProductInfoUtil. The list is held by reference and can
 * be swapped with setInfoList, which does not notify the view, so callers trigger the refresh. Row
 * clicks go to an optional listener that must be set before rows are bound, since the click
 * handler is attached only during binding.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;

import java.util.List;

public class FastOrderSearchAdapter extends RecyclerView.Adapter<FastOrderSearchAdapter.ViewHolder> {
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    /**
     * Optional; while null, rows bound in that time get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as the caller's list, not copied; it must be non-null because getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<ProduceInfo> infoList;

    public List<ProduceInfo> getInfoList() {
        return infoList;
    }

    /**
     * Replaces the list without any notify call, so rows already on screen change only after the
     * caller notifies the adapter.
     */
    public void setInfoList(List<ProduceInfo> infoList) {
        this.infoList = infoList;
    }

    public FastOrderSearchAdapter(Context context, List<ProduceInfo> list) {
        this.context = context;
        this.infoList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FastOrderSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(
                inflater.inflate(R.layout.fast_order_search_pro_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(FastOrderSearchAdapter.ViewHolder holder, int position) {
        // A null entry skips all binding, so that row keeps whatever its recycled views last
        // showed.
        ProduceInfo produceInfo = infoList.get(position);
        if (produceInfo != null){
            BindProductInfoUtil.bindImage(context, holder.product_icon, produceInfo.getImg());
            BindProductInfoUtil.bindName(holder.product_name, produceInfo.getPName());
            BindProductInfoUtil.bindStock(context, holder.stock, produceInfo.getStock());
            BindProductInfoUtil.bindPNum(holder.pnum, produceInfo.getPNum());
            BindProductInfoUtil.bindMaxPay(holder.maxpay, produceInfo.getMaxPay());
            // Both wholesale values go to a single call that fills both views together; the two
            // prices below are handled the same way.
            BindProductInfoUtil.bindWholesale(holder.wholesale, holder.zk_wholesale, produceInfo.getWholesale(), produceInfo.getZKWholesale());
            BindProductInfoUtil.bindPrice(holder.ori_price, holder.cur_price, produceInfo.getPrice(), produceInfo.getZKPrice());
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than taken from the
                        // bind argument, so it stays current after items shift without a rebind.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // Reports the current list's size, so a list swapped in by setInfoList counts here at
        // once.
        return infoList.size();
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.stock)
        TextView stock;
        @BindView(R.id.wholesale)
        TextView wholesale;
        @BindView(R.id.zk_wholesale)
        TextView zk_wholesale;
        @BindView(R.id.cur_price)
        TextView cur_price;
        @BindView(R.id.ori_price)
        TextView ori_price;
        @BindView(R.id.pnum)
        TextView pnum;
        @BindView(R.id.maxpay)
        TextView maxpay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; an id missing from the row layout throws
            // here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
