package com.taltaria.jxs.hwb;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * A GridLayoutManager whose grid, when its parent leaves its length open (a grid inside a
 * ScrollView), lays out and measures all its children, so the grid shows whole. With a bounded
 * length it works as a plain GridLayoutManager. See FullyLinearLayoutManager.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public int getHeight() {
        if (getOrientation() == VERTICAL && getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return super.getHeight();
    }

    @Override
    public int getWidth() {
        if (getOrientation() == HORIZONTAL && getWidthMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return super.getWidth();
    }
}
