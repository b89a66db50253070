package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Missing app widget: a GridView that takes the height of all its rows, for grids inside a
 * scrolling page.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
