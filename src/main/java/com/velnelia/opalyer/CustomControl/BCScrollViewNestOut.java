package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Missing app widget: the outer scroll view of pages that hold lists, reporting each vertical
 * scroll position to a listener.
 */
public class BCScrollViewNestOut extends NestedScrollView {

    /** The callers override one name or the other; onScroll passes on to onScrollChanged. */
    public interface ScrollListener {
        default void onScroll(int scrollY) {
            onScrollChanged(scrollY);
        }

        default void onScrollChanged(int scrollY) {
        }
    }

    private ScrollListener scrollListener;

    public BCScrollViewNestOut(Context context) {
        super(context);
    }

    public BCScrollViewNestOut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnScrollListener(ScrollListener listener) {
        setScrollListener(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }
}
