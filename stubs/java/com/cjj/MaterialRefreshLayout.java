package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for MaterialRefreshLayout (com.cjj, not served): a FrameLayout around one scrolling
 * child. Pulling down past 70dp while the child is at its top starts a refresh; pulling up at
 * its bottom starts a load-more when enabled. It draws no progress circle.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float pullHeight;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private int[] progressColors;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullHeight = 70 * getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * The colours are only stored; the library uses them for its progress circle, which this stub
     * does not draw.
     */
    public void setProgressColors(int[] colors) {
        progressColors = colors;
    }

    /**
     * This only clears the flag; the library also animates its header back out of view.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        View child = getChildAt(0);
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || child == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        return (dy > touchSlop && !refreshing && !child.canScrollVertically(-1))
                || (-dy > touchSlop && loadMore && !loadingMore && !child.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY was taken by onInterceptTouchEvent, which sees every ACTION_DOWN.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy >= pullHeight && !refreshing) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (-dy >= pullHeight && loadMore && !loadingMore) {
                loadingMore = true;
                listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }
}
