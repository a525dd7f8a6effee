/*
 * A full-screen popup that lists the given titles in a vertical RecyclerView and reports which one
 * was tapped. The constructor stores the titles before init builds the adapter from them, and
 * setProperty then installs the inflated view and the window settings. Tapping an item dismisses
 * the popup and passes the view and position to the listener registered with
 * setOnItemClickListener. Tapping the outer area, or releasing above the list, only dismisses it.
 */
package com.taltaria.jxs.hwb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.LinearLayoutItemDecoration;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.order.adapters.OrderListPopupAdapter;
import com.taltaria.jxs.hwb.utls.DensityUtil;

/**
 * 订单列表弹出框
 */
public class DropPopWindow extends PopupWindow {
    private View mMenuView;
    private RecyclerView rv_popup;
    private OrderListPopupAdapter mAdapter;
    private OnItemClickListener OnItemClickListener;
    private Activity context;
    private String[] titles;
    private View view;

    public DropPopWindow(Activity context, String[] str) {
        super(context);
        this.context = context;
        // Must be assigned before init runs, because init hands titles to the adapter.
        titles=str;
        init(context);
        setProperty();
    }


    private void init(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.order_list_popup, null);
        mAdapter = new OrderListPopupAdapter(context, titles);
        rv_popup = (RecyclerView) mMenuView.findViewById(R.id.order_popup);
        view = mMenuView.findViewById(R.id.content_out_view);
        rv_popup.setLayoutManager(new FullyLinearLayoutManager(context));
        // Adds a decoration built with a 0.5 dp thickness, converted to pixels for the current
        // density, and the dividerBackgroud colour.
        rv_popup.addItemDecoration(new LinearLayoutItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(context, 0.5f), R.color.dividerBackgroud));
        rv_popup.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new OrderListPopupAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                dismiss();
                // The listener is read at tap time, so setOnItemClickListener has to be called
                // before the user can pick an item.
                OnItemClickListener.GetItemPosition(v, position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setProperty() {
        this.setContentView(mMenuView); // 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗体的宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 窗体的高度
        this.setFocusable(true); // 设置窗体获得焦点
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(000000000);
        // 点back键时PopupWindow的消失
        this.setBackgroundDrawable(dw);// 如果设置PopupWindow的背景这样设置

        // mMenuView添加OnTouchListener监听判断获取触屏位置,如果在菜单界面外就销毁
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Dismisses only on finger-up above the top of the list container. With its top at
                // 300 px, a release at y=120 closes the popup and one at y=450 leaves it open.
                // Returning true consumes every touch on the root view.
                int height = mMenuView.findViewById(R.id.order_list_popup).getTop();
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

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void GetItemPosition(View view, int position);
    }
}
