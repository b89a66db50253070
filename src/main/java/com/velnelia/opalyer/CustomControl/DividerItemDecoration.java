/*
 * Reads the theme's listDivider drawable once, reserves room for it after each item in
 * getItemOffsets and paints it into that room in onDraw. Both methods use the same orientation
 * test, so the reserved space and the drawn line match. With no listDivider in the theme, the
 * decoration adds no space and draws nothing.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Missing app widget: draws the theme's list divider between items. The orientation is that of
 * the lines: HORIZONTAL (0) puts a line under each item of a vertical list, VERTICAL (1) a line
 * after each item of a horizontal list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray from obtainStyledAttributes has to be recycled once it has been read,
        // which is why recycle follows at once.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == HORIZONTAL) {
                // Adding the translation keeps the line with a row that is being animated; the
                // decorated bounds include the space reserved below the item, so the divider fills
                // that bottom strip.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(bounds.left, bottom - divider.getIntrinsicHeight(), bounds.right, bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), bounds.top, right, bounds.bottom);
            }
            divider.draw(c);
        }
    }
}
