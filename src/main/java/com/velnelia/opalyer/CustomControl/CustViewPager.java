/*
 * Passes touch events on to ViewPager only while scrolling is allowed; with it off, the pager
 * neither intercepts nor handles touches, so children still get them and no drag changes the page.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Missing app widget: a ViewPager whose swiping can be turned off. Pages still change through
 * setCurrentItem.
 */
public class CustViewPager extends ViewPager {
    private boolean scrollable = true;

    public CustViewPager(Context context) {
        super(context);
    }

    public CustViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the super call is skipped, so ViewPager never starts tracking a
        // drag.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
