/*
 * A popup for picking which order products to refund. The constructor passes the activity, an
 * external backdrop TextView and the product list to init, which feeds the list to a
 * RefundPopProductAdapter; setProperty then applies the window settings. The submit button
 * dismisses the popup and hands the adapter's products, refund counts and refund prices to the
 * OnSubmitListener. Every dismissal, whatever triggers it, goes through the overridden dismiss,
 * which hides the backdrop view and resets the toolbar back icon.
 */
package com.taltaria.jxs.hwb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.LinearLayoutItemDecoration;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.adapters.RefundPopProductAdapter;
import com.taltaria.jxs.hwb.model.order.OrderProduct;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.List;

/**
 * 选择要退款的商品Pop
 */
public class SelectRefProductPopWindow extends PopupWindow {
    private View mMenuView;
    private TextView submit_product;
    private TextView view_bg;
    private AppCompatActivity context;
    private RecyclerView rv_popular_product;
    private RefundPopProductAdapter mAdapter;
    /**
     * Package-visible and read only when submit is tapped, so it must be set before then.
     */
    OnSubmitListener onSubmitListener;

    public SelectRefProductPopWindow(AppCompatActivity context, TextView tv, List<OrderProduct> orderProducts) {
        super(context);
        init(context, tv, orderProducts);
        setProperty();
    }

    private void init(final AppCompatActivity context, TextView tv, List<OrderProduct> orderProducts) {

        // The caller's view is kept because dismiss hides it, so it must be non-null for any
        // dismissal.
        view_bg = tv;
        // Assigned in init rather than in the constructor; dismiss later uses it to reach the
        // support action bar.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_refund_product, null);
        submit_product = (TextView) mMenuView.findViewById(R.id.submit_product);
        rv_popular_product = (RecyclerView) mMenuView.findViewById(R.id.rv_popular_product);
        mAdapter = new RefundPopProductAdapter(context);
        mAdapter.setOrderProducts(orderProducts);
        rv_popular_product.setLayoutManager(new FullyLinearLayoutManager(context));
        rv_popular_product.addItemDecoration(new LinearLayoutItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(context, 0.5f), R.color.gray4));
        // A zero change duration makes item-change animations finish immediately when rows are
        // updated.
        rv_popular_product.getItemAnimator().setChangeDuration(0);
        rv_popular_product.setAdapter(mAdapter);

        submit_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the backdrop is hidden and the back icon reset before the
                // listener runs.
                dismiss();
                onSubmitListener.GetOrderProduct(mAdapter.getOrderProducts());
                // The two callbacks fire in a fixed order: the product list first, then the count
                // and price lists read from the adapter at tap time.
                onSubmitListener.GetRefundProductInfo(mAdapter.getRefundProductCounts(), mAdapter.getRefundProductPrices());
            }
        });
    }

    private void setProperty() {
        this.setContentView(mMenuView); // 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗体的宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 窗体的高度
        this.setFocusable(true); // 设置窗体获得焦点
        this.setAnimationStyle(R.style.refund_pup_anim);
        // 实例化一个半透明黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 点back键时PopupWindow的消失
        this.setBackgroundDrawable(dw);// 如果设置PopupWindow的背景这样设置

        // mMenuView添加OnTouchListener监听判断获取触屏位置,如果在菜单界面外就销毁
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Releasing above the top of the select_refund_product container dismisses: with
                // its top at 500 px, a release at y=200 closes the popup. Every touch returns true
                // and is consumed.
                int height = mMenuView.findViewById(R.id.select_refund_product).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        view_bg.setVisibility(View.GONE);
        // Passes true to ToolbarManager.changeBackIcon for the activity's support action bar on
        // every dismissal.
        ToolbarManager.getInstance().changeBackIcon(context.getSupportActionBar(), true);
        // The parent dismiss runs last, after the backdrop and the toolbar have been restored.
        super.dismiss();
    }

    public OnSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void GetOrderProduct(List<OrderProduct> orderProducts);

        void GetRefundProductInfo(List<Integer> refundProductCounts, List<String> refundProductPrices);
    }
}
