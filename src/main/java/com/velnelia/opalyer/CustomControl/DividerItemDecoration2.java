/*
 * Paints solid bars of one colour into the space that getItemOffsets reserves. hasLineUnder and
 * hasLineAfter are the single rule for both reserving and drawing, so the two agree. The thickness
 * comes from setDividerHeight and is 0 by default, so nothing shows until it is set.
 * setDrawLastDivider decides whether the final item or row also gets a line. The setters only
 * store values, which show on the next layout and draw.
 */
package com.velnelia.opalyer.CustomControl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Missing app widget: plain colour divider lines. The orientation is that of the list:
 * HORIZONTAL (0) puts a line after each item, VERTICAL (1) a line under each item, GRID (2) a
 * line after each item but the last of its row and under each row but the last. The margin
 * insets the lines: left/right for lines across, top/bottom for lines down.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int orientation;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    private int height;
    private boolean drawLastDivider = true;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public DividerItemDecoration2(int orientation) {
        this.orientation = orientation;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDividerColor(int color) {
        setColor(color);
    }

    public void setDividerHeight(int height) {
        this.height = height;
    }

    public void setHeight(int height) {
        setDividerHeight(height);
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no known adapter position gets -1 (NO_POSITION), which both tests turn into
        // no offset.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, hasLineAfter(parent, position) ? height : 0, hasLineUnder(parent, position) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (hasLineUnder(parent, position)) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // Lines across are shortened by the left and right margins and sit at the bottom
                // of the decorated bounds, inside the space reserved below the item.
                c.drawRect(bounds.left + marginLeft, bottom - height, bounds.right - marginRight, bottom, paint);
            }
            if (hasLineAfter(parent, position)) {
                int right = bounds.right + Math.round(child.getTranslationX());
                // Lines down stand at the right edge and are shortened by the top and bottom
                // margins.
                c.drawRect(right - height, bounds.top + marginTop, right, bounds.bottom - marginBottom, paint);
            }
        }
    }

    private boolean hasLineUnder(RecyclerView parent, int position) {
        // With no adapter, last is -1, so position < last is false for every item.
        int last = itemCount(parent) - 1;
        if (position < 0) {
            return false;
        } else if (orientation == VERTICAL) {
            return drawLastDivider || position < last;
        } else if (orientation == GRID) {
            GridLayoutManager grid = gridOf(parent);
            if (grid == null) {
                return position < last;
            }
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spans = grid.getSpanCount();
            // Rows are compared by span group. With three spans and seven items, item 4 is in
            // group 1 and the last item, 6, is in group 2, so item 4 gets a line and item 6 gets
            // one only if drawLastDivider is set.
            return drawLastDivider || lookup.getSpanGroupIndex(position, spans) < lookup.getSpanGroupIndex(last, spans);
        }
        return false;
    }

    private boolean hasLineAfter(RecyclerView parent, int position) {
        if (position < 0) {
            return false;
        } else if (orientation == HORIZONTAL) {
            return drawLastDivider || position < itemCount(parent) - 1;
        } else if (orientation == GRID) {
            GridLayoutManager grid = gridOf(parent);
            if (grid == null) {
                return false;
            }
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spans = grid.getSpanCount();
            // An item gets a line after it only when it ends before the last span: with three
            // spans, an item at span index 1 with size 1 ends at 2 < 3, while one at index 2 ends
            // at 3 and gets none.
            return lookup.getSpanIndex(position, spans) + lookup.getSpanSize(position) < spans;
        }
        return false;
    }

    private static int itemCount(RecyclerView parent) {
        // The count comes from the adapter, not from the attached children, so the last item is
        // known even when it is off screen.
        return parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
    }

    private static GridLayoutManager gridOf(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? (GridLayoutManager) manager : null;
    }
}
