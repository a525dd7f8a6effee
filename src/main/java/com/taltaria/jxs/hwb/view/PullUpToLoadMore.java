package com.taltaria.jxs.hwb.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

/**
 * A two-page container: its first child is the top page, its second child lies below it, and
 * each is as tall as the container. At the bottom of the first page, pulling up slides the
 * second page in; at the top of the second page, pulling down slides the first page back. A pull
 * shorter than a fifth of the height (and not flung) springs back.
 * <p>
 * The SwipeRefreshLayout given to setRefreshLayout is enabled only while the first page shows
 * and is scrolled to its top, so pull-to-refresh never fights the pages' own scrolling.
 */
public class PullUpToLoadMore extends ViewGroup {
    private static final int PAGE_TOP = 0;
    private static final int PAGE_BOTTOM = 1;
    private static final int ANIMATION_MS = 400;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private SwipeRefreshLayout refreshLayout;

    private int currentPage = PAGE_TOP;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastY;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    updateRefreshEnabled();
                }
            };

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * The pull-to-refresh around this container; it is enabled only while the first page is at
     * its top.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        updateRefreshEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + height);
            top += height;
        }
        if (scroller.isFinished() && !dragging) {
            // Keeps the shown page in place when the height changes.
            scrollTo(0, currentPage * height);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (!scroller.isFinished()) {
                    // Caught while sliding: take the page over from where it is.
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0);
                }
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!dragging) {
                    downX = ev.getX();
                    downY = ev.getY();
                }
                lastY = ev.getY();
                // Keeps the gesture only when the pages themselves do not take it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfPulled(ev)) {
                    break;
                }
                int scrollY = getScrollY() + Math.round(lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getHeight(), scrollY)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                settle(velocityTracker.getYVelocity());
                dragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                dragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Starts a page drag when the finger has moved mostly vertically past the touch slop, up from
     * the bottom of the first page or down from the top of the second, where the view under the
     * finger cannot scroll further that way.
     *
     * @return whether the drag started
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        float x = ev.getX() + getScrollX();
        float y = ev.getY() + getScrollY();
        if (currentPage == PAGE_TOP && dy < 0 && !canScrollAt(getChildAt(0), x, y, 1)
                || currentPage == PAGE_BOTTOM && dy > 0 && !canScrollAt(getChildAt(1), x, y, -1)) {
            dragging = true;
            lastY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    /**
     * Slides to the page the pull ended nearer to, or to the one it was flung towards.
     *
     * @param velocityY the finger's speed in px/s, negative upwards
     */
    private void settle(float velocityY) {
        int height = getHeight();
        int scrollY = getScrollY();
        int threshold = height / 5;
        if (currentPage == PAGE_TOP) {
            currentPage = scrollY > threshold || (scrollY > 0 && velocityY < -minFlingVelocity) ? PAGE_BOTTOM : PAGE_TOP;
        } else {
            currentPage = height - scrollY > threshold || (scrollY < height && velocityY > minFlingVelocity) ? PAGE_TOP : PAGE_BOTTOM;
        }
        int target = currentPage * height;
        scroller.startScroll(0, scrollY, 0, target - scrollY, ANIMATION_MS);
        ViewCompat.postInvalidateOnAnimation(this);
        updateRefreshEnabled();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            updateRefreshEnabled();
        }
    }

    /**
     * Upwards: only on the first page at its top, so the SwipeRefreshLayout around may pull.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (getChildCount() == 0) {
            return false;
        }
        if (direction < 0) {
            return getScrollY() > 0 || getChildAt(0).canScrollVertically(-1);
        }
        return getChildCount() > 1 && getScrollY() < getHeight() || getChildAt(0).canScrollVertically(1);
    }

    private void updateRefreshEnabled() {
        if (refreshLayout == null) {
            return;
        }
        boolean atTop = currentPage == PAGE_TOP && getScrollY() == 0 && scroller.isFinished()
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
        if (refreshLayout.isEnabled() != atTop && !refreshLayout.isRefreshing()) {
            refreshLayout.setEnabled(atTop);
        }
    }

    /**
     * Whether view, or a view inside it under the point (x, y in view's parent's coordinates,
     * scroll included), can still scroll in the direction (1 down, -1 up).
     */
    private static boolean canScrollAt(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollAt(group.getChildAt(i), localX, localY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
