/*
 * Lists TokenForAddrList entries in a RecyclerView using receiver_address_item rows. Each row
 * shows four text values and a default marker, which is visible only when the entry's isDefault()
 * returns true. setmList swaps the backing list but calls no notify method, so the caller has to
 * notify the adapter after swapping.
 */
package com.taltaria.jxs.hwb.control.agency.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrList;

import java.util.List;

public class ReceiverAddressAdapter extends RecyclerView.Adapter<ReceiverAddressAdapter.ViewHolder> {
    private List<TokenForAddrList> mList;
    private Context context;

    public ReceiverAddressAdapter(Context context, List<TokenForAddrList> list) {
        mList = list;
        this.context = context;
    }
    /**
     * Replaces the reference only; until notifyDataSetChanged or a similar call runs, RecyclerView
     * may still use the old item count against the new list.
     */
    public void setmList(List<TokenForAddrList> mList) {
        this.mList = mList;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_moblie)
        TextView Moblie;
        @BindView(R.id.tv_address)
        TextView Address;
        @BindView(R.id.tv_remark)
        TextView Remark;
        @BindView(R.id.defultaddress_state)
        LinearLayout IsDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.receiver_address_item, parent,
                false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mName.setText(mList.get(position).getUName());
        holder.Moblie.setText(mList.get(position).getMoblie());
        holder.Address.setText(mList.get(position).getAddress());
        holder.Remark.setText(mList.get(position).getRemark());
        // Both branches are needed because holders are recycled: a row that once showed a default
        // entry would keep the marker VISIBLE for a later non-default entry. GONE also frees the
        // marker's space in the row.
        if(mList.get(position).isDefault())
            holder.IsDefault.setVisibility(View.VISIBLE);
        else
            holder.IsDefault.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list was last set, so it needs a non-null list.
        return mList.size();
    }
}
