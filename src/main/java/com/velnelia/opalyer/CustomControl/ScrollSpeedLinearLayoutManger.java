/*
 * Slows smoothScrollToPosition by giving each call a LinearSmoothScroller whose time per pixel
 * comes from MILLISECONDS_PER_INCH and the screen density. scrollToPosition and finger scrolling
 * keep their usual speed.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Missing app widget: a LinearLayoutManager whose smoothScrollToPosition moves at a quarter of
 * the default speed (100 ms per inch instead of 25).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel. At 160 dpi, 100 / 160 gives 0.625 ms per pixel,
                // and at 480 dpi about 0.21, so one physical inch takes 100 ms on any screen.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // A new scroller is made on each call, and startSmoothScroll stops any smooth scroll
        // already running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
