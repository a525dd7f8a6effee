/*
 * Shows an order in a RecyclerView as one header row, one row per product and one footer row with
 * the total and the payable price. Products and their counts live in maps, a LinkedHashMap, which
 * is mirrored by keyList, valueList and checked; all three share the content index. setMaps fills
 * all four, and the edit methods keep them in step, because binding and pricing read the lists
 * while the row count comes from maps.size(). state switches the rows between read-only (0) and
 * editable (1). Row clicks and checkbox changes go out through the two listener interfaces, which
 * callers must set before use.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ZKProductActivity;
import com.taltaria.jxs.hwb.model.agency.CashVolume;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.CalculateMoneyUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FastOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Header and footer counts are fixed at one. onBindViewHolder and getItemCount add or subtract
     * them to map adapter positions to content indices.
     */
    private int mHeaderCount = 1;//头部View个数
    private int mBottomCount = 1;//底部View个数
    /**
     * Maps each product to its ordered count. setMaps loads it sorted by count, largest first.
     */
    private Map<ProduceDetail, Integer> maps;
    private List<ProduceDetail> keyList;
    private List<Integer> valueList;
    /**
     * Selection flag for each row, indexed like keyList. removeMaps reads it, and the row checkbox
     * shows it in state 0.
     */
    private List<Boolean> checked;
    private CashVolume cashVolume;
    /**
     * Only the values 0 and 1 change any view. Any other value leaves the state-dependent view
     * settings from the previous bind in place.
     */
    private int state;//0：表示不可编辑状态，1表示可编辑
    /**
     * Mirrors the footer checkbox. It starts true, matching the checkbox being switched on at
     * every footer bind.
     */
    private boolean isCheck = true;
    /**
     * Total of all real products. update_ALLPay_Price recomputes it before each use.
     */
    private double moneyX;// 合计金额
    private OnClickListener mOnClickListener;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Starts with empty collections and an empty CashVolume, so the header and footer can be bound
     * before setMaps or setCashVolume is called.
     */
    public FastOrderAdapter(Context context, int state) {
        this.context = context;
        maps = new LinkedHashMap<>();
        this.keyList = new ArrayList<>();
        this.valueList = new ArrayList<>();
        this.state = state;
        cashVolume = new CashVolume();
        inflater = LayoutInflater.from(context);
        checked = new ArrayList<>();
    }

    /**
     * Rebuilds keyList and valueList in the iteration order of maps, so list index i matches the
     * i-th entry. checked is not touched here, so the caller must size it.
     */
    private void initKeyValue() {
        keyList.clear();
        valueList.clear();
        for (Map.Entry<ProduceDetail, Integer> entry : maps.entrySet()) {
            Log.i("ZT", "maps hashCode" + entry.getKey().hashCode());
            keyList.add(entry.getKey());
            valueList.add(entry.getValue());
        }
        for (int i = 0; i < keyList.size(); i++) {
            Log.i("ZT", "key hashCode" + keyList.get(i).hashCode());
        }
    }

    /**
     * A null coupon is replaced by an empty CashVolume, so the footer's price helpers always
     * receive an object.
     */
    public void setCashVolume(CashVolume cashVolume) {
        if (cashVolume != null) {
            this.cashVolume = cashVolume;
        } else {
            this.cashVolume = new CashVolume();
        }
    }

    public List<Boolean> getChecked() {
        return checked;
    }

    /**
     * Sets the flag of every row except rows whose product id is 0; those keep their current flag.
     * No view refresh is triggered here.
     */
    public void setChecked(boolean selected) {
        for (int i = 0; i < keyList.size(); i++) {
            if (keyList.get(i).getId() != 0) {
                checked.set(i, selected);

            }
        }
    }

    public List<ProduceDetail> getKeyList() {
        return keyList;
    }

    public List<Integer> getValueList() {
        return valueList;
    }

    /**
     * Recomputes the total first, so the value reflects count changes made since the last footer
     * bind.
     */
    public double getMoneyX() {
        update_ALLPay_Price();
        return moneyX;
    }

    /**
     * position is a content index (0 for the first product), not an adapter position.
     */
    public void setChecked(int position, boolean selected) {
        checked.set(position, selected);
    }

    public Map<ProduceDetail, Integer> getMaps() {
        return maps;
    }

    /**
     * Clears maps and checked, then loads the argument sorted by count and gives every row an
     * unchecked flag. The argument map is only read, not kept. For example, counts {A:2, B:7}
     * become rows B then A, with checked [false, false].
     */
    public void setMaps(Map<ProduceDetail, Integer> maps) {
        this.maps.clear();
        checked.clear();
        if (maps != null) {
            this.maps.putAll(sortMapByValue(maps));
            for (int i = 0; i < maps.size(); i++) {
                checked.add(i, false);
            }
            initKeyValue();
        }
    }

    /**
     * Walks from the last index down, so removing entry i never shifts the indices still to be
     * visited. For example, checked [true, false, true] removes index 2, then index 0, and leaves
     * the middle row. No notify call is made here.
     */
    public void removeMaps() {
        int len = checked.size();
        for (int i = len - 1; i >= 0; i--) {
            if (checked.get(i)) {
                maps.remove(keyList.get(i));
                keyList.remove(i);
                valueList.remove(i);
                checked.remove(i);
            }
        }
        Log.i("TAG", "maps.size():===" + maps.size());
    }

    /**
     * Updates the count of the row at position. put on a key that is already present replaces its
     * value without moving it within maps.
     */
    public void changeCountMap(ProduceDetail produceDetail, int count, int position) {
        valueList.set(position, count);
        maps.put(produceDetail, count);
    }

    /**
     * Swaps the product at position for another product with a new count. The new key goes to the
     * end of maps, but keyList keeps it at position, so the displayed row stays where it was.
     */
    public void replaceSimMap(ProduceDetail produceDetail, int count, int position) {
        maps.remove(keyList.get(position));
        maps.put(produceDetail, count);
        valueList.set(position, count);
        keyList.set(position, produceDetail);
    }


    // 使用 Map按value进行排序
    public Map<ProduceDetail, Integer> sortMapByValue(Map<ProduceDetail, Integer> oriMap) {
        // Copies the entries into a list, sorts them from the highest count to the lowest and
        // reinserts them into a LinkedHashMap, which keeps that order. Collections.sort is stable,
        // so equal counts keep their relative order. Null or empty input yields an empty map.
        Map<ProduceDetail, Integer> sortedMap = new LinkedHashMap<>();
        if (oriMap != null && !oriMap.isEmpty()) {
            Log.i("TAG", "sortMapByValue");

            List<Map.Entry<ProduceDetail, Integer>> entryList = new ArrayList<>(oriMap.entrySet());
            Collections.sort(entryList,
                    new Comparator<Map.Entry<ProduceDetail, Integer>>() {
                        @Override
                        public int compare(Map.Entry<ProduceDetail, Integer> entry1,
                                           Map.Entry<ProduceDetail, Integer> entry2) {
                            // Subtracting in this order gives a descending sort. For counts 3 and
                            // 10 this returns 10 - 3 = 7, so the entry with 10 comes first.
                            return entry2.getValue() - entry1.getValue();
                        }
                    });

            Log.i("TAG", "sortMapByValue");
            Iterator<Map.Entry<ProduceDetail, Integer>> iter = entryList.iterator();
            Map.Entry<ProduceDetail, Integer> tmpEntry;
            while (iter.hasNext()) {
                tmpEntry = iter.next();
                sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());

                Log.i("TAG", "tmpEntry.getValue():===" + tmpEntry.getValue());
            }
        }
        return sortedMap;
    }


    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Counts rows from maps, so maps and the three lists must hold the same number of entries.
     */
    public int getContentItemCount() {
        return maps.size();
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Inflates each layout with attachToRoot false, since RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("tag", "onCreateViewHolder---------------" + state);
        // Any other type yields null.
        return viewType == ITEM_TYPE_HEADER ? new HeaderViewHolder(inflater.inflate(R.layout.fast_order_item_head, parent, false)) : viewType == ITEM_TYPE_CONTENT ?
                new ContentViewHolder(inflater.inflate(R.layout.fast_order_item1, parent, false)) : viewType == ITEM_TYPE_BOTTOM ?
                new BottomViewHolder(inflater.inflate(R.layout.fast_order_item_footer, parent, false)) : null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("tag", "onBindViewHolder---------------" + state);
        // Translates adapter positions to indices within each section. With three products,
        // position 0 is the header, positions 1 to 3 are content indices 0 to 2, and position 4 is
        // footer index 0.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (holder instanceof ContentViewHolder) {
            bindContentViewHolder((ContentViewHolder) holder, position - mHeaderCount);
        } else if (holder instanceof BottomViewHolder) {
            bindBottomViewHolder((BottomViewHolder) holder, position - mHeaderCount - getContentItemCount());
        }
    }

    /**
     * Recomputes the total, then shows it together with the coupon text and the payable amount.
     */
    private void bindBottomViewHolder(final BottomViewHolder holder, int i) {
        update_ALLPay_Price();
        holder.cash_volume.setText(BigDecimalUtil.getCashVolume(moneyX, cashVolume));
        holder.all_price.setText("¥" + BigDecimalUtil.convertString(moneyX));
        // The checkbox is switched on at every bind, before the new listener is attached, so the
        // payable amount set here takes the coupon branch.
        holder.isSelected.setChecked(true);
        if (holder.isSelected.isChecked()) {
            holder.pay_price.setText("¥" + BigDecimalUtil.payMoney(moneyX, cashVolume));
        } else {
            holder.pay_price.setText("¥" + BigDecimalUtil.payMoney(moneyX, null));
        }

        holder.ll_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivitySafely(context, new Intent(context, CashVolumeActivity.class));
            }
        });

        holder.add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends ten blank products, each with count 0 and unchecked, to all four
                // collections. It then redraws the whole list, because the footer position and the
                // total change too.
                for (int i = 0; i < 10; i++) {
                    ProduceDetail produceDetail = new ProduceDetail();
                    maps.put(produceDetail, 0);
                    keyList.add(produceDetail);
                    valueList.add(0);
                    checked.add(false);
                }
                notifyDataSetChanged();
            }
        });

        holder.isSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isCheck keeps the choice for callers of isCheck(). The payable amount is
                // recomputed with the coupon, or without it by passing null.
                isCheck = holder.isSelected.isChecked();
                if (isCheck) {
                    holder.pay_price.setText("¥" + BigDecimalUtil.payMoney(moneyX, cashVolume));
                } else {
                    holder.pay_price.setText("¥" + BigDecimalUtil.payMoney(moneyX, null));
                }
            }
        });

        // Adding rows is allowed only in the editable state.
        if (state == 0) {
            holder.add_item.setEnabled(false);
        } else if (state == 1) {
            holder.add_item.setEnabled(true);
        }


    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The blank spacer shows only in the read-only state. ll_warm is hidden on every bind,
        // whatever the state.
        if (state == 0) {
            holder.head_blank.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            holder.head_blank.setVisibility(View.GONE);
        }
        holder.ll_warm.setVisibility(View.GONE);
        holder.ll_warm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivitySafely(context, new Intent(context, ZKProductActivity.class));
            }
        });


    }

    private void bindContentViewHolder(final ContentViewHolder holder, final int position) {
        ProduceDetail pDetail = keyList.get(position);

        // Alternating stripes: content indices 0, 2 and 4 get gray5, and odd indices get white.
        if ((position + 1) % 2 == 1) {
            holder.fast_order_item1.setBackgroundColor(context.getResources().getColor(R.color.gray5));
        } else {
            holder.fast_order_item1.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        String url = null;
        if (pDetail.getHeadImgs() != null && !pDetail.getHeadImgs().isEmpty()) {
            url = pDetail.getHeadImgs().get(0);
        }
        // A product id above 0 marks a real product. Other rows get no image and placeholder
        // labels.
        if (pDetail.getId() > 0) {
            BindProductInfoUtil.bindImage(context, holder.fast1_pro_icon, url);
        } else {
            holder.fast1_pro_icon.setImageBitmap(null);
        }
        BindProductInfoUtil.bindStock(context, holder.fast1_stock, pDetail.getStock());
        if (pDetail.getId() > 0) {
            BindProductInfoUtil.bindPNum(holder.fast1_goods_num, pDetail.getPNum());
            holder.fast1_count.setText(String.valueOf(valueList.get(position)));
        } else {
            holder.fast1_count.setText("数量");
            holder.fast1_goods_num.setText("添加");
        }

        // The discounted price applies once the count reaches the ZKWholesale threshold. With a
        // threshold of 6, a count of 4 shows getPrice() and a count of 6 shows getZKPrice(). A
        // threshold of 0 always uses getPrice().
        if (pDetail.getZKWholesale() == 0 || valueList.get(position) < pDetail.getZKWholesale()) {//表示没有整款购买
            holder.fast1_price.setText(BigDecimalUtil.convertString(pDetail.getPrice()));
        } else {
            holder.fast1_price.setText(BigDecimalUtil.convertString(pDetail.getZKPrice()));
        }

        // The line total multiplies the price text just set by the count, so it follows whichever
        // price was chosen above.
        holder.fast1_all_price.setText(BigDecimalUtil.mul(holder.fast1_price.getText().toString()
                , String.valueOf(valueList.get(position))));

        // Each listener captures the content index at bind time and forwards it to
        // mOnClickListener, which must be set before any click.
        holder.fast1_goods_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(holder.fast1_goods_num, position);
            }
        });
        holder.fast1_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(holder.fast1_count, position);
            }
        });

        holder.fast1_pro_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(holder.fast1_pro_icon, position);
            }
        });

        // This listener is attached before the setChecked call below, so restoring the flag on a
        // reused row can fire it. mOnCheckedChangeListener must therefore already be set.
        holder.fast_order_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOnCheckedChangeListener.onClick(holder.fast_order_selected, position, isChecked);
            }
        });

        // Read-only: the checkbox area is visible and the edit controls are flat and disabled.
        // Editable: the checkbox area is hidden and the product field is always enabled, while
        // count and image are enabled only for real products.
        if (state == 0) {
            holder.gone_visible.setVisibility(View.VISIBLE);
            holder.fast_order_selected.setChecked(checked.get(position));
            holder.fast1_goods_num.setBackgroundResource(R.color.white);
            holder.fast1_count.setBackgroundResource(R.color.white);

            holder.fast1_count.setEnabled(false);
            holder.fast1_goods_num.setEnabled(false);
            holder.fast1_pro_icon.setEnabled(false);
        } else if (state == 1) {
            holder.gone_visible.setVisibility(View.GONE);
            holder.fast1_goods_num.setBackgroundResource(R.drawable.rectangle_bg);
            holder.fast1_count.setBackgroundResource(R.drawable.rectangle_bg);
            holder.fast1_goods_num.setEnabled(true);
            if (pDetail.getId() > 0) {
                holder.fast1_count.setEnabled(true);
                holder.fast1_pro_icon.setEnabled(true);
            } else {
                holder.fast1_count.setEnabled(false);
                holder.fast1_pro_icon.setEnabled(false);
            }
        }

    }

    /**
     * Sums CalculateMoneyUtil.SimpPrice over rows with an id above 0. The loop bound is
     * maps.size() while the rows are read from keyList and valueList, so all three need the same
     * size. addPrice returns text, which is parsed back to a double at each step.
     */
    private void update_ALLPay_Price() {
        Log.i("tag", "produceDetails.size())" + maps.size() + "");
        moneyX = 0;
        for (int i = 0; i < maps.size(); i++) {
            ProduceDetail pDetail = keyList.get(i);
            Log.i("tag", "update_ALLPay_Price===" + i);

            if (pDetail.getId() > 0) {
                double temp = CalculateMoneyUtil.SimpPrice(pDetail, valueList.get(i));
                Log.i("TAG", "temp==" + temp + "");
                moneyX = Double.parseDouble(CalculateMoneyUtil.addPrice(moneyX, temp));
                Log.i("TAG", "moneyX==" + moneyX + "");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present, so an empty order still has two rows.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer; with no products these are
        // positions 0 and 1.
        return position == 0 ? ITEM_TYPE_HEADER :
                position == getItemCount() - 1 ?
                        ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    /**
     * position is the content index captured when the row was bound.
     */
    public interface OnCheckedChangeListener {
        void onClick(CheckBox isSelected, int position, boolean checked);
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_blank)
        TextView head_blank;
        @BindView(R.id.ll_warm)
        LinearLayout ll_warm;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fast1_goods_num)
        TextView fast1_goods_num;
        @BindView(R.id.fast1_stock)
        TextView fast1_stock;
        @BindView(R.id.fast1_count)
        TextView fast1_count;
        @BindView(R.id.fast1_zk_price)
        TextView fast1_zk_price;
        @BindView(R.id.fast1_price)
        TextView fast1_price;
        @BindView(R.id.fast1_all_price)
        TextView fast1_all_price;
        @BindView(R.id.fast1_pro_icon)
        ImageView fast1_pro_icon;
        @BindView(R.id.fast_order_selected)
        CheckBox fast_order_selected;
        @BindView(R.id.fast_order_item1)
        LinearLayout fast_order_item1;
        @BindView(R.id.gone_visible)
        RelativeLayout gone_visible;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.all_price)
        TextView all_price;
        @BindView(R.id.pay_price)
        TextView pay_price;
        @BindView(R.id.add_item)
        TextView add_item;
        @BindView(R.id.cash_volume)
        TextView cash_volume;
        @BindView(R.id.ll_cash)
        LinearLayout ll_cash;
        @BindView(R.id.isSelected)
        CheckBox isSelected;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
