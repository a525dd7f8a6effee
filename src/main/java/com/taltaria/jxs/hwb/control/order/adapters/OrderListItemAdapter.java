/*
 * Shows a list of orders as a flat sequence of rows: for each order, a header, its product rows
 * and a footer with totals and buttons that depend on the order status. Orders enter through
 * setListProductsUp, which appends, or setListProductsDown, which replaces. Both rebuild listTemp
 * with OrderListUtil.getDataAfterHandle and reset the per-order expand flags. getItemViewType then
 * picks a layout from the class of each row object. Footer binding runs a payment countdown,
 * inserts further product rows when "more" is tapped, and in state 1 wires buttons that open
 * refund, logistics, repurchase and detail screens or dialogs. The shared index is re-resolved by
 * order number before each use, and handler message 2 makes the fragment reload.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.activitys.LogisticsActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderDetailActivity;
import com.taltaria.jxs.hwb.control.order.activitys.OrderListFragmentActivity;
import com.taltaria.jxs.hwb.control.order.activitys.PurchaseAgainActivity;
import com.taltaria.jxs.hwb.control.order.activitys.RefundActivity;
import com.taltaria.jxs.hwb.control.order.activitys.RefundDetailActivity;
import com.taltaria.jxs.hwb.model.order.OrderList;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.OrderListUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;
import com.taltaria.jxs.hwb.view.CustomDialog;
import com.taltaria.jxs.hwb.view.CustomerServiceDialog;
import com.taltaria.jxs.hwb.view.WithRemarkDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *订单列表中的item数据适配器
 */

public class OrderListItemAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. A row
     * whose object matches none of the three classes gets -1, and onCreateViewHolder returns null
     * for it.
     */
    private static final int ITEM_TYPE_HEADER = 0; // 标题布局类型
    private static final int ITEM_TYPE_CONTENT = 1; // 内容布局类型
    private static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Host screen. It supplies the context and activity, runs the close and confirm requests, and
     * reloads the list when handler receives message 2.
     */
    private OrderListFragmentActivity fragment;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Orders in display order. setListProductsUp appends to this list and setListProductsDown
     * replaces it. Click handlers look up orders here by order number.
     */
    private List<OrderList> listProducts;//数据
    /**
     * Holds one flag per entry of listProducts, at the same index. True lets the footer offer the
     * "more" row. The expand click sets it to false, so later binds keep that row hidden. Both
     * setters rebuild the list with every flag true.
     */
    private List<Boolean> isVisible;
    /**
     * Rows actually shown: header, product and footer objects from
     * OrderListUtil.getDataAfterHandle, plus product rows inserted on expand. Adapter positions
     * are indexes into this list.
     */
    private List<Object> listTemp;//已处理完成后的数据
    /**
     * OrderList objects ticked in editing mode. Only the header checkbox listener adds to or
     * removes from this list.
     */
    private List<OrderList> selectedOrder; //选择的订单

    /**
     * Shared cursor into listProducts. Bind code and each click handler overwrite it by scanning
     * for an order number just before use, because any other bind may have moved it in between.
     * When no order matches, it keeps its earlier value.
     */
    private int index = -1; // 当前索引
    /**
     * In state 1 the footer buttons show and the header checkboxes are hidden. In state 2 the
     * footer button area is hidden and every header shows a checkbox. Any other value takes
     * neither branch.
     */
    private int state; //页面状态  不可编辑、可编辑
    private String hotLine;

    /**
     * Running payment countdowns, keyed by the hashCode of a footer's remainder_time view. A
     * recycled footer view therefore holds at most one timer, because a rebind cancels the old
     * entry before starting a new one.
     */
    private SparseArray<CountDownTimer> timers;//控制倒计时

    /**
     * Labels from R.array.refund_state. A product's refund status is used directly as the index,
     * so every status value must fall inside this array.
     */
    private String[] refundState;

    public OrderListItemAdapter(OrderListFragmentActivity fragment, int state) {
        this.fragment = fragment;
        context = fragment.getContext();
        listProducts = new ArrayList<>();
        timers = new SparseArray<>();
        isVisible = new ArrayList<>();
        selectedOrder = new ArrayList<>();
        listTemp = new ArrayList<>();
        this.state = state;
        refundState = context.getResources().getStringArray(R.array.refund_state);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stops every countdown stored in timers. The entries stay in the map, and a later bind of the
     * same view cancels its entry again before replacing it.
     */
    public void cancelAllTimers() {

        if (timers != null) {
            Log.e("TAG", "size :  " + timers.size());
            for (int i = 0, length = timers.size(); i < length; i++) {
                CountDownTimer cdt = timers.get(timers.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //追加数据后重新处理列表数据
    public void setListProductsUp(List<OrderList> products) {
        // Appends products to the orders already held, then rebuilds isVisible and listTemp from
        // the whole list. Rows expanded earlier are dropped and every order starts collapsed
        // again. A null argument keeps listProducts but leaves listTemp empty, so no rows show.
        // The RecyclerView is not notified here, so the caller must refresh it.
        listTemp.clear();
        isVisible.clear();
        if (products != null) {
            listProducts.addAll(products);
            for (int i = 0; i < listProducts.size(); i++) {
                isVisible.add(true);
            }
            // If getDataAfterHandle returns null, listTemp stays empty even though listProducts
            // holds orders.
            List<Object> temp = OrderListUtil.getDataAfterHandle(listProducts);
            if (temp != null) {
                listTemp.addAll(temp);
            }
        }
        Log.i("TAG", "listProducts.size():====" + listProducts.size());
    }

    //清空后重新加载列表数据
    public void setListProductsDown(List<OrderList> products) {
        // Clears all three lists first, so a null argument leaves the adapter empty. Like
        // setListProductsUp, it does not notify the RecyclerView.
        listTemp.clear();
        isVisible.clear();
        listProducts.clear();
        if (products != null) {
            listProducts.addAll(products);
            for (int i = 0; i < listProducts.size(); i++) {
                isVisible.add(true);
            }
            List<Object> temp = OrderListUtil.getDataAfterHandle(listProducts);
            if (temp != null) {
                listTemp.addAll(temp);
            }
        }
    }

    /**
     * @param dateEnd
     * @return 返回订单剩余付款时间
     */
    public long getTime(String dateEnd) {
        // Starts at 0 so that a string the pattern cannot parse yields 0. bindBottomViewHolder
        // treats 0 as no time left and shows 00分00秒.
        long diff = 0;
        try {
            // A date string with a T between date and time becomes the space-separated form the
            // pattern expects. A null dateEnd throws NullPointerException here, and the catch does
            // not cover it.
            dateEnd = dateEnd.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = dateFormat.parse(dateEnd);
            // Gives the milliseconds from now until the end time, negative once the end has
            // passed. For example, an end 125 seconds ahead gives about 125000. The pattern is
            // parsed in the device's default time zone.
            diff = endDate.getTime() - System.currentTimeMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Inflates the header, content or footer layout by view type. The rows are not attached to the
     * parent yet, because RecyclerView adds them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder

        return viewType == ITEM_TYPE_HEADER ? new HeaderViewHolder(inflater

                .inflate(R.layout.order_list_item_header, parent, false))

                : viewType == ITEM_TYPE_CONTENT ? new ContentViewHolder(inflater

                .inflate(R.layout.order_list_item_content, parent, false))
                : viewType == ITEM_TYPE_BOTTOM ? new BottomViewHolder(inflater.inflate(R.layout.order_list_item_footer, parent, false))

                : null;
    }

    /**
     * The holder class always matches the row object at position, because getItemViewType and
     * onCreateViewHolder use the same type mapping.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定ViewHolder上的数据

        if (holder instanceof HeaderViewHolder) {

            bindHeaderViewHolder((HeaderViewHolder) holder, position);

        } else if (holder instanceof ContentViewHolder) {

            bindContentViewHolder((ContentViewHolder) holder, position);

        } else if (holder instanceof BottomViewHolder) {
            bindBottomViewHolder((BottomViewHolder) holder, position);

        }

    }


    /**
     * Binds an order footer: countdown, "more" row, product count, refund amount and total, then
     * the button area for the current state. The row at position must be an OrderPayInfo whose
     * order number is present in listProducts.
     */
    private void bindBottomViewHolder(BottomViewHolder holder, int position) {
        final OrderListUtil.OrderPayInfo payInfo = (OrderListUtil.OrderPayInfo) listTemp.get(position);
        // Finds this footer's order by order number; if several orders match, the last one wins.
        for (int i = 0; i < listProducts.size(); i++) {
            if (listProducts.get(i).getOrderNum().equals(payInfo.getOrderNum())) {
                index = i;
            }
        }

        if ("1001".equals(payInfo.getOrderStatus())) {
            // Cancels the timer left on this view by an earlier bind, so two timers never write
            // into the same TextView.
            CountDownTimer countDownTimer = timers.get(holder.remainder_time.hashCode());
            holder.remainder_time.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            final long time = getTime(payInfo.getDateEnd());

            // A time of zero or less, from a past or unparsable end, shows 00分00秒 without starting
            // a timer. Otherwise the timer ticks once per 1000 ms, counting down from that time.
            if (time > 0) {
                countDownTimer = new CountDownTimer(time, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, 125000 ms left gives minutes = 2 and seconds = 125 - 120 = 5,
                        // shown as 2分5秒. Minutes are not capped at 60, so a 90 minute wait shows
                        // 90分.
                        long minutes = millisUntilFinished / 1000 / 60;
                        long seconds = millisUntilFinished / 1000 - 60 * minutes;
                        holder.remainder_time.setText("剩余付款时间：" + minutes + "分" + seconds + "秒");
                    }

                    @Override
                    public void onFinish() {
                        // On expiry, sends message 2 so handler asks the fragment to reload the
                        // list.
                        handler.sendEmptyMessage(2);
                    }
                }.start();
                // Stored under the view's hash, so the next bind of this view or cancelAllTimers
                // can stop it.
                timers.put(holder.remainder_time.hashCode(), countDownTimer);
            } else {
                holder.remainder_time.setText("剩余付款时间：00分00秒");
            }
        } else {
            holder.remainder_time.setVisibility(View.GONE);
        }
        // The number of products in the order found above; it decides whether "more" is offered.
        final int size = listProducts.get(index).getProducts().size();

        //展开更多
        if (isVisible.get(index) && size > 2) {
            // Shown only while the order is still collapsed and has three or more products. For
            // example, 3 products with the flag true show it, while 2 products never do.
            holder.moreinfo.setVisibility(View.VISIBLE);
        } else {
            holder.moreinfo.setVisibility(View.GONE);
        }
        holder.produce_kind.setText(payInfo.getProductCount() + "种货品，总金额：");

        holder.produce_refund_price.setText(BigDecimalUtil.convertString(payInfo.getRefundMoney()));
        // The total is getMoneyX minus getCashUsedMoney before formatting. For example, 150 and 30
        // pass 120 to BigDecimalUtil.convertString.
        holder.produce_toall_price.setText("" + BigDecimalUtil.convertString(payInfo.getMoneyX() - payInfo.getCashUsedMoney()));
        // 点击展开剩余商品
        holder.moreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-resolved on click, because other binds may have moved index since this footer
                // was bound.
                for (int i = 0; i < listProducts.size(); i++) {
                    if (listProducts.get(i).getOrderNum().equals(payInfo.getOrderNum())) {
                        index = i;
                    }
                }

                List<OrderProduct> orderProducts = listProducts.get(index).getProducts();
                Log.i("TAG", "orderListProducts.size():--" + orderProducts.size());
                Log.i("TAG", "position:--" + position);
                //显示对应的数据

                for (int i = 2; i < orderProducts.size(); i++) {
                    OrderListUtil.ProductsOrderInfo productsOrderInfo = new OrderListUtil.ProductsOrderInfo(payInfo.getOrderId(), orderProducts.get(i));
                    // Each remaining product goes just before the footer. With 5 products and the
                    // footer at adapter position 10, products 2, 3 and 4 land at 10, 11 and 12,
                    // and the footer moves to 13. getAdapterPosition keeps returning 10 inside the
                    // loop, because the insertion is announced only afterwards.
                    listTemp.add(holder.getAdapterPosition() + i - 2, productsOrderInfo);
                    // Marks the order as expanded, so later binds of its footer keep "more"
                    // hidden.
                    isVisible.set(index, false);
                }
                holder.moreinfo.setVisibility(View.GONE);
                // Announces the inserted rows starting at the footer's old position, for example 3
                // rows from 10 in the case above, matching the list changes exactly.
                notifyItemRangeInserted(holder.getAdapterPosition(), orderProducts.size() - 2);
            }
        });
        // 可编辑状态时 按钮不可见
        if (state == 2) {
            // Editing mode hides the whole button area and wires no button listeners.
            holder.footer_visible.setVisibility(View.GONE);
        } else if (state == 1) {
            //根据状态显示不同的按钮
            footerView(holder, payInfo);
            // Listeners are set again on every bind so they capture this footer's payInfo. They
            // replace the ones from whichever order the view showed before.
            initOnClick(holder, payInfo);
        }
    }


    /**
     * Shows the footer block for the order status, then sets the refund button labels and widths
     * and the refund amount row. The status must be a decimal integer, or parseInt throws
     * NumberFormatException.
     */
    private void footerView(BottomViewHolder holder, OrderListUtil.OrderPayInfo payInfo) {
        // The order of this array must follow the status codes from 1001 upward, one block per
        // code across eight codes. A status below 1001 or above 1008 hides all eight blocks.
        LinearLayout[] lls = {holder.ll_wait_pay, holder.ll_payed, holder.ll_take_good, holder.ll_have_send, holder.ll_complet, holder.ll_close, holder.ll_returning, holder.ll_returned};
        Log.i("TAG", "OrderStatus:====" + payInfo.getOrderStatus());
        int orderStatus = Integer.parseInt(payInfo.getOrderStatus());

        // Each status from 1001 upward picks the footer block at offset status minus 1001, and
        // every other block is hidden, so only one block stays visible. For 1007 the block one
        // slot lower, ll_close, is shown. Its GONE was set earlier in the same pass (i = 5), so
        // the VISIBLE set at i = 6 is the one that sticks.
        for (int i = 0; i < lls.length; i++) {
            if (orderStatus == 1001 + i) {
                if (orderStatus == 1001) {
                    lls[i].setVisibility(View.VISIBLE);
                } else if (orderStatus == 1007) {
                    lls[i - 1].setVisibility(View.VISIBLE);
                } else {
                    lls[i].setVisibility(View.VISIBLE);
                }
            } else {
                lls[i].setVisibility(View.GONE);
            }
        }

        // For status 1002, refund status "0" shows the short 退款 label at 54 dp. Any other value
        // shows 退款详情 at 90 dp, which matches the paid_refund click opening the detail screen in
        // that case.
        if (orderStatus == 1002) {
            if ("0".equals(payInfo.getRefundStatus())) {
                holder.paid_refund.setText("退款");
                holder.paid_refund.setWidth(DensityUtil.dp2px(context, 54));
            } else {
                holder.paid_refund.setText("退款详情");
                holder.paid_refund.setWidth(DensityUtil.dp2px(context, 90));
            }

        }
        // Applies the same label and width rule to stock_refund for status 1003.
        if (orderStatus == 1003) {
            if ("0".equals(payInfo.getRefundStatus())) {
                holder.stock_refund.setText("退款");
                holder.stock_refund.setWidth(DensityUtil.dp2px(context, 54));
            } else {
                holder.stock_refund.setText("退款详情");
                holder.stock_refund.setWidth(DensityUtil.dp2px(context, 90));
            }
        }
        // For status 1004, and the same for 1005 below, the refund-detail button appears only when
        // the refund status is not "0".
        if (orderStatus == 1004) {
            if ("0".equals(payInfo.getRefundStatus())) {
                holder.unreceived_refund.setVisibility(View.GONE);
            } else {
                holder.unreceived_refund.setVisibility(View.VISIBLE);
            }
        }
        if (orderStatus == 1005) {
            if ("0".equals(payInfo.getRefundStatus())) {
                holder.successful_refund.setVisibility(View.GONE);
            } else {
                holder.successful_refund.setVisibility(View.VISIBLE);
            }
        }
        // The refund amount row appears only for a refund status of exactly "1", whatever the
        // order status.
        if ("1".equals(payInfo.getRefundStatus())) {
            holder.ll_produce_refund.setVisibility(View.VISIBLE);

        } else {
            holder.ll_produce_refund.setVisibility(View.GONE);
        }

    }

    /**
     * Binds one product row and opens the order's detail screen on tap. It reads the row before
     * it, so a product row is expected never to sit at position 0.
     */
    private void bindContentViewHolder(final ContentViewHolder holder, int position) {
        // 绑定内容View的布局数据
        final OrderListUtil.ProductsOrderInfo productsOrderInfo = (OrderListUtil.ProductsOrderInfo) listTemp.get(position);
        final OrderProduct orderProduct = productsOrderInfo.getOrderProduct();

        //紧跟标题的第一个商品项不显示顶端分割线
        if (listTemp.get(position - 1) instanceof OrderListUtil.GoodsOrderInfo) {
            holder.split_line.setVisibility(View.GONE);
        } else {
            holder.split_line.setVisibility(View.VISIBLE);
        }

        BindProductInfoUtil.bindImage(context, holder.produce_icon, orderProduct.getImg());

        holder.produce_count.setText("" + orderProduct.getCount());

        //产品名称，子名称
        BindProductInfoUtil.bindName(holder.produce_name, orderProduct.getPName());
        //商品编号
        BindProductInfoUtil.bindPNum(holder.produce_p_num, orderProduct.getPNum());
        //商品规格
        BindProductInfoUtil.bindSpec(holder.produce_p_spec, orderProduct.getPSpec());

        //现价，原价
        BindProductInfoUtil.bindPriceX(holder.produce_price, holder.produce_zk_price, orderProduct.getPrice(), orderProduct.getPriceX());

        // The refund status is used as a direct index into refundState.
        holder.refund_state.setText(refundState[orderProduct.getRefundStatus()]);

        // Passes only the order id to OrderDetailActivity, so any product row of an order opens
        // the same screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("OrderId", productsOrderInfo.getOrderId());
                IntentUtil.startActivitySafely(context, intent);

            }
        });
    }

    /**
     * Binds the order number and status text. In editing mode it also shows a checkbox that adds
     * the order to selectedOrder or removes it.
     */
    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {

        final OrderListUtil.GoodsOrderInfo orderInfo = (OrderListUtil.GoodsOrderInfo) listTemp.get(position);

        // 绑定Head View的布局数据
        holder.order_id.setText(orderInfo.getOrderNum());

        holder.order_state.setText(OrderListUtil.getStatus(orderInfo.getStatus()));
        //判断页面状态，不可编辑，可编辑
        if (state == 2) {
            // In editing mode the checkbox is cleared on every bind, so a selection is not carried
            // over visually when the view is recycled. selectedOrder keeps the chosen OrderList
            // objects; the listener of the order bound before is taken off first.
            holder.selected_order.setVisibility(View.VISIBLE);
            holder.selected_order.setOnCheckedChangeListener(null);
            holder.selected_order.setChecked(false);
            holder.selected_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Looks the order up by number at the moment of the check, so the object
                    // stored is the one currently held in listProducts.
                    for (int i = 0; i < listProducts.size(); i++) {
                        if (listProducts.get(i).getOrderNum().equals(orderInfo.getOrderNum())) {
                            index = i;
                        }
                    }
                    if (isChecked) {
                        selectedOrder.add(listProducts.get(index));
                    } else {
                        if (selectedOrder.contains(listProducts.get(index))) {
                            selectedOrder.remove(listProducts.get(index));
                        }
                    }
                }
            });
        } else if (state == 1) {
            holder.selected_order.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Counts displayed rows, which include headers, footers and expanded products, not orders.
        return listTemp.size();
    }

    // 区分布局类型
    @Override
    public int getItemViewType(int position) {
        // The class of the row object decides the view type. The three classes are tested in this
        // order.
        return listTemp.get(position) instanceof OrderListUtil.GoodsOrderInfo ? ITEM_TYPE_HEADER :
                listTemp.get(position) instanceof OrderListUtil.OrderPayInfo ? ITEM_TYPE_BOTTOM :
                        (listTemp.get(position) instanceof OrderListUtil.ProductsOrderInfo ? ITEM_TYPE_CONTENT : -1);
    }

    /********************* ViewHolder **********************/

    /**
     * header的ViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills these fields from the inflated header layout in the constructor, so
         * that layout must contain each id.
         */
        @BindView(R.id.order_id)
        TextView order_id;
        @BindView(R.id.order_state)
        TextView order_state;
        @BindView(R.id.selected_order)
        CheckBox selected_order;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * content 的ViewHolder
     */

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife from order_list_item_content, so every id must
         * exist in it.
         */
        @BindView(R.id.produce_icon)
        ImageView produce_icon;
        @BindView(R.id.produce_count)
        TextView produce_count;
        @BindView(R.id.produce_name)
        TextView produce_name;
        @BindView(R.id.produce_p_num)
        TextView produce_p_num;
        @BindView(R.id.produce_p_spec)
        TextView produce_p_spec;
        @BindView(R.id.produce_zk_price)
        TextView produce_zk_price;
        @BindView(R.id.produce_price)
        TextView produce_price;
        @BindView(R.id.refund_state)
        TextView refund_state;
        @BindView(R.id.split_line)// contentViewHolder 第一个商品项 顶端分割线
                LinearLayout split_line;
        @BindView(R.id.order_list_item_content)
        RelativeLayout order_list_item_content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder. The eight LinearLayout blocks are the per-status button groups that
     * footerView switches between, and initOnClick wires the buttons inside them.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remainder_time)
        TextView remainder_time;
        @BindView(R.id.moreinfo)
        RelativeLayout moreinfo;
        @BindView(R.id.produce_kind)
        TextView produce_kind;
        @BindView(R.id.produce_toall_price)
        TextView produce_toall_price;
        @BindView(R.id.produce_refund)  //产品退款
                LinearLayout ll_produce_refund;
        @BindView(R.id.produce_refund_price)
        TextView produce_refund_price;
        @BindView(R.id.order_state_obl)
        LinearLayout ll_wait_pay;
        @BindView(R.id.order_state_paid)
        LinearLayout ll_payed;
        @BindView(R.id.order_state_stock)
        LinearLayout ll_take_good;  //待发货
        @BindView(R.id.order_state_unreceived)
        LinearLayout ll_have_send;
        @BindView(R.id.order_state_successful)
        LinearLayout ll_complet;
        @BindView(R.id.order_state_close)
        LinearLayout ll_close;
        @BindView(R.id.order_state_returning)
        LinearLayout ll_returning;
        @BindView(R.id.order_state_returned)
        LinearLayout ll_returned;
        @BindView(R.id.obl_close_deal)
        Button obl_close_deal;
        @BindView(R.id.obl_pay)
        Button obl_pay;
        @BindView(R.id.paid_refund)
        Button paid_refund;
        @BindView(R.id.paid_again_purchase)
        Button paid_again_purchase;

        @BindView(R.id.stock_customer)
        Button stock_customer;
        @BindView(R.id.stock_again_purchase)
        Button stock_again_purchase;
        @BindView(R.id.stock_refund)
        Button stock_refund;

        @BindView(R.id.unreceived_refund)
        Button unreceived_refund;
        @BindView(R.id.unreceived_check_logistics)
        Button unreceived_check_logistics;
        @BindView(R.id.unreceived_again_purchase)
        Button unreceived_again_purchase;
        @BindView(R.id.unreceived_check_purchase)
        Button unreceived_check_purchase;

        @BindView(R.id.successful_refund)
        Button successful_refund;
        @BindView(R.id.successful_check_logistics)
        Button successful_check_logistics;
        @BindView(R.id.successful_again_purchase)
        Button successful_again_purchase;

        @BindView(R.id.close_again_purchase)
        Button close_again_purchase;

        @BindView(R.id.returning_check_logistics)
        Button returning_check_logistics;

        /**
         * Wraps the button area that editing mode hides.
         */
        @BindView(R.id.footer_visible)
        RelativeLayout footer_visible;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs messages on the Looper of the thread
     * that built the adapter. Message 2 comes from an expired countdown or from a successful close
     * or confirm request on a worker thread. It tells the fragment's listener true and reloads
     * through onRefresh. Any other message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    fragment.mListener.onFragmentInteraction(true);
                    fragment.onRefresh();
                    break;
            }
        }
    };

//---------------------------- 按钮操作类 ----------------------------

    private void initOnClick(final BottomViewHolder holder, final OrderListUtil.OrderPayInfo payInfo) {

        //关闭交易
        holder.obl_close_deal.setOnClickListener(new View.OnClickListener() {
            // Only opens a confirmation dialog; the close request itself runs after the user
            // confirms.
            @Override
            public void onClick(View v) {
                showCloseOrderDialog(payInfo);
            }
        });
        //去支付
        holder.obl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is not done in the app; the button only shows a toast.
                ToastUtil.showToast(context, "如有需要请在电脑端完成支付", handler);
            }
        });
        //退款
        holder.paid_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-resolves index by order number, so the product list sent belongs to this
                // footer's order.
                for (int i = 0; i < listProducts.size(); i++) {
                    if (listProducts.get(i).getOrderNum().equals(payInfo.getOrderNum())) {
                        index = i;
                    }
                }

                // Refund status "0" starts a new refund with the order's products. Any other
                // status opens the refund detail with that status.
                if ("0".equals(payInfo.getRefundStatus())) {
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("OrderId", payInfo.getOrderId());
                    // The cast needs the runtime list from getProducts to be Serializable;
                    // otherwise it throws ClassCastException.
                    intent.putExtra("OrderProduct", (Serializable) listProducts.get(index).getProducts());
                    IntentUtil.startActivitySafely(context,intent);
                } else {
                    Intent intentRefundDetail = new Intent(context, RefundDetailActivity.class);
                    intentRefundDetail.putExtra("OrderId", payInfo.getOrderId());
                    intentRefundDetail.putExtra("RefundStatus", payInfo.getRefundStatus());
                    IntentUtil.startActivitySafely(context, intentRefundDetail);
                }
            }
        });
        //重新采购
        holder.paid_again_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repurchase screen receives only the order id. Every repurchase button in the
                // other status blocks sends the same extra.
                Intent intent = new Intent(context, PurchaseAgainActivity.class);
                intent.putExtra("OrderId", payInfo.getOrderId());
                IntentUtil.startActivitySafely(context,intent);
            }
        });
        //客服
        holder.stock_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog whose confirm button dials the number it shows.
                showCustomerServiceDialog();
            }
        });
        //再次采购
        holder.stock_again_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PurchaseAgainActivity.class);
                intent.putExtra("OrderId", payInfo.getOrderId());
                IntentUtil.startActivitySafely(context,intent);
            }
        });
        //退款
        holder.stock_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does the same lookup and branching as the paid_refund handler, for the block
                // shown at status 1003.
                for (int i = 0; i < listProducts.size(); i++) {
                    if (listProducts.get(i).getOrderNum().equals(payInfo.getOrderNum())) {
                        index = i;
                    }
                }
                if ("0".equals(payInfo.getRefundStatus())) {
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("OrderId", payInfo.getOrderId());
                    intent.putExtra("OrderProduct", (Serializable) listProducts.get(index).getProducts());
                    IntentUtil.startActivitySafely(context,intent);
                } else {
                    Intent intentRefundDetail = new Intent(context, RefundDetailActivity.class);
                    intentRefundDetail.putExtra("OrderId", payInfo.getOrderId());
                    intentRefundDetail.putExtra("RefundStatus", payInfo.getRefundStatus());
                    IntentUtil.startActivitySafely(context,intentRefundDetail);
                }

            }
        });
        //查看物流
        holder.unreceived_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_logistics = new Intent(context, LogisticsActivity.class);
                // The logistics screen receives the shipment number, company and phone. Each of
                // the three logistics buttons sends the same three extras.
                intent_logistics.putExtra("LogisticNum", payInfo.getLogisticNum());
                intent_logistics.putExtra("LogisticCompany", payInfo.getLogisticCompany());
                intent_logistics.putExtra("LogisticPhone", payInfo.getLogisticPhone());
                IntentUtil.startActivitySafely(context,intent_logistics);
            }
        });
        //重新采购
        holder.unreceived_again_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PurchaseAgainActivity.class);
                intent.putExtra("OrderId", payInfo.getOrderId());
                IntentUtil.startActivitySafely(context,intent);
            }
        });
        //确认收货
        holder.unreceived_check_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Receipt is confirmed only after the dialog's confirm button is pressed.
                showConfirmReceiptDialog(payInfo);
            }
        });
        //退款详情
        holder.unreceived_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reachable only when footerView made this button visible, that is, when the
                // refund status is not "0".
                Intent intentRefundDetail = new Intent(context, RefundDetailActivity.class);
                intentRefundDetail.putExtra("OrderId", payInfo.getOrderId());
                intentRefundDetail.putExtra("RefundStatus", payInfo.getRefundStatus());

                IntentUtil.startActivitySafely(context,intentRefundDetail);
            }
        });
        //查看物流
        holder.successful_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_logistics = new Intent(context, LogisticsActivity.class);
                intent_logistics.putExtra("LogisticNum", payInfo.getLogisticNum());
                intent_logistics.putExtra("LogisticCompany", payInfo.getLogisticCompany());
                intent_logistics.putExtra("LogisticPhone", payInfo.getLogisticPhone());
                IntentUtil.startActivitySafely(context,intent_logistics);
            }
        });
        //重新采购
        holder.successful_again_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PurchaseAgainActivity.class);
                intent.putExtra("OrderId", payInfo.getOrderId());
                IntentUtil.startActivitySafely(context,intent);
            }
        });
        //退款详情
        holder.successful_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentRefundDetail = new Intent(context, RefundDetailActivity.class);
                intentRefundDetail.putExtra("OrderId", payInfo.getOrderId());
                intentRefundDetail.putExtra("RefundStatus", payInfo.getRefundStatus());
                IntentUtil.startActivitySafely(context,intentRefundDetail);
            }
        });
        //重新采购
        holder.close_again_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PurchaseAgainActivity.class);
                intent.putExtra("OrderId", payInfo.getOrderId());
                IntentUtil.startActivitySafely(context,intent);
            }
        });
        //查看物流
        holder.returning_check_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_logistics = new Intent(context, LogisticsActivity.class);
                intent_logistics.putExtra("LogisticNum", payInfo.getLogisticNum());
                intent_logistics.putExtra("LogisticCompany", payInfo.getLogisticCompany());
                intent_logistics.putExtra("LogisticPhone", payInfo.getLogisticPhone());
                IntentUtil.startActivitySafely(context,intent_logistics);
            }
        });

    }

    private void showCloseOrderDialog(final OrderListUtil.OrderPayInfo payInfo) {
        // Asks for confirmation with a remark field. On confirm, fragment.requestCloseOrder runs
        // with the typed remark.
        final WithRemarkDialog dialog = new WithRemarkDialog(context);
        dialog.show();
        dialog.setHintText("确定要关闭交易吗？");
        dialog.setHintRemark("备注:");

        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request result is awaited on a new thread instead of the UI thread. Success
                // posts message 2 for a reload on handler's thread, and failure passes handler to
                // ToastUtil for the message.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.requestCloseOrder(context, payInfo.getOrderId(), dialog.getRemark())) {
                            handler.sendEmptyMessage(2);
                        } else {
                            ToastUtil.showToast(context, "关闭交易失败", handler);
                        }
                    }
                }).start();
                // The dialog closes without waiting for the result. The worker thread reads the
                // remark from it after starting.
                dialog.dismiss();
            }

        });
    }

    private void showConfirmReceiptDialog(final OrderListUtil.OrderPayInfo payInfo) {

        // Uses the same confirm-then-thread pattern as the close dialog, but calls
        // requestConfirmOrderRec and has no remark.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.show();
        dialog.setHintText("是否确定收货吗？");
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Success posts message 2, which reloads the list and so shows the order's
                        // new status.
                        if (fragment.requestConfirmOrderRec(context, payInfo.getOrderId())) {
                            handler.sendEmptyMessage(2);
                        } else {
                            ToastUtil.showToast(context, "收货失败", handler);
                        }
                    }
                }).start();
                dialog.dismiss();
            }

        });


    }

    private void gotoTelPhone(String phone) {

        // ACTION_CALL dials directly and needs CALL_PHONE. Without it, the permission is requested
        // through the fragment's activity with request code 1, and the method returns without
        // dialing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            IntentUtil.startActivitySafely(context, intent);
        }
    }

    private void showCustomerServiceDialog() {

        // The left button only closes the dialog. The right button stores the dialog's number in
        // hotLine, dials it, then closes.
        final CustomerServiceDialog dialog = new CustomerServiceDialog(context);
        dialog.show();

        dialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotLine = dialog.getHotLine();
                gotoTelPhone(hotLine);
                dialog.dismiss();
            }
        });
    }
}
