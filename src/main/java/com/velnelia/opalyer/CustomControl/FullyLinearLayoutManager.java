package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Missing app widget: a LinearLayoutManager for a list inside a scroll view. Measured with no
 * height limit, the list lays out all its items; it never scrolls itself, so vertical drags go to
 * the outer view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
