/*
 * Hides the soft keyboard by asking the input method service to drop input for the window that
 * holds the given edit field.
 */
package com.taltaria.jxs.hwb.utls;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public class KeyBoardUtils {
    /**
     * Hides the soft keyboard shown for mEditText.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service lookup gives null, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
