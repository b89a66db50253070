package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Missing app widget: a LinearLayout that shows every row of an Adapter, for a short list inside
 * a scrolling page. Dividers come from the layout's android:divider, between rows and, when asked,
 * after the last one.
 */
public class BLinearToList extends LinearLayout {

    public BLinearToList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BLinearToList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Rebuilds the rows from the adapter's current data. */
    public void setAdapter(Adapter adapter, boolean lastDivider) {
        removeAllViews();
        setShowDividers(lastDivider ? SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END : SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
