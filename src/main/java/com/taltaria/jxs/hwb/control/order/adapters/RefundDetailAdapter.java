/*
 * Shows the refunded products of an order in a RecyclerView, one cell per RefundDetailProduct,
 * each cell sized to a third of the width given to the constructor. Callers supply the product
 * list and refund status through the setters. onBindViewHolder reads the product at the position,
 * fills icon, name, number, refund count and amount, and attaches a click listener that opens a
 * RefundDetailDialog for that product. The refund status matters only for the dialog's status
 * label.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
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
import com.taltaria.jxs.hwb.model.order.RefundDetailProduct;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.view.RefundDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailAdapter extends RecyclerView.Adapter<RefundDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty; setRefundDetailProducts swaps in the caller's list object itself, so
     * getItemCount and binding read whatever that list holds, and a null list would fail in
     * getItemCount.
     */
    private List<RefundDetailProduct> refundDetailProducts;
    LayoutInflater inflater;
    /**
     * Base width from which every cell and icon size is computed as width/3.
     */
    private int width;
    /**
     * Only the exact string "1" yields the completed label in the dialog; null or any other value
     * yields the in-progress label.
     */
    private String refundStatus;

    public RefundDetailAdapter(Context ctx, int width) {
        this.context = ctx;
        refundDetailProducts = new ArrayList<>();
        inflater = LayoutInflater.from(ctx);
        this.width = width;
    }

    public List<RefundDetailProduct> getRefundDetailProducts() {
        return refundDetailProducts;
    }

    public void setRefundDetailProducts(List<RefundDetailProduct> refundDetailProducts) {
        this.refundDetailProducts = refundDetailProducts;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.refund_detail_product_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams lp;
        // Reuses existing margin params when present so margins from the item layout are kept.
        if (holder.layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) holder.layout.getLayoutParams();
        } else {
            // Other param types are copied into MarginLayoutParams so the width can be set the
            // same way in both cases.
            lp = new ViewGroup.MarginLayoutParams(holder.layout.getLayoutParams());
        }

        holder.layout.setLayoutParams(lp);
        // Integer division drops the remainder: a width of 1000 gives cells 333 wide.
        lp.width = width/3;
        holder.layout.setLayoutParams(lp);

        // Fresh RelativeLayout params make the icon area a width/3 square and replace any margins
        // or rules it had from the layout file.
        holder.ll_icon.setLayoutParams(new RelativeLayout.LayoutParams(width/3,width/3));
        // Held in a final local so the click listener below captures the product for this
        // position, not whatever the holder shows later.
        final RefundDetailProduct refundDetailProduct=refundDetailProducts.get(position);
        BindProductInfoUtil.bindImage(context,holder.product_icon,refundDetailProduct.getImg());
        BindProductInfoUtil.bindName(holder.product_name,refundDetailProduct.getcPName());
        BindProductInfoUtil.bindPNum(holder.product_pnum,refundDetailProduct.getcPNum());


        holder.sim_refund_count.setText("退款数量："+String.valueOf(refundDetailProduct.getcNum()));
        holder.sim_refund_money.setText("退款金额："+ BigDecimalUtil.convertString(refundDetailProduct.getcRefundMoney()));
        // Set on every bind because holders are recycled; the new listener replaces the one for
        // the previous product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundDialog(refundDetailProduct);
            }
        });
    }

    @Override
    public int getItemCount() {
        return refundDetailProducts.size();
    }

    /**
     * A new dialog is created on every click, filled with the product's image, count and refund
     * amount.
     */
    private void showRefundDialog(RefundDetailProduct refundDetailProduct) {
        RefundDetailDialog mDetailDialog = new RefundDetailDialog(context);
        mDetailDialog.show();
        mDetailDialog.setProduct_icon(refundDetailProduct.getImg());
        mDetailDialog.setRefund_count(refundDetailProduct.getcNum());
        mDetailDialog.setRefund_price(refundDetailProduct.getcRefundMoney());
        // Calling equals on the literal keeps a null status from throwing.
        if("1".equals(refundStatus)) {
            mDetailDialog.setRefund_status("退款完成");
        } else {
            mDetailDialog.setRefund_status("退款中...");
        }
    }

    /**
     * Fields are package-private because the binding class in this package assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_detail_product_item)
        RelativeLayout layout;
        @BindView(R.id.ll_icon)
        LinearLayout ll_icon;
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.product_pnum)
        TextView product_pnum;
        @BindView(R.id.sim_refund_count)
        TextView sim_refund_count;
        @BindView(R.id.sim_refund_money)
        TextView sim_refund_money;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the returned Unbinder is not kept, so
            // these holders are never unbound here.
            ButterKnife.bind(this, itemView);
        }
    }
}
