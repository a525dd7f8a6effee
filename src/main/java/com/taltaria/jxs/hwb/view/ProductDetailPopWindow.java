/*
 * A narrow overflow menu for a product page with three entries wired in init. Home and person open
 * IndexActivity with an ITEM extra of 0 or 1, and message only shows a toast. Each entry dismisses
 * the popup before acting. setProperty then gives the window a fixed width, a wrap-content height,
 * focus and a transparent background, and dismisses it when a touch is released above the menu
 * body.
 */
package com.taltaria.jxs.hwb.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.index.activitys.IndexActivity;
import com.taltaria.jxs.hwb.utls.DensityUtil;
import com.taltaria.jxs.hwb.utls.IntentUtil;
import com.taltaria.jxs.hwb.utls.ToastUtil;

/**
 * 商品详情PopWindow
 */
public class ProductDetailPopWindow extends PopupWindow {
    private View mMenuView;
    private Activity context;

    public ProductDetailPopWindow(Activity context) {
        super(context);
        this.context = context;
        init(context);
        setProperty();

    }


    private void init(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.product_detail_overflow_menu, null);

        mMenuView.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intentIndex = new Intent(context, IndexActivity.class);
                // Unlike the person entry, this path leaves the current activity running after the
                // launch.
                intentIndex.putExtra("ITEM", 0);
                IntentUtil.startActivitySafely(context, intentIndex);
            }
        });

        mMenuView.findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ToastUtil.showToast(context, "消息");
            }
        });

        mMenuView.findViewById(R.id.person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                Intent intentIndex = new Intent(context, IndexActivity.class);
                intentIndex.putExtra("ITEM", 1);
                IntentUtil.startActivitySafely(context, intentIndex);
                // This is the only entry that finishes the hosting activity after handing the
                // intent to IntentUtil.startActivitySafely.
                context.finish();
            }
        });

    }

    private void setProperty() {
        this.setContentView(mMenuView); // 设置View
        // A fixed 105 dp converted to pixels, so the menu keeps the same physical width at any
        // screen density.
        this.setWidth(DensityUtil.dp2px(context, 105)); // 设置窗体的宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 窗体的高度
        this.setFocusable(true); // 设置窗体获得焦点
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(000000000);
        // 点back键时PopupWindow的消失
        this.setBackgroundDrawable(dw);// 如果设置PopupWindow的背景这样设置

        // mMenuView添加OnTouchListener监听判断获取触屏位置,如果在菜单界面外就销毁
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Uses the same release-above-the-top test as the other popups: with the menu
                // body's top at 40 px, lifting the finger at y=10 dismisses and lifting it at y=80
                // does not. All touches are consumed.
                int height = mMenuView.findViewById(R.id.product_detail_overflow_menu).getTop();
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


}
