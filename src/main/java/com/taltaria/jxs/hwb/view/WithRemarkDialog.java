/*
 * A centered dialog with an optional hint line, a free-text remark field and two buttons. onCreate
 * sizes the window to two thirds of the display width and finds the views, so every setter and
 * getRemark must be used after the dialog is shown. Callers set button labels and listeners and
 * read the typed text with getRemark.
 */
package com.taltaria.jxs.hwb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltaria.jxs.hwb.R;

public class WithRemarkDialog extends Dialog {
    protected TextView hintTv;
    protected EditText remark;
    protected Button doubleLeftBtn;
    protected Button doubleRightBtn;


    public WithRemarkDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_with_remark);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.width = w * 2 / 3;
        getWindow().setAttributes(lp);
        hintTv = (TextView) findViewById(R.id.tv_common_dialog_hint);
        remark= (EditText) findViewById(R.id.remark);

        doubleLeftBtn = (Button) findViewById(R.id.btn_common_dialog_double_left);
        doubleRightBtn = (Button) findViewById(R.id.btn_common_dialog_double_right);
    }

    public void setRightButton(String rightStr,View.OnClickListener clickListener) {

        doubleRightBtn.setOnClickListener(clickListener);
        doubleRightBtn.setText(rightStr);

    }

    public void setLeftButton(String leftStr,View.OnClickListener clickListener) {

        doubleLeftBtn.setOnClickListener(clickListener);
        doubleLeftBtn.setText(leftStr);
    }


    public void setHintText(String str){
        hintTv.setText(str);
        // The hint line is only made visible here, and this class never hides it again.
        hintTv.setVisibility(View.VISIBLE);
    }

    /**
     * Relabels both buttons without changing their listeners.
     */
    public void setBtnText(String left,String right) {
        doubleLeftBtn.setText(left);
        doubleRightBtn.setText(right);
    }
    public String getRemark() {
        // Returns the text untrimmed, so whitespace-only input comes back unchanged.
        return remark.getText().toString();
    }

    public void setHintRemark(String hintRemark) {
        // Sets placeholder text shown while the field is empty; it is not part of getRemark's
        // result.
        remark.setHint(hintRemark);
    }
}
