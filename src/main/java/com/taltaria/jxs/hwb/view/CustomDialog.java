/*
 * Shows a centred dialog with a hint and two buttons, two thirds of the display wide. onCreate
 * inflates the layout and finds the three views, and the setters write into them.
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

/**
 * A question with two buttons. The setters need onCreate to have run first, so call them after
 * show().
 */
public class CustomDialog extends Dialog {
    protected TextView hintTv;
    protected Button doubleLeftBtn;
    protected Button doubleRightBtn;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key cancel the dialog.
        setCancelable(true);
        setContentView(R.layout.custom_dialog);
        // The window attributes are edited and then set back with setAttributes so that the new
        // width takes effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Width is two thirds of the display width.
        lp.width = w * 2 / 3;
        getWindow().setAttributes(lp);
        // These fields stay null until onCreate runs, so the setters throw NullPointerException
        // before then.
        hintTv = (TextView) findViewById(R.id.tv_common_dialog_hint);
        doubleLeftBtn = (Button) findViewById(R.id.btn_common_dialog_double_left);
        doubleRightBtn = (Button) findViewById(R.id.btn_common_dialog_double_right);
    }

    public void setHintText(String str) {
        hintTv.setText(str);
    }

    /**
     * The listener replaces any earlier one and does not close the dialog, so it must call
     * dismiss() itself.
     */
    public void setLeftButton(String leftStr, View.OnClickListener clickListener) {
        doubleLeftBtn.setOnClickListener(clickListener);
        doubleLeftBtn.setText(leftStr);
    }

    public void setRightButton(String rightStr, View.OnClickListener clickListener) {
        doubleRightBtn.setOnClickListener(clickListener);
        doubleRightBtn.setText(rightStr);
    }
}
