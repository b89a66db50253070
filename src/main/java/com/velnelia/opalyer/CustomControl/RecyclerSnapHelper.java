/*
 * Snaps a RecyclerView so that an item's leading edge rests offset pixels in from the list's
 * start. findSnapView picks the visible child whose start is nearest that line, and
 * calculateDistanceToFinalSnap gives the scroll that moves it there, along whichever axis the
 * layout manager scrolls.
 */
package com.velnelia.opalyer.CustomControl;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Missing app widget: a snap helper that brings the start edge of the nearest item to a fixed
 * offset from the list's start, rather than to its centre.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
    private final int offset;

    public RecyclerSnapHelper(int offset) {
        this.offset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // A positive distance scrolls forward. Example: offset 20 and an item starting at 150 give
        // 130; an item starting at -40 gives -60.
        int distance = helperOf(layoutManager).getDecoratedStart(targetView) - offset;
        if (layoutManager.canScrollHorizontally()) {
            // Only the scrolling axis gets a distance; the other entry stays 0.
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helperOf(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Children are compared by absolute distance, so an item just past the line and one
            // just short of it compete equally. On a tie the earlier child wins, since only a
            // strictly smaller distance replaces it.
            int distance = Math.abs(helper.getDecoratedStart(child) - offset);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        // Null when the layout manager has no children.
        return closest;
    }

    private static OrientationHelper helperOf(RecyclerView.LayoutManager layoutManager) {
        // Uses a horizontal helper when the manager scrolls horizontally and a vertical one
        // otherwise. A new helper is made on every call.
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }
}
