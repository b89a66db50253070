/*
 * AppBarLayout behavior that changes how a fling from a RecyclerView is reported to the standard
 * behavior. Every other nested scroll callback passes straight through to the superclass. The
 * constructor taking Context and AttributeSet is the one CoordinatorLayout uses when the behavior
 * is named in a layout attribute.
 */
package com.velnelia.opalyer.business.friendly.home;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class MyAppBarFlingBehavior extends AppBarLayout.Behavior {

    private String tag = "MyAppBarFlingBehavior";

    public MyAppBarFlingBehavior() {
        super();
    }

    public MyAppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumedByChild) {
        // For a RecyclerView target, the flag from the child is replaced. It becomes true for a
        // fling toward the end of the list (velocityY > 0) or whenever the list is scrolled away
        // from its top. Only a fling toward the start with the list at offset 0 reaches the base
        // behavior as unconsumed. For example, velocityY -2500 at offset 0 gives false, while the
        // same fling at offset 300 gives true.
        boolean consumed = consumedByChild;
        if(target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView)target;
            int verticelScrollOffset = recyclerView.computeVerticalScrollOffset();
            consumed = velocityY > 0 || verticelScrollOffset > 0;
        }
        return super.onNestedFling(parent, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, AppBarLayout abl, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(parent, abl, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
