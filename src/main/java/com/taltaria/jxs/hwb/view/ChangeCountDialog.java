/*
 * A centered dialog for editing a whole-number quantity: onCreate inflates the layout, sizes the
 * window and looks up the text field and four buttons, and the setters then attach caller-supplied
 * click listeners to them. Because the views are only found in onCreate, every setter, getCount
 * and setCount must run after the dialog has been shown. The dialog changes no count by itself on
 * clicks; a listener has to read getCount and write the new value with setCount.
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
import android.widget.ImageButton;

import com.taltaria.jxs.hwb.R;

public class ChangeCountDialog extends Dialog {
    protected EditText count;
    protected Button doubleLeftBtn;
    protected Button doubleRightBtn;
    protected ImageButton jian;
    protected ImageButton jia;


    public ChangeCountDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.fast_order_change_num);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Multiplying before dividing keeps the integer math from collapsing to zero: a
        // 1080-pixel-wide display gives a 720-pixel dialog.
        lp.width = w * 2 / 3;
        getWindow().setAttributes(lp);

        jian = (ImageButton) findViewById(R.id.jian);
        jia = (ImageButton) findViewById(R.id.jia);
        count = (EditText) findViewById(R.id.count);
        doubleLeftBtn = (Button) findViewById(R.id.btn_common_dialog_double_left);
        doubleRightBtn = (Button) findViewById(R.id.btn_common_dialog_double_right);
    }

    public void setRightButton(View.OnClickListener clickListener) {


        doubleRightBtn.setOnClickListener(clickListener);

    }

    public void setLeftButton(View.OnClickListener clickListener) {


        doubleLeftBtn.setOnClickListener(clickListener);
    }

    public int getCount() {
        String s = count.getText().toString().trim();
        // Blank input after trimming counts as 0, so " 12 " yields 12 and "" yields 0; any other
        // non-digit text makes Integer.parseInt throw NumberFormatException.
        return "".equals(s)?0: Integer.parseInt(s);
    }

    public void setCount(int count) {
        this.count.setText(String.valueOf(count));
        this.count.setSelection(this.count.getText().length());//将光标移至文字末尾
    }

    public void setJiaButton(View.OnClickListener clickListener) {

        jia.setOnClickListener(clickListener);
    }
    public void setJianButton(View.OnClickListener clickListener) {
        jian.setOnClickListener(clickListener);
    }
}
