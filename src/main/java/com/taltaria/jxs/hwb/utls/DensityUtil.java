package com.taltaria.jxs.hwb.utls;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {
    /**
     * @return dpValue in pixels for the screen density, rounded
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
