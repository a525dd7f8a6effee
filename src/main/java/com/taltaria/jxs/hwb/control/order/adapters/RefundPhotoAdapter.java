/*
 * Shows the photos chosen for a refund followed by one extra trailing "add" cell. getItemViewType
 * marks every url position NORMAL and the single position after them LAST; onCreateViewHolder
 * inflates a matching layout and onBindViewHolder dispatches on holder class. Normal cells load
 * the image at their url, while the add cell's click asks the hosting RefundActivity to show
 * picture selection. Callers grow the list with addUrl or replace it with setUrls.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.activitys.RefundActivity;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundPhotoAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int NORMAL = 0;
    private static final int LAST = 1;

    private Activity context;
    /**
     * Starts empty; setUrls stores the given list itself and addUrl appends to whichever list is
     * current.
     */
    private List<String> urls;
    private LayoutInflater inflater;

    public RefundPhotoAdapter(Activity context) {
        this.context = context;
        urls = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void addUrl(String url) {
        urls.add(url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == NORMAL? new ViewHolderNormal(inflater.inflate(R.layout.refund_photo_pic, parent, false)) :
                new ViewHolderLast(inflater.inflate(R.layout.refund_photo_pic_last, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderNormal) {
            bindViewHolderNormal((ViewHolderNormal) holder, position);
        } else if (holder instanceof ViewHolderLast) {
            bindViewHolderLast((ViewHolderLast) holder);
        }
    }

    private void bindViewHolderLast(ViewHolderLast holder) {
        holder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking does nothing when the adapter is hosted by any other Activity.
                if (context instanceof RefundActivity) {
                    ((RefundActivity) context).showPicture();
                }
            }
        });
    }

    private void bindViewHolderNormal(ViewHolderNormal holder, int position) {
        // position is always below urls.size() here, since the position equal to size is given the
        // LAST type.
        BindProductInfoUtil.bindImage(context, holder.photo_pic, urls.get(position));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell: an empty list still yields one item, the add cell
        // alone.
        return urls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three urls, positions 0 to 2 are NORMAL and position 3 is LAST.
        return (position == urls.size())?LAST:NORMAL;
    }

    static class ViewHolderNormal extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_pic)
        ImageView photo_pic;
        public ViewHolderNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderLast extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_add)
        LinearLayout ll_add;
        public ViewHolderLast(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
