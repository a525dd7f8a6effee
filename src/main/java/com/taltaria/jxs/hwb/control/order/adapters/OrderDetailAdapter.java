/*
 * Shows one order's details in a RecyclerView as a single header row, one row per product and a
 * single footer row. getItemCount and getItemViewType split the positions using mHeaderCount and
 * the product list size. onCreateViewHolder inflates a layout for each type, and onBindViewHolder
 * shifts the position before passing it to the header, content or footer bind method. The header
 * highlights the current status step with drawables loaded once in the constructor. For unpaid
 * orders it also runs a countdown timer, held in a field that the owner can read through getTimer.
 */
package com.taltaria.jxs.hwb.control.order.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.product.activitys.ProduceDetailActivity;
import com.taltaria.jxs.hwb.model.order.OrderDetail;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.utls.BigDecimalUtil;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.SPUtils;
import com.taltaria.jxs.hwb.utls.ToastUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * With one header and one footer, position 0 is the header, positions 1..n are products and
     * n+1 is the footer; for example, 3 products give 5 rows.
     */
    private int mHeaderCount = 1;//头部View个数
    private int mBottomCount = 1;//底部View个数
    private OrderDetail orderDetail;
    private List<OrderProduct> orderDetailProduct;
    private Activity context;
    private LayoutInflater inflater;
    private CountDownTimer timer;
    /**
     * Labels from R.array.refund_state, indexed directly by each product's refund status.
     */
    private String[] refundStates;
    /**
     * Item count threshold read through SPUtils under the key "Batch", defaulting to 0;
     * isHaveCarriage and the footer's shipping text use it.
     */
    private int batch_count;

    /**
     * orderDetail must be non-null because getProducts is called on it at once. The Activity
     * serves as the source of resources and drawables, and is used to start the product screen and
     * reach the clipboard.
     */
    public OrderDetailAdapter(OrderDetail orderDetail, Activity context) {
        this.orderDetail = orderDetail;
        this.context = context;
        orderDetailProduct = orderDetail.getProducts();
        inflater = LayoutInflater.from(context);
        refundStates = context.getResources().getStringArray(R.array.refund_state);
        this.batch_count = (int) SPUtils.get(context, "Batch", 0);
        initDrawables();
    }

    /**
     * Ten status icons, two per step, filled by initDrawables; the header uses only indices 0, 2,
     * 4, 6 and 8.
     */
    private List<Drawable> drawables;

    /**
     * Replaces the order and its product list without notifying the RecyclerView, so the caller
     * must notify for the rows to change.
     */
    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        this.orderDetailProduct = orderDetail.getProducts();
    }

    //设置和获取计时器
    public CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Replaces the stored reference without cancelling the timer it held before.
     */
    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    /**
     * Sums getCount over every product and returns true while the total is below batch_count. For
     * example, counts 2 and 3 with batch_count 10 give 5 < 10, so true. With batch_count 0, a
     * non-negative total gives false.
     */
    private boolean isHaveCarriage() {
        int all_count = 0;
        int len = orderDetailProduct.size();
        for (int i = 0; i < len; i++)
            all_count += orderDetailProduct.get(i).getCount();
        return all_count < batch_count;
    }

    //时间格式化
    private String FormatOrderTime(String ordertime) {
        // The text is split on ':' into three parts. The first part keeps the date and hour, and
        // the second keeps the minutes. The third part is parsed as a BigDecimal so that
        // fractional seconds are accepted. For example, "<date>T08:05:7.25" becomes "<date>
        // 08:05:07".
        String timeStr = ordertime.replace("T", " ");
        String hourStr = timeStr.split(":")[0];
        String minuteStr = timeStr.split(":")[1];
        // intValue truncates toward zero, so "59.9" gives 59, and the padding below adds a leading
        // zero only for values under 10.
        int seconds = (new BigDecimal(timeStr.split(":")[2])).intValue();
        return hourStr + ":" + minuteStr + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    //计算相差时间
    //传入时间为yyyy-MM-dd HH:mm:ss（日期与时间可用T分隔）
    private long getTime(String dateEnd) {
        // Returns the milliseconds from now until dateEnd, which are negative once that time has
        // passed. diff starts at 0 and the ParseException is caught, so unparsable text yields 0.
        // The parse uses the default time zone.
        long diff = 0;
        try {
            String endTime = dateEnd.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = dateFormat.parse(endTime);
            diff =  endDate.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the three constants yields null.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.order_detail_item_header, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(inflater.inflate(R.layout.order_detail_item_content, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(inflater.inflate(R.layout.order_detail_item_footer, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class. The content index subtracts the header count, and the footer
        // index also subtracts the product count, so the footer receives 0.
        if (holder instanceof HeaderViewHolder) {
            //头部View
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (holder instanceof ContentViewHolder) {
            //内容
            bindContentViewHolder((ContentViewHolder) holder, position - mHeaderCount);
        } else if (holder instanceof BottomViewHolder) {
            //底部View
            bindBottomViewHolder((BottomViewHolder) holder, position - mHeaderCount - orderDetailProduct.size());
        }
    }

    private void bindHeaderViewHolder(final HeaderViewHolder holder, int position) {
        // With no order, the header views keep whatever an earlier bind put there.
        if (orderDetail != null) {
            //订单状态
            switch (orderDetail.getOrderStatus()) {
                case "1001":
                    //1001:待付款
                    holder.time_info.setVisibility(View.VISIBLE);
                    // setCompoundDrawables places the icon above the text, using the bounds set in
                    // initDrawables.
                    holder.not_payed.setCompoundDrawables(null, drawables.get(0), null, null);
                    holder.not_payed.setTextColor(context.getResources().getColor(R.color.blue3));
                    // Each bind cancels the timer of the bind before and starts a new one. The owner
                    // can reach the latest timer through getTimer to cancel it.
                    if (timer != null) timer.cancel();
                    // The countdown runs until ODateEnd, ticking every 1000 ms. If getTime returns
                    // 0 or less, CountDownTimer calls onFinish at start without any tick, and
                    // onFinish does nothing here.
                    timer = new CountDownTimer(getTime(orderDetail.getODateEnd()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Text changes only while the row is shown, since isShown is false for
                            // a detached or hidden view.
                            if (holder.itemView != null && holder.itemView.isShown()) {
                                // For example, 125000 ms left gives 125 s, so minutes is 2 and
                                // seconds is 125 - 120 = 5. Minutes are not wrapped at 60.
                                long minutes = millisUntilFinished / 1000 / 60;
                                long seconds = (millisUntilFinished / 1000) - minutes * 60;
                                holder.tv_minute.setText(String.valueOf(minutes));
                                holder.tv_second.setText(String.valueOf(seconds));
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    timer.start();
                    break;
                case "1002":
                    //1002:已付款
                    holder.time_info.setVisibility(View.GONE);
                    holder.payed.setCompoundDrawables(null, drawables.get(2), null, null);
                    holder.payed.setTextColor(context.getResources().getColor(R.color.blue3));
                    break;
                case "1003":
                    //1003:配货中
                    holder.time_info.setVisibility(View.GONE);
                    holder.stocking.setCompoundDrawables(null, drawables.get(4), null, null);
                    holder.stocking.setTextColor(context.getResources().getColor(R.color.blue3));
                    break;
                case "1004":
                    //1004:已发货
                    holder.time_info.setVisibility(View.GONE);
                    holder.delivered.setCompoundDrawables(null, drawables.get(6), null, null);
                    holder.delivered.setTextColor(context.getResources().getColor(R.color.blue3));
                    break;
                case "1005":
                    //1005:已收货
                    holder.time_info.setVisibility(View.GONE);
                    holder.completed.setCompoundDrawables(null, drawables.get(8), null, null);
                    holder.completed.setTextColor(context.getResources().getColor(R.color.blue3));
                    break;
                case "1006":
                    //1006:与已收货显示相同
                    holder.time_info.setVisibility(View.GONE);
                    holder.completed.setCompoundDrawables(null, drawables.get(8), null, null);
                    holder.completed.setTextColor(context.getResources().getColor(R.color.blue3));
                    break;
            }

            //收货人基本信息
            holder.name.setText("收货人：" + orderDetail.getContact());
            holder.phone.setText(orderDetail.getMobile());
            holder.address.setText("收货地址：" + orderDetail.getAddress());
        }
    }

    private void bindContentViewHolder(ContentViewHolder holder, int i) {
        // i is the product index after the header offset. A null entry leaves the row as it was
        // last bound, with no new click listener.
        final OrderProduct orderProduct = orderDetailProduct.get(i);
        if (orderProduct != null) {
            // 图片
            BindProductInfoUtil.bindImage(context, holder.product_icon, orderProduct.getImg());
            // 商品名称
            BindProductInfoUtil.bindName(holder.product_name, orderProduct.getPName());
            // 商品的规格
            BindProductInfoUtil.bindSpec(holder.product_pspec, orderProduct.getPSpec());
            //拼数、进数
            BindProductInfoUtil.bindPNum(holder.product_pnum, orderProduct.getPNum());
            //商品数量
            holder.product_count.setText(orderProduct.getCount() + "");
            //商品的打折价/原价
            BindProductInfoUtil.bindPriceX(holder.product_price, holder.product_zk_price, orderProduct.getPrice(), orderProduct.getPriceX());
            //商品的退货状态
            holder.refund_state.setText(refundStates[orderProduct.getRefundStatus()]);

            // Opens ProduceDetailActivity with the product id under the extra key "Id", launched
            // through IntentUtil.startActivitySafely.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProduceDetailActivity.class);
                    intent.putExtra("Id", orderProduct.getProductId());
                    IntentUtil.startActivitySafely(context, intent);
                }
            });
        }
    }

    private void bindBottomViewHolder(BottomViewHolder holder, int i) {
        if (orderDetail != null) {
            holder.leave_words.setText(orderDetail.getRemark());
            // Disabling the EditText makes the remark read-only in this view.
            holder.leave_words.setEnabled(false);
            // Below the threshold the text names batch_count, for example "满10件免运费"; otherwise it
            // shows "免运费".
            if (isHaveCarriage())
                holder.carriage.setText("满" + batch_count + "件免运费");
            else
                holder.carriage.setText("免运费");
            holder.order_time.setText(FormatOrderTime(orderDetail.getOrderDate()));
            holder.order_num.setText(orderDetail.getOrderNum());

            //使用现金抵用
            holder.favorable_price.setText("¥" + BigDecimalUtil.convertString(orderDetail.getCashUsedMoney()));
            //商品总价格
            holder.goods_all_price.setText("¥" + BigDecimalUtil.convertString(orderDetail.getMoneyX()));
            //实付金额
            holder.real_price.setText("¥" + BigDecimalUtil.convertString(orderDetail.getMoneyX() - orderDetail.getCashUsedMoney()));

            holder.copy_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the older android.text.ClipboardManager, whose setText places the
                    // order number on the clipboard before the toast is shown.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(orderDetail.getOrderNum());
                    ToastUtil.showToast(context, "已复制");
                }
            });
        }
    }

    //初始化图标
    private void initDrawables() {
        // The order of resid fixes each icon's index, which bindHeaderViewHolder relies on.
        drawables = new ArrayList<>();
        int[] resid = {R.drawable.not_payed1, R.drawable.not_payed2,
                R.drawable.payed1, R.drawable.payed2,
                R.drawable.stocking1, R.drawable.stocking2,
                R.drawable.delivered1, R.drawable.delivered2,
                R.drawable.completed1, R.drawable.completed2};
        for (int i = 0; i < resid.length; i++) {
            Drawable drawable = context.getResources().getDrawable(resid[i]);
            // Bounds are set to the minimum size because setCompoundDrawables draws nothing for a
            // drawable without bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawables.add(drawable);
        }
    }

    @Override
    public int getItemCount() {
        // One header, each product, one footer; an empty product list gives 2 rows.
        return mHeaderCount + orderDetailProduct.size() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The count checks let a zero header or footer count remove that row type; every position
        // in between maps to content.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + orderDetailProduct.size())) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.minute)
        TextView tv_minute;
        @BindView(R.id.second)
        TextView tv_second;
        @BindView(R.id.not_payed)
        TextView not_payed;
        @BindView(R.id.payed)
        TextView payed;
        @BindView(R.id.stocking)
        TextView stocking;
        @BindView(R.id.delivered)
        TextView delivered;
        @BindView(R.id.completed)
        TextView completed;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.time_info)
        LinearLayout time_info;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Product row holder whose eight views ButterKnife binds by id in the constructor.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_icon)
        ImageView product_icon;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.product_pspec)
        TextView product_pspec;
        @BindView(R.id.product_pnum)
        TextView product_pnum;
        @BindView(R.id.product_zk_price)
        TextView product_zk_price;
        @BindView(R.id.product_price)
        TextView product_price;
        @BindView(R.id.refund_state)
        TextView refund_state;
        @BindView(R.id.product_count)
        TextView product_count;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row holder; leave_words is an EditText that bindBottomViewHolder disables after
     * setting the remark.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_time)
        TextView order_time;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.favorable_price)
        TextView favorable_price;
        @BindView(R.id.goods_all_price)
        TextView goods_all_price;
        @BindView(R.id.real_price)
        TextView real_price;
        @BindView(R.id.copy_order)
        TextView copy_order;
        @BindView(R.id.leave_words)
        EditText leave_words;
        @BindView(R.id.carriage)
        TextView carriage;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
