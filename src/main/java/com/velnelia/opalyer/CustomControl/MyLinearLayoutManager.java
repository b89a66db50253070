package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Missing app widget: the app's LinearLayoutManager, with the two constructors its callers use.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
