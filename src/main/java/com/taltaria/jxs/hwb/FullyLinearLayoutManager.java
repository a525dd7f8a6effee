package com.taltaria.jxs.hwb;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * A LinearLayoutManager whose list, when its parent leaves its length open (a list inside a
 * ScrollView), lays out and measures all its children, so the list shows whole. With a bounded
 * length it works as a plain LinearLayoutManager, recycling and scrolling by itself.
 * <p>
 * Since API 23 an open (UNSPECIFIED) measure spec still carries the parent's size as a hint, and
 * the list would fill only that much; reporting no length while the spec is open makes it fill
 * without limit, as on older systems.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
