/*
 * Lists order state titles in a popup RecyclerView, with one row per title except the first.
 * getItemCount reports titles.length - 1 and onBindViewHolder reads titles[position + 1], so row 0
 * shows the second title; four titles give three rows. A click passes the row's view and position
 * to the listener set through setmOnItemClickListener.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;

public class OrderListPopupAdapter extends RecyclerView.Adapter<OrderListPopupAdapter.Viewholder> {
    private String[] titles;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public OrderListPopupAdapter(Context context, String[] titles) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titles = titles;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(inflater.inflate(R.layout.order_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // The + 1 skips titles[0]; a listener mapping a clicked position back to a title must add
        // 1 as well.
        holder.order_state_style.setText(titles[position + 1]);
        // The listener is checked at bind time, so rows bound before setmOnItemClickListener get
        // no click handler until they are bound again.
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is reported, not a position re-read at
                    // click time.
                    mOnItemClickListener.onClick(holder.itemView, position);
                }
            });
    }

    @Override
    public int getItemCount() {
        // Matches the + 1 offset in onBindViewHolder, so the last row reads titles[length - 1].
        return titles.length - 1;
    }

    /**
     * 绑定条目点击事件监听器
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    static class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_state_style)
        TextView order_state_style;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
