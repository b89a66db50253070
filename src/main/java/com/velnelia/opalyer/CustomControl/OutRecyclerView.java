/*
 * Extends InnerRecyclerView and ignores children's requests to stop interception, so its own
 * slop-based interception test runs on every gesture, even inside nested scrolling children.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;

public class OutRecyclerView extends InnerRecyclerView {
    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //这里不调用super，就能每次都去调用onInterceptTouchEvent了
    }
}
