/*
 * Fills the purchase order list from a list of ShoppingCar entries plus a parallel list of
 * selection flags, one flag per entry at the same index. In state 1 a row's quantity can be
 * changed with plus and minus buttons or by typing. A new value is checked against the entry's
 * wholesale minimum, purchase cap or stock, depending on how it was entered, and count then
 * applies it on a worker thread through the activity's updateShoppCar. count posts a message to
 * handler, which redraws the row and has the activity recompute the total; selection toggles
 * recompute the total directly. In state 0 the quantity is shown read-only.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.agency.activitys.CashVolumeActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseOrderActivity;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.order.ShoppingCar;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.CalculateMoneyUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;


public class PurchaseOrderAdapter extends RecyclerView.Adapter<PurchaseOrderAdapter.ViewHolder> {

    /**
     * 1 renders rows editable and 0 renders them read-only; any other value leaves the quantity
     * widgets as a recycled row last had them.
     */
    private int state = 1;
    /**
     * setShoppingCars replaces this by reference, so the adapter and the caller share one list.
     */
    private List<ShoppingCar> shoppingCars = new ArrayList<>();
    private PurchaseOrderActivity activity;
    /**
     * Index i belongs to shoppingCars.get(i), so both lists must keep the same length and order.
     */
    private List<Boolean> checkedList;


    public PurchaseOrderAdapter(PurchaseOrderActivity activity) {
        super();

        this.activity = activity;

        checkedList = new ArrayList<>();

    }


    public List<Boolean> getCheckedList() {

        return checkedList;
    }

    /**
     * Overwrites existing flags only: set throws if checkedList is shorter than shoppingCars, so
     * setShoppingCars must have built the flags first. No redraw is triggered here.
     */
    public void setCheckedList(boolean checked) {
        for (int i = 0; i < shoppingCars.size(); i++) {
            checkedList.set(i, checked);
        }
    }

    public List<ShoppingCar> getShoppingCars() {
        return shoppingCars;
    }

    /**
     * Copies only the count from the given car into the stored entry at position; no redraw is
     * triggered.
     */
    public void setShoppingCar(ShoppingCar shoppingCar, int position) {

        shoppingCars.get(position).setCount(shoppingCar.getCount());
        Log.i("TAG", "setShoppingCar");
    }

    /**
     * Rebuilds the flags with every entry unselected, so three cars give [false, false, false]. A
     * null argument empties the held list in place and leaves the flags as they were. Neither
     * branch notifies the RecyclerView.
     */
    public void setShoppingCars(List<ShoppingCar> cars) {

        if (null != cars) {
            this.shoppingCars = cars;
            checkedList.clear();
            for (int i = 0; i < shoppingCars.size(); i++) {
                checkedList.add(i, false);

            }

            Log.i("TAG", "setShoppingCars---checkedList --" + checkedList.size());

        } else {
            this.shoppingCars.clear();
        }

    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pur_order_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every listener below captures this bind's position, so each acts on the index the row
        // had when it was bound.
        final ShoppingCar shoppingCar = shoppingCars.get(position);
        BindProductInfoUtil.bindImage(activity, holder.pur_icon, shoppingCar.getImg());
        BindProductInfoUtil.bindStock(activity, holder.productStock, shoppingCar.getStock());
        BindProductInfoUtil.bindSpec(holder.pur_argu, shoppingCar.getPSpec());
        BindProductInfoUtil.bindPNum(holder.pur_pnum, shoppingCar.getPNum());
        // Set on every bind because a recycled row keeps the previous entry's check state.
        holder.select2.setChecked(checkedList.get(position));
        BindProductInfoUtil.bindName(holder.productName, shoppingCar.getPName());
        BindProductInfoUtil.bindMaxPay(holder.productMaxPay, shoppingCar.getMaxPay());
        //批发价
        BindProductInfoUtil.bindWholesale(holder.productWholesale, holder.productZKWholesale, shoppingCar.getWholesale(), shoppingCar.getZKWholesale());
        //零售价
        BindProductInfoUtil.bindPrice(holder.productPrice, holder.productZKPrice, shoppingCar.getPrice(), shoppingCar.getZKPrice());


        // Each rebind hides the delete control, so a row opened by a long press closes again
        // whenever it is redrawn.
        holder.item_delete.setVisibility(View.GONE);

        if (state == 0) {

            holder.pur_item.setEnabled(false);

            holder.jia.setVisibility(View.INVISIBLE);
            holder.jian.setVisibility(View.INVISIBLE);
            // Color.alpha(0) is 0, a fully transparent color, so the field loses its box and reads
            // as plain text: the count followed by the unit suffix.
            holder.count.setBackgroundColor(Color.alpha(0));
            holder.count.setText(shoppingCar.getCount() + "件");
            holder.count.setEnabled(false);


        } else if (state == 1) {

            holder.pur_item.setEnabled(true);
            holder.jia.setVisibility(View.VISIBLE);
            holder.jian.setVisibility(View.VISIBLE);
            holder.count.setEnabled(true);
            holder.count.setBackgroundResource(R.drawable.account);
            holder.count.setText(String.valueOf(shoppingCar.getCount()));
            // Puts the cursor after the last digit; for a count of 12 that is index 2.
            holder.count.setSelection(String.valueOf(shoppingCar.getCount()).length());

        }
        holder.pur_item_price.setText(CalculateMoneyUtil.SimpPrice(shoppingCar));

        //选择现金券
        holder.cash_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CashVolumeActivity.class);
                IntentUtil.startActivitySafely(activity, intent);

            }
        });

        holder.pur_item.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Clearing focus fires the quantity field's focus listener, so a value that was
                // typed but not confirmed is committed before the long press acts. The other
                // clearFocus calls below do the same before their own action.
                holder.count.clearFocus();
                if (holder.item_delete.getVisibility() == View.VISIBLE) {
                    holder.item_delete.setVisibility(View.GONE);
                } else {
                    holder.item_delete.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the long press, so the click listener that opens the
                // product page does not also run.
                return true;
            }
        });

//item_click
        holder.pur_item.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                holder.count.clearFocus();

                Intent intent = new Intent(activity, ProduceDetailActivity.class);
                // Reads the entry from the list at click time rather than using the shoppingCar
                // captured at bind.
                intent.putExtra("Id", shoppingCars.get(position).getProductId());
                IntentUtil.startActivitySafely(activity, intent);
            }
        });


        holder.ll_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.count.clearFocus();
                // Toggles this row's flag and checkbox, redraws the row, then has the activity
                // total the selected entries from both lists.
                if (checkedList.get(position)) {
                    checkedList.set(position, false);
                    holder.select2.setChecked(false);
                } else {
                    checkedList.set(position, true);
                    holder.select2.setChecked(true);
                }
                notifyItemChanged(position);
                Log.i("TAG", "shoppingCars.size():-----" + shoppingCars.size() + "---position:--" + position);
                activity.setTotall_price(shoppingCars, checkedList);

            }
        });


        holder.count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("TAG", "hasFocus:-----" + hasFocus + "---position:--" + position);
                // Losing focus is the commit point for a typed quantity; gaining focus does
                // nothing.
                if (!hasFocus) {
                    completeEditText(holder, position);
                }
            }
        });


        holder.count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeEditText(holder, position);
                }
                // Returning false lets the editor's default handling of the Done action still run
                // after the commit.
                return false;
            }
        });
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(activity, position);

            }
        });


        holder.jian.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                holder.count.clearFocus();
                // jian, and count through it, run on a new thread, so updateShoppCar is called off
                // the UI thread; the row is refreshed later through handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        jian(holder, position);

                    }
                }).

                        start();

            }
        });

        holder.jia.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                holder.count.clearFocus();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        jia(holder, position);
                    }
                }).

                        start();
            }
        });
    }

    /**
     * Shared by every row; the worker thread started in completeEditText takes its own copy.
     */
    private int afterTextChanged;
    private int beforeTextChanged;

    /**
     * Commits the quantity typed into the row, with an empty field counting as 0. Nothing changes
     * unless state is 1 and the value differs from the stored count. A value below the wholesale
     * minimum, above a non-zero cap or above stock restores the old count in the field and shows a
     * message. Example: stored 3, minimum 2, cap 0, stock 5, typed 7. 7 is not below 2, the cap of
     * 0 is skipped, and 7 exceeds 5, so the field goes back to 3.
     */
    private void completeEditText(final ViewHolder holder, final int position) {

        if (!shoppingCars.isEmpty()) {
            beforeTextChanged = shoppingCars.get(position).getCount();
            if ("".equals(holder.count.getText().toString().trim())) {
                afterTextChanged = 0;
            } else {
                // The field takes digits only, nine at most, so this is a whole number in int range.
                afterTextChanged = Integer.parseInt(holder.count.getText().toString());
            }
            if (state == 1 && shoppingCars.size() != 0 && afterTextChanged != beforeTextChanged) {

                if (afterTextChanged < shoppingCars.get(position).getWholesale()) {
                    holder.count.setText(String.valueOf(beforeTextChanged));
                    ToastUtil.showToast(activity, "不能再低啦!");
                } else if (afterTextChanged > shoppingCars.get(position).getMaxPay() && shoppingCars.get(position).getMaxPay() != 0) {
                    holder.count.setText(String.valueOf(beforeTextChanged));
                    ToastUtil.showToast(activity, "已超出最大购买量!");
                } else if (afterTextChanged > shoppingCars.get(position).getStock()) {
                    holder.count.setText(String.valueOf(beforeTextChanged));
                    ToastUtil.showToast(activity, "库存不足!");
                } else {
                    // Only a value that passed all three checks reaches count.
                    final int typed = afterTextChanged;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            count(holder, typed, position);

                        }
                    }).

                            start();
                }
            }
        }
    }


    /**
     * Lowers the count by one unless that drops it below the wholesale minimum: count 5 with
     * minimum 5 gives 4, which is refused with a message. Like jia and count, this is synchronized
     * on the adapter, so overlapping button threads apply their changes one at a time.
     */
    private synchronized void jian(final ViewHolder holder, int position) {
        int newCount = shoppingCars.get(position).getCount() - 1;
        if (newCount >= shoppingCars.get(position).getWholesale()) {
            count(holder, newCount, position);
        } else {
            ToastUtil.showToast(activity, "不能再低啦", handler);
        }

    }

    /**
     * Raises the count by one if stock allows it and, when the cap is non-zero, if the cap allows
     * it too. With count 9, stock 10 and cap 10, the new count 10 passes both checks; with cap 0
     * only stock limits it.
     */
    private synchronized void jia(final ViewHolder holder, int position) {
        Log.i("TAG", "position:--" + position);
        int newCount = shoppingCars.get(position).getCount() + 1;
        if (newCount <= shoppingCars.get(position).getStock()) {

            Log.i("TAG", "jia" + shoppingCars.get(position).getMaxPay());
            if (shoppingCars.get(position).getMaxPay() != 0 && newCount > shoppingCars.get(position).getMaxPay()) {
                ToastUtil.showToast(activity, "已超出最大购买量", handler);
            } else {
                count(holder, newCount, position);
            }


        } else {
            ToastUtil.showToast(activity, "库存不足", handler);
        }
    }

    /**
     * Runs on a worker thread, one change at a time. setCount is applied before updateShoppCar is
     * called, which sends the new count; when the update returns false the car gets its saved
     * count back. The row is redrawn either way.
     */
    private synchronized void count(final ViewHolder holder, int newCount, int position) {

        ShoppingCar shoppingCar = shoppingCars.get(position);
        int saved = shoppingCar.getCount();
        shoppingCar.setCount(newCount);
        boolean updated = activity.updateShoppCar(shoppingCar);
        Log.i("TAG", "updateShoppCar---" + updated);
        shoppingCars.get(position).setCount(updated ? newCount : saved);
        // The position travels in the message bundle so handler can redraw just that row.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Message msg = new Message();
        msg.what = 1;
        msg.setData(bundle);
        handler.sendMessage(msg);

    }

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that creates the
     * adapter. Because messages from count's worker threads are handled there, the adapter has to
     * be created on the UI thread for the redraw and total below.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Redraws only the changed row, then recomputes the total from the current
                    // entries and flags.
                    notifyItemChanged(msg.getData().getInt("position"));
                    activity.setTotall_price(getShoppingCars(), getCheckedList());
                    break;
            }
            return false;
        }
    });


    /**
     * Asks for confirmation in a dialog. Only the right button acts: it passes the adapter's list
     * and the captured position to the activity's removeShoppingCar, then closes the dialog.
     */
    private void showDialog(final PurchaseOrderActivity activity, final int position) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        dialog.setHintText("确定要删除吗？");

        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setRightButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removeShoppingCar(shoppingCars, position);
                dialog.dismiss();
            }
        });

    }


    @Override
    public int getItemCount() {

        return shoppingCars.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is inflated from the same layout, so the default single type is kept.
        return super.getItemViewType(position);
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills the annotated fields
     * through the generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        // BindView 在 RecyclerView.ViewHolder 中绑定资源
        @BindView(R.id.rl_long)
        RelativeLayout rl_long;

        @BindView(R.id.pur_item)
        LinearLayout pur_item;

        @BindView(R.id.pur_set_num)
        LinearLayout pur_set_num;

        @BindView(R.id.cash_volume)
        TextView cash_volume;

        @BindView(R.id.ll_selected)
        LinearLayout ll_selected;

        @BindView(R.id.select2)
        CheckBox select2;
        @BindView(R.id.pur_icon)
        ImageView pur_icon;

        @BindView(R.id.jia)
        ImageButton jia;

        @BindView(R.id.jian)
        ImageButton jian;

        @BindView(R.id.count)
        EditText count;

        @BindView(R.id.productName)
        TextView productName;

        @BindView(R.id.productZKPrice)
        TextView productZKPrice;

        @BindView(R.id.productPrice)
        TextView productPrice;

        @BindView(R.id.productStock)
        TextView productStock;

        @BindView(R.id.productZKWholesale)
        TextView productZKWholesale;

        @BindView(R.id.productMaxPay)
        TextView productMaxPay;

        @BindView(R.id.productWholesale)
        TextView productWholesale;

        @BindView(R.id.pur_argu)
        TextView pur_argu;

        @BindView(R.id.pur_pnum)
        TextView pur_pnum;

        @BindView(R.id.pur_item_price)
        TextView pur_item_price;

        @BindView(R.id.item_delete)
        TextView item_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
