/*
 * A centered dialog that summarises one refund. onCreate sizes the window and finds an image view
 * and three text views, and the setters fill them in afterwards, so the setters must be called
 * once the dialog has been shown.
 */
package com.taltaria.jxs.hwb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.utls.BindProductInfoUtil;

public class RefundDetailDialog extends Dialog {
    private ImageView product_icon;
    private TextView refund_status;
    private TextView refund_count;
    private TextView refund_price;

    public RefundDetailDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_refund_detail);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.width = w * 2 / 3;
        // A fixed height of 324. WindowManager.LayoutParams sizes are in pixels, so this value is
        // not scaled for screen density.
        lp.height = 324;
        getWindow().setAttributes(lp);
        product_icon = (ImageView) findViewById(R.id.product_icon);
        refund_status = (TextView) findViewById(R.id.refund_status);
        refund_count = (TextView) findViewById(R.id.refund_count);
        refund_price = (TextView) findViewById(R.id.refund_price);
    }

    public void setProduct_icon(String url) {

        // Image loading is delegated to BindProductInfoUtil with the dialog's context.
        BindProductInfoUtil.bindImage(getContext(), product_icon, url);
    }

    public void setRefund_status(String refund_status) {
        this.refund_status.setText(refund_status);
    }

    public void setRefund_count(int refund_count) {
        this.refund_count.setText(String.valueOf(refund_count));
    }

    public void setRefund_price(double refund_price) {
        // String.valueOf prints the double as is, so 12.5 becomes "12.5" and 10 becomes "10.0",
        // with no currency formatting.
        this.refund_price.setText(String.valueOf(refund_price));
    }
}
