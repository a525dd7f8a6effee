/*
 * Lists an order's products in a RecyclerView, each row with a checkbox and two editable fields
 * for the quantity and amount to refund. Four lists indexed by adapter position hold the products,
 * check flags, refund counts and refund price strings, and must stay the same length.
 * setOrderProducts appends to all four, or clears all four on null. An edit is committed when the
 * keyboard's done action fires or the field loses focus. The three getters return only rows that
 * are checked and have a nonzero refund count, in row order, so entry i of each refers to the same
 * product.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户退款商品购买信息适配器
 */

public class RefundPopProductAdapter extends RecyclerView.Adapter<RefundPopProductAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderProduct> orderProducts;
    /**
     * One flag per row, false when the row is added and toggled by tapping the row.
     */
    private List<Boolean> isChecks;
    /**
     * Amounts kept as the strings BigDecimalUtil produces or the user typed; each starts as the
     * ordered count times the unit price.
     */
    private List<String> refundProductPrices;//用户实际退款的商品价格
    /**
     * Each starts as the ordered count and may be edited anywhere from 0 up to that count.
     */
    private List<Integer> refundProductCounts;//用户实际退款的商品数量

    public RefundPopProductAdapter(Context context) {
        this.context = context;
        orderProducts = new ArrayList<>();
        isChecks = new ArrayList<>();
        refundProductCounts = new ArrayList<>();
        refundProductPrices = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A row is included only if checked and its count is nonzero. Example: checks [true, false,
     * true] with counts [2, 1, 0] returns [2].
     */
    public List<Integer> getRefundProductCounts() {
        List<Integer> temp_count = new ArrayList<>();
        for (int i = 0; i < orderProducts.size(); i++) {
            if (isChecks.get(i) && refundProductCounts.get(i) != 0) {
                temp_count.add(refundProductCounts.get(i));
            }
        }
        return temp_count;
    }

    /**
     * Replaces the list the adapter reads and writes; it must hold one count per product row, in
     * row order.
     */
    public void setRefundProductCounts(List<Integer> refundProductCounts) {
        this.refundProductCounts = refundProductCounts;
    }

    /**
     * Uses the same check-and-count filter as the count getter, but returns the stored price
     * strings unchanged.
     */
    public List<String> getRefundProductPrices() {
        List<String> temp_price = new ArrayList<>();
        for (int i = 0; i < orderProducts.size(); i++) {
            if (isChecks.get(i) && refundProductCounts.get(i) != 0) {
                temp_price.add(refundProductPrices.get(i));
            }
        }
        return temp_price;
    }

    /**
     * Replaces the price list; it needs one entry per product row, in row order.
     */
    public void setRefundProductPrices(List<String> refundProductPrices) {
        this.refundProductPrices = refundProductPrices;
    }

    /**
     * Builds a new list of the checked rows with nonzero refund counts, aligned with the other two
     * getters.
     */
    public List<OrderProduct> getOrderProducts() {
        List<OrderProduct> temp_product = new ArrayList<>();
        for (int i = 0; i < orderProducts.size(); i++) {
            if (isChecks.get(i) && refundProductCounts.get(i) != 0) {
                temp_product.add(orderProducts.get(i));
            }
        }
        return temp_product;
    }

    /**
     * Non-null input is appended after any existing rows rather than replacing them. Each new row
     * starts unchecked, with its full ordered count and the product of that count and the unit
     * price. Example: count 3 and unit price 2.50 give a stored amount of 3 × 2.50.
     */
    public void setOrderProducts(List<OrderProduct> orderProducts) {
        if (orderProducts != null) {
            this.orderProducts.addAll(orderProducts);
            for (int i = 0; i < orderProducts.size(); i++) {
                isChecks.add(false);
                refundProductCounts.add(orderProducts.get(i).getCount());
                refundProductPrices.add(BigDecimalUtil.mul(orderProducts.get(i).getCount(), orderProducts.get(i).getPriceX()));
            }
        } else {
            // Null empties all four lists together, so they keep equal lengths.
            this.orderProducts.clear();
            isChecks.clear();
            refundProductCounts.clear();
            refundProductPrices.clear();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(inflater.inflate(R.layout.pop_ref_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured at bind time and is the index every listener below reads and
        // writes.
        final OrderProduct orderProduct = orderProducts.get(position);

        BindProductInfoUtil.bindName(holder.product_name, orderProduct.getPName());
        BindProductInfoUtil.bindSpec(holder.product_pspec, orderProduct.getPSpec());
        BindProductInfoUtil.bindPNum(holder.product_pnum, orderProduct.getPNum());
        holder.product_price.setText(BigDecimalUtil.convertString(orderProduct.getPriceX()));
        holder.product_count.setText(String.valueOf(orderProduct.getCount()));//总数量
        // Holders are recycled, so the checkbox is reset from isChecks on every bind.
        holder.select_product.setChecked(isChecks.get(position));
        BindProductInfoUtil.bindImage(context, holder.product_icon, orderProduct.getImg());
        // The edit fields show the stored refund values, so an edited row keeps them after it
        // scrolls back into view.
        holder.refund_count.setText(String.valueOf(refundProductCounts.get(position)));
        holder.refund_price.setText(refundProductPrices.get(position));

        // Tapping anywhere in the row flips the stored flag and the checkbox together, keeping
        // them in step.
        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "position:--" + position);
                Log.i("TAG", "isChecks.get(position):--" + isChecks.get(position));
                if (isChecks.get(position)) {
                    isChecks.set(position, false);
                    holder.select_product.setChecked(false);
                } else {
                    isChecks.set(position, true);
                    holder.select_product.setChecked(true);
                }
            }
        });

        // On the done action the typed count is checked and stored, and the amount is recomputed.
        holder.refund_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than done is consumed without committing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeEditCount(holder, position, orderProduct);
                }
                return true;
            }
        });

        // Losing focus commits the count as well, so moving to another field also keeps the edit.
        holder.refund_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    completeEditCount(holder, position, orderProduct);
                }
            }
        });

        // Commits the typed amount on the done action; the listener returns true so the event is
        // always consumed.
        holder.refund_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeEditPrice(holder, position, orderProduct);
                }
                return true;
            }
        });

        // Losing focus also commits the amount.
        holder.refund_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    completeEditPrice(holder, position, orderProduct);
                }
            }
        });
    }

    /**
     * Keeps the previous amount unless the trimmed text parses to a number from 0 up to the line
     * total (unit price times ordered count). Example: unit price 10 and count 2 give a total of
     * 20. Typing 25 shows a toast and keeps the old amount, while typing 15 stores "15" exactly as
     * typed. The refund count is left unchanged.
     */
    private void completeEditPrice(ViewHolder holder, int position, OrderProduct orderProduct) {
        String inputText = holder.refund_price.getText().toString().trim();
        String price = this.refundProductPrices.get(position);
        // The upper bound uses the full ordered count, not the refund count currently entered.
        String totall_price = BigDecimalUtil.mul(orderProduct.getPriceX(), orderProduct.getCount());
        // Empty text, or text that is no number such as a lone ".", keeps the previous price.
        try {
            if (!"".equals(inputText) && Double.parseDouble(inputText) >= 0) {
                if (Double.parseDouble(inputText) <= Double.parseDouble(totall_price)) {
                    price = inputText;
                } else {
                    Toast.makeText(context, "不能大于订单中该商品的总价格:" + totall_price, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NumberFormatException notANumber) {
            // the previous price stays
        }
        // The field is rewritten even when the input was rejected, so it always shows the stored
        // amount.
        holder.refund_price.setText(price);
        this.refundProductPrices.set(position, price);
    }

    /**
     * Keeps the previous count unless the input lies from 0 up to the ordered count. The amount is
     * then recomputed from the resulting count in every case. Example: unit price 10 and ordered
     * count 3. Typing 2 stores count 2 and amount 10 × 2. Typing 5 shows a toast and keeps the old
     * count, but still resets a hand-typed amount to unit price times that count.
     */
    private void completeEditCount(ViewHolder holder, int position, OrderProduct orderProduct) {
        String inputText = holder.refund_count.getText().toString().trim();
        Integer refundCount = this.refundProductCounts.get(position);
        // The field takes digits only, nine at most, so parseInt always has a number in int range.
        if (!"".equals(inputText) && Integer.parseInt(inputText) >= 0) {
            if (Integer.parseInt(inputText) <= orderProduct.getCount()) {
                refundCount = Integer.valueOf(inputText);
            } else {
                Toast.makeText(context, "不能大于订单中该商品的总数量", Toast.LENGTH_SHORT).show();
            }
        }
        holder.refund_count.setText(String.valueOf(refundCount));//用户退款的商品数量
        this.refundProductCounts.set(position, refundCount);
        // This recomputation overwrites any amount edited earlier in the price field.
        String temp_price = BigDecimalUtil.mul(orderProduct.getPriceX(), refundCount);
        //用户重新编辑商品的数量，相应退款金额也应改变
        holder.refund_price.setText(temp_price);
        this.refundProductPrices.set(position, temp_price);
    }

    @Override
    public int getItemCount() {
        // The row count comes from orderProducts alone; the other three lists are expected to
        // match its length.
        return orderProducts.size();
    }

    /**
     * Views are found by Butter Knife; the fields are package-private so the binding class can
     * assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_select)
        LinearLayout ll_select;
        @BindView(R.id.select_product)
        CheckBox select_product;
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.product_pspec)
        TextView product_pspec;
        @BindView(R.id.product_pnum)
        TextView product_pnum;
        @BindView(R.id.product_price)
        TextView product_price;
        @BindView(R.id.product_count)
        TextView product_count;
        @BindView(R.id.refund_count)
        EditText refund_count;
        @BindView(R.id.refund_price)
        EditText refund_price;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
