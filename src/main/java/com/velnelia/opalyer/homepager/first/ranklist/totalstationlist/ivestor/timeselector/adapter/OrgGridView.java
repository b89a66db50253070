/*
 * A GridView that measures tall enough to show all its rows instead of scrolling within a fixed
 * height.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class OrgGridView extends GridView {

    public OrgGridView(Context context) {
        super(context);
    }

    public OrgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                                     MeasureSpec.AT_MOST);
        // Shifting MAX_VALUE right by two keeps the size within the bits a MeasureSpec leaves for
        // size, and AT_MOST lets the grid take its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
