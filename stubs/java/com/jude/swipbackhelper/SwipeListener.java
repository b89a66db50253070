package com.jude.swipbackhelper;

/**
 * Stand-in for SwipeBackHelper's SwipeListener (com.jude, not served).
 */
public interface SwipeListener {

    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
