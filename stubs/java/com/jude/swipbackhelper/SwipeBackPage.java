/*
 * Each setter here only stores its value and returns this. Unlike the library's page, nothing
 * applies these settings and no added listener is ever called, because no swipe takes place.
 */
package com.jude.swipbackhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SwipeBackHelper's SwipeBackPage (com.jude, not served): one activity's swipe-back
 * settings and listeners, set through chained calls.
 */
public class SwipeBackPage {

    boolean swipeBackEnable;
    int swipeEdge;
    float swipeEdgePercent;
    float swipeSensitivity;
    int scrimColor;
    float closePercent;
    boolean swipeRelateEnable;
    int swipeRelateOffset;
    final List<SwipeListener> listeners = new ArrayList<>();

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        this.swipeEdge = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        this.swipeEdgePercent = swipeEdgePercent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        swipeRelateOffset = offset;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }
}
