/*
 * A RecyclerView whose flings reach the standard RecyclerView with both velocities divided by
 * 1000; the three constructors only forward to the matching RecyclerView constructors.
 */
package com.velnelia.opalyer.business.search.SearchResult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Scales the fling velocity down so the list barely coasts after a swipe.
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Integer division truncates toward zero, so 8500 becomes 8 and any value from -999 to 999
        // becomes 0.
        return super.fling(velocityX/1000, velocityY/1000);
    }
}
