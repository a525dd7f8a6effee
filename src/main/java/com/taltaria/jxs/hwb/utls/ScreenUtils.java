package com.taltaria.jxs.hwb.utls;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {
    /**
     * @return the status bar height in pixels, or 0 when the system does not say
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
