/*
 * Shows one thumbnail image per order product in a RecyclerView. setOrderProducts replaces the
 * contents of the internal list, and each bind loads the product's image through
 * BindProductInfoUtil. getOrderProducts returns the internal list itself, so changes made through
 * it change what the adapter shows.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户退货商品缩略图
 */

public class RefundProductAdapter extends RecyclerView.Adapter<RefundProductAdapter.ViewHolder> {

    private Context context;
    private List<OrderProduct> orderProducts;
    private LayoutInflater inflater;

    public RefundProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderProducts = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    /**
     * Clears, then copies the given elements into the internal list. The argument must not be
     * null, because ArrayList.addAll throws on null.
     */
    public void setOrderProducts(List<OrderProduct> orderProducts) {
        this.orderProducts.clear();
        this.orderProducts.addAll(orderProducts);
        Log.i("TAG", "this.orderProducts.size():--" + this.orderProducts.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(inflater.inflate(R.layout.refund_product_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the product image is shown; no other product field is bound.
        BindProductInfoUtil.bindImage(context, holder.iv_product, orderProducts.get(position).getImg());
    }

    @Override
    public int getItemCount() {
        // The row count is the number of products last passed to setOrderProducts.
        return orderProducts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView iv_product;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
