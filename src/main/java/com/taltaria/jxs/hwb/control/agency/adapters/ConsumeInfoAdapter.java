/*
 * Shows a list of ConsumeInfo records in a RecyclerView, one my_money_item row per entry.
 * onCreateViewHolder inflates a row and the ViewHolder binds its five TextViews through
 * ButterKnife. onBindViewHolder copies the entry's five values into those views, and getItemCount
 * sets how many positions RecyclerView will ask for.
 */
package com.taltaria.jxs.hwb.control.agency.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.agency.ConsumeInfo;

import java.util.List;

public class ConsumeInfoAdapter extends RecyclerView.Adapter<ConsumeInfoAdapter.ViewHolder> {
    private List<ConsumeInfo> infoList;

    /**
     * The list is kept as passed, not copied, and must be non-null because getItemCount calls size
     * on it.
     */
    public ConsumeInfoAdapter(List<ConsumeInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_money_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so each get here stays in range while the
        // list is not changed without notifying the adapter.
        holder.state.setText(infoList.get(position).getState());
        holder.time.setText(infoList.get(position).getTime());
        holder.orderNumOrsurplus1.setText(infoList.get(position).getOrderNumOrsurplus1());
        holder.orderNumOrsurplus2.setText(infoList.get(position).getOrderNumOrsurplus2());
        holder.money.setText(infoList.get(position).getMoney());
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter, only to its row views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_my_money_state)
        TextView state;
        @BindView(R.id.tv_my_money_time)
        TextView time;
        @BindView(R.id.tv_order_or_surplus1)
        TextView orderNumOrsurplus1;
        @BindView(R.id.tv_order_or_surplus2)
        TextView orderNumOrsurplus2;
        @BindView(R.id.tv_my_money_money)
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, and throws if any of the five ids is
            // missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
