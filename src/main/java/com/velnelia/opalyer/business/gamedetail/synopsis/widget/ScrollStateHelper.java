package com.velnelia.opalyer.business.gamedetail.synopsis.widget;

import android.view.View;

/**
 * Stands in for the missing scroll helper of HeaderViewPager (the HeaderScrollHelper role): it
 * holds the page whose list scrolls under the header and tells whether that list is at its top.
 */
public class ScrollStateHelper {

    /**
     * A page whose scrolling view sits under the header.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when there is no scrolling view or it cannot scroll further up.
     */
    public boolean isContentAtTop() {
        View scrollableView = container == null ? null : container.getScrollableView();
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
