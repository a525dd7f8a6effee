/*
 * Shows a centered two-button dialog with a customer-service number read from app preferences.
 * onCreate sizes the window, finds the views and fills in the number, so setLeftButton,
 * setRightButton and getHotLine only work after the dialog has been shown, and the buttons carry
 * whatever listeners the caller attaches.
 */
package com.taltaria.jxs.hwb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.utls.SPUtils;

public class CustomerServiceDialog extends Dialog {
    protected TextView hotLine;
    protected Button doubleLeftBtn;
    protected Button doubleRightBtn;


    public CustomerServiceDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.customer_service_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Four fifths of the display width: 1080 pixels gives 864. Multiplying first keeps integer
        // division from turning 4/5 into 0.
        lp.width = w * 4 / 5;
        getWindow().setAttributes(lp);
        hotLine = (TextView) findViewById(R.id.hot_line);
        doubleLeftBtn = (Button) findViewById(R.id.btn_left);
        doubleRightBtn = (Button) findViewById(R.id.btn_right);
        // Looks up the key "EMobile" with an empty-string default and casts the result, so the
        // stored value must be a String.
        String eMoblie = (String) SPUtils.get(getContext(), "EMobile", "");
        hotLine.setText(eMoblie);
    }

    public void setRightButton(View.OnClickListener clickListener) {
        doubleRightBtn.setOnClickListener(clickListener);

    }

    public void setLeftButton(View.OnClickListener clickListener) {
        doubleLeftBtn.setOnClickListener(clickListener);
    }

    public String getHotLine() {
        return hotLine.getText().toString();
    }

}
