package com.taltaria.jxs.hwb;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltaria.jxs.hwb.utls.DensityUtil;

/**
 * Blank space between the items of a list or a grid, none at its outer edges.
 * <ul>
 * <li>mode 0, a list: space between one row and the next;</li>
 * <li>mode 1, a grid: space between the columns and between the rows. The columns share the
 * gaps evenly, so with 2 columns and 5dp each item is (width - 5dp) / 2 wide. An item spanning
 * the whole row, e.g. a header, gets no side space.</li>
 * </ul>
 * The grid's layout manager is read when the items are placed, so it may be set after this.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int MODE_LINEAR = 0;
    public static final int MODE_GRID = 1;

    private final RecyclerView.Adapter<?> adapter;
    private final int space;
    private final int mode;

    /**
     * @param adapter the list's adapter
     * @param space   the space in dp
     * @param mode    MODE_LINEAR (0) or MODE_GRID (1)
     */
    public SpaceItemDecoration(RecyclerView.Adapter<?> adapter, int space, int mode, Context context) {
        this.adapter = adapter;
        this.space = DensityUtil.dp2px(context, space);
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (mode == MODE_GRID && manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            int spanSize = lp.getSpanSize();
            if (spanSize < spanCount) {
                outRect.left = spanIndex * space / spanCount;
                outRect.right = space - (spanIndex + spanSize) * space / spanCount;
            }
            if (grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) > 0) {
                outRect.top = space;
            }
        } else {
            // A list: the space goes below every row but the last.
            if (position < adapter.getItemCount() - 1) {
                outRect.bottom = space;
            }
        }
    }
}
