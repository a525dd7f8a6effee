/*
 * Builds the rows of an order-confirmation list and collects the buyer's input for it. The row
 * count is always the content count plus two, so the header sits at position 0, products at 1 to n
 * and the footer last; onBindViewHolder shifts content positions down by one to index the active
 * list. The footer reads moneyX, cashVolume and useCashVolume, and writes the remark back into
 * leave_words and the check state into useCashVolume, so both survive rebinding. Taps and check
 * changes also go to the two listener interfaces along with the footer's position.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.agency.CashVolume;
import com.taltaria.jxs.hwb.model.agency.TokenForAddrList;
import com.taltaria.jxs.hwb.model.order.ProductWithCount;
import com.taltaria.jxs.hwb.model.order.ShoppingCar;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.CalculateMoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the confirm-order page: one header with the default address, one row per product (from
 * a ProductWithCount list or from a ShoppingCar list, whichever was set last), then one footer with
 * the remark, the voucher row (id cash_volume) with its check box, and the goods total.
 */
public class ConfirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private Context context;
    private LayoutInflater inflater;
    private List<TokenForAddrList> addrLists;
    private CashVolume cashVolume;
    /**
     * Both lists start empty and the setters turn null into an empty list, so getContentItemCount
     * never sees null.
     */
    private List<ProductWithCount> productList = new ArrayList<>();
    private List<ShoppingCar> shoppingCarList = new ArrayList<>();
    /**
     * True while the rows come from the ShoppingCar list.
     */
    private boolean isShoppingCar;
    private double moneyX;
    /**
     * Starts true; changed by setCashVolume or by the user through the footer check box, and read
     * each time the footer is bound.
     */
    private boolean useCashVolume = true;
    /**
     * Kept up to date by the remark's TextWatcher, so it can be read off the main thread.
     */
    private String leave_words;
    /**
     * Both listeners are optional; each call site checks for null first.
     */
    private OnClickListener mOnClickListener;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * @param addrLists  the agency's addresses, or null when they did not load
     * @param cashVolume the voucher, or null when there is none
     */
    public ConfirmOrderAdapter(Context context, List<TokenForAddrList> addrLists, CashVolume cashVolume) {
        this.context = context;
        this.addrLists = addrLists;
        this.cashVolume = cashVolume;
        this.inflater = LayoutInflater.from(context);
    }

    public void setProductList(List<ProductWithCount> productList) {
        // Only the flag picks which list is shown; a ShoppingCar list set earlier stays stored but
        // unused. No notify call is made here, so visible rows change on the caller's next
        // refresh.
        this.productList = productList != null ? productList : new ArrayList<ProductWithCount>();
        isShoppingCar = false;
    }

    public void setShoppingCarList(List<ShoppingCar> shoppingCarList) {
        this.shoppingCarList = shoppingCarList != null ? shoppingCarList : new ArrayList<ShoppingCar>();
        isShoppingCar = true;
    }

    public void setMoneyX(double moneyX) {
        // Feeds both the goods total and the voucher text in the footer; until it is set the value
        // is 0.
        this.moneyX = moneyX;
    }

    /**
     * Whether the voucher check box starts checked.
     */
    public void setCashVolume(boolean useCashVolume) {
        this.useCashVolume = useCashVolume;
    }

    /**
     * Returns null until the remark field first changes.
     */
    public String getLeave_words() {
        return leave_words;
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    private int getContentItemCount() {
        // Example: three ShoppingCar items with isShoppingCar true give 3, even when a longer
        // product list is also stored.
        return isShoppingCar ? shoppingCarList.size() : productList.size();
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present, so an empty list still gives 2 rows: position 0
        // header and 1 footer.
        return 1 + getContentItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checking position 0 first keeps the header when the count is 2; with three products the
        // count is 5, so 0 is header, 1 to 3 content and 4 footer.
        return position == 0 ? ITEM_TYPE_HEADER :
                position == getItemCount() - 1 ? ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // Each view type gets its own layout; any type other than header and footer falls
            // through to content.
            return new HeaderViewHolder(inflater.inflate(R.layout.confirm_order_item_header, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(inflater.inflate(R.layout.confirm_order_item_footer, parent, false));
        }
        return new ContentViewHolder(inflater.inflate(R.layout.confirm_order_item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof ContentViewHolder) {
            // Position 1 maps to index 0 of the active list.
            bindContent((ContentViewHolder) holder, position - 1);
        } else if (holder instanceof BottomViewHolder) {
            // The footer's adapter position is passed on so the listeners receive it.
            bindBottom((BottomViewHolder) holder, position);
        }
    }

    /**
     * Shows the last address flagged default, the one the order is sent to.
     */
    private void bindHeader(HeaderViewHolder holder) {
        TokenForAddrList addr = null;
        if (addrLists != null) {
            for (int i = 0; i < addrLists.size(); i++) {
                if (addrLists.get(i).isDefault()) {
                    addr = addrLists.get(i);
                }
            }
        }
        if (addr == null) {
            // The first message is used when there are no addresses at all, the second when
            // addresses exist but none is flagged default.
            holder.addr_name.setText(addrLists == null || addrLists.isEmpty() ? "请先添加收货地址" : "未设置默认收货地址");
            holder.addr_phone.setText("");
            holder.addr_detail.setText("");
        } else {
            holder.addr_name.setText("收货人：" + addr.getUName());
            holder.addr_phone.setText(addr.getMoblie());
            // text turns null parts into empty strings, since plain concatenation would print
            // "null".
            holder.addr_detail.setText("收货地址：" + text(addr.getProvinces()) + text(addr.getCities())
                    + text(addr.getArea()) + text(addr.getAddress()));
        }
    }

    private void bindContent(ContentViewHolder holder, int i) {
        if (isShoppingCar) {
            ShoppingCar car = shoppingCarList.get(i);
            // ShoppingCar rows take image, name and number straight from the item.
            BindProductInfoUtil.bindImage(context, holder.product_icon, car.getImg());
            BindProductInfoUtil.bindName(holder.product_name, car.getPName());
            BindProductInfoUtil.bindPNum(holder.product_pnum, car.getPNum());
            holder.product_price.setText("¥" + CalculateMoneyUtil.SimpPrice(car));
            holder.product_count.setText("x" + car.getCount());
        } else {
            ProduceDetail pDetail = productList.get(i).getpDetail();
            int count = productList.get(i).getCount();
            // Stays null when the product has no head images; bindImage then gets null.
            String url = null;
            if (pDetail.getHeadImgs() != null && !pDetail.getHeadImgs().isEmpty()) {
                url = pDetail.getHeadImgs().get(0);
            }
            BindProductInfoUtil.bindImage(context, holder.product_icon, url);
            BindProductInfoUtil.bindName(holder.product_name, pDetail.getPName());
            BindProductInfoUtil.bindPNum(holder.product_pnum, pDetail.getPNum());
            // The price here depends on count, while the ShoppingCar branch calls SimpPrice with
            // the item alone.
            holder.product_price.setText("¥" + BigDecimalUtil.convertString(CalculateMoneyUtil.SimpPrice(pDetail, count)));
            holder.product_count.setText("x" + count);
        }
    }

    private void bindBottom(final BottomViewHolder holder, final int position) {
        holder.cash_volume_text.setText(BigDecimalUtil.getCashVolume(moneyX, cashVolume));
        holder.goods_money.setText("¥" + BigDecimalUtil.convertString(moneyX));
        // setText is skipped when the text already matches, because it would fire the remark's
        // watcher again and move the caret. A null leave_words counts as empty; on a recycled
        // holder with leftover text, setText(null) clears it.
        if (!holder.leave_words.getText().toString().equals(leave_words == null ? "" : leave_words)) {
            holder.leave_words.setText(leave_words);
        }
        // The listener is removed while the state is restored, so a rebind reports no change.
        holder.use_cash_volume.setOnCheckedChangeListener(null);
        // Without a voucher the box is unchecked and disabled whatever useCashVolume holds, and
        // since the listener is off, useCashVolume keeps its value.
        holder.use_cash_volume.setChecked(useCashVolume && cashVolume != null);
        holder.use_cash_volume.setEnabled(cashVolume != null);
        // The listener is attached anew on each bind, so it carries the current position.
        holder.use_cash_volume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Storing the choice lets the next bind restore it instead of the starting value.
                useCashVolume = isChecked;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked, position);
                }
            }
        });
        holder.cash_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no listener is set.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(holder.cash_volume, position);
                }
            }
        });
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public interface OnClickListener {
        /**
         * i is the footer's adapter position at bind time.
         */
        void onClick(View view, int i);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int i);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView addr_name;
        TextView addr_phone;
        TextView addr_detail;

        HeaderViewHolder(View itemView) {
            super(itemView);
            addr_name = (TextView) itemView.findViewById(R.id.addr_name);
            addr_phone = (TextView) itemView.findViewById(R.id.addr_phone);
            addr_detail = (TextView) itemView.findViewById(R.id.addr_detail);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView product_icon;
        TextView product_name;
        TextView product_pnum;
        TextView product_price;
        TextView product_count;

        ContentViewHolder(View itemView) {
            super(itemView);
            product_icon = (ImageView) itemView.findViewById(R.id.product_icon);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_pnum = (TextView) itemView.findViewById(R.id.product_pnum);
            product_price = (TextView) itemView.findViewById(R.id.product_price);
            product_count = (TextView) itemView.findViewById(R.id.product_count);
        }
    }

    /**
     * Not static, unlike the other holders, because its watcher writes the adapter's leave_words
     * field.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        EditText leave_words;
        View cash_volume;
        TextView cash_volume_text;
        CheckBox use_cash_volume;
        TextView goods_money;

        BottomViewHolder(View itemView) {
            super(itemView);
            leave_words = (EditText) itemView.findViewById(R.id.leave_words);
            cash_volume = itemView.findViewById(R.id.cash_volume);
            cash_volume_text = (TextView) itemView.findViewById(R.id.cash_volume_text);
            use_cash_volume = (CheckBox) itemView.findViewById(R.id.use_cash_volume);
            goods_money = (TextView) itemView.findViewById(R.id.goods_money);
            // Added once per holder, so rebinding does not stack watchers.
            leave_words.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, so leave_words always holds the full current remark,
                    // which getLeave_words returns.
                    ConfirmOrderAdapter.this.leave_words = s.toString();
                }
            });
        }
    }
}
