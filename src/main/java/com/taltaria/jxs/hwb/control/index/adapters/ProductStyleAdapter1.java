/*
 * Shows the level-1 entries of a list of product styles as a grid of class names. setProduceStyles
 * filters the input into the adapter's own list, and onAttachedToRecyclerView records the grid's
 * span count. onBindViewHolder uses that span count to hide each item's tempItem view in the last
 * column and on the final item. Styles with a nonzero product count are shown in blue and open
 * ProduceListActivity when clicked; the rest are shown in black with no click action. The adapter
 * must be attached to a RecyclerView that uses a GridLayoutManager before any bind, because
 * binding divides by the span count.
 */
package com.taltaria.jxs.hwb.control.index.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceListActivity;
import com.taltaria.jxs.hwb.model.index.ProduceStyle;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductStyleAdapter1 extends RecyclerView.Adapter<ProductStyleAdapter1.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ProduceStyle> produceStyles;
    /**
     * Zero until onAttachedToRecyclerView finds a GridLayoutManager, and the modulo in
     * onBindViewHolder needs it to be nonzero.
     */
    private int spanCount;

    public ProductStyleAdapter1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        produceStyles = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it change what is
     * shown.
     */
    public List<ProduceStyle> getProduceStyles() {
        return produceStyles;
    }

    /**
     * Keeps only the entries with level 1, in their input order. For example, levels [1, 2, 1]
     * keep the first and third entries. null clears the list and adds nothing. The RecyclerView is
     * not notified.
     */
    public void setProduceStyles(List<ProduceStyle> produceStyles) {
        this.produceStyles.clear();
        if (produceStyles == null) {
            return;
        }

        for (int i = 0; i < produceStyles.size(); i++) {
            if (produceStyles.get(i).getLevel() == 1) {
                this.produceStyles.add(produceStyles.get(i));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_seller_classes, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With spanCount 3, tempItem is hidden at positions 2, 5, 8 and so on, which are the last
        // column of each row, and shown everywhere else.
        if ((position + 1) % spanCount == 0) {
            holder.tempItem.setVisibility(View.GONE);
        } else {
            holder.tempItem.setVisibility(View.VISIBLE);
        }
        // The final item also hides tempItem, whatever its column. This check runs second, so it
        // overrides the visibility set above.
        if (getItemCount() == position + 1) {
            holder.tempItem.setVisibility(View.GONE);
        }
        holder.sellerClassesItem.setText(produceStyles.get(position).getName());
        // A style with no products is drawn black and gets no listener, so clicking it does
        // nothing.
        if (produceStyles.get(position).getProductCount() != 0) {
            holder.sellerClassesItem.setTextColor(context.getResources().getColor(R.color.blue3));
            holder.sellerClassesItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProduceListActivity.class);
                    // Passes the style's name and style code as the "Name" and "StyleCode" extras,
                    // read at click time from the position captured at bind.
                    intent.putExtra("Name", produceStyles.get(position).getName());
                    intent.putExtra("StyleCode", produceStyles.get(position).getStyleCode());
                    IntentUtil.startActivitySafely(context, intent);
                }
            });

        } else {
            holder.sellerClassesItem.setTextColor(context.getResources().getColor(R.color.black));
            // a recycled holder may still carry the listener of a previous item
            holder.sellerClassesItem.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return produceStyles.size();
    }

    /**
     * The span count is read only at attach time, so a layout manager that is set or changed after
     * attaching is not picked up.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sellerClassesItem)
        TextView sellerClassesItem;
        @BindView(R.id.tempItem)
        LinearLayout tempItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
