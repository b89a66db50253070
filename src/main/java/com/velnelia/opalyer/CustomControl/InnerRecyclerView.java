/*
 * A RecyclerView that decides for itself when to take over a touch gesture from its children. On a
 * down event it records the pointer and where it landed. On each move it lets the base
 * RecyclerView intercept only after the finger has travelled past the touch slop along an axis the
 * layout manager can scroll. A vertical-only list also needs the vertical move to be at least
 * three times the horizontal one. The touchSlop field tracks setScrollingTouchSlop, so the
 * threshold matches the one the base class uses.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class InnerRecyclerView extends RecyclerView{
    /**
     * Own copy of the slop. The move test below compares distances against this value, so it must
     * stay in step with the base class setting.
     */
    private int touchSlop;
    /**
     * -1 means no pointer is tracked yet. findPointerIndex then finds nothing, and move events are
     * ignored until a down event arrives.
     */
    private int activePointerId = -1;
    private int initialX;
    private int initialY;
    public InnerRecyclerView(Context context) {
        this(context, null);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any constant other than these two leaves touchSlop unchanged, though the base class
        // still receives it.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean interceptTouchEvent = false;

        final int action = MotionEventCompat.getActionMasked(event);
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel. For example, 10.6 becomes 11 and 10.4 becomes 10.
                initialX = (int) (event.getX() + 0.5f);
                initialY = (int) (event.getY() + 0.5f);
                // Every event type except a filtered move is still passed to super, so the base
                // class keeps its own drag tracking in step.
                interceptTouchEvent=super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                initialX = (int) (MotionEventCompat.getX(event, pointerIndex) + 0.5f);
                initialY = (int) (MotionEventCompat.getY(event, pointerIndex) + 0.5f);
                interceptTouchEvent=super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative index means the tracked pointer is not in this event, and then the
                // method returns false.
                final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (index >= 0) {
                    final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                    // Once the base class is already dragging, the slop test is skipped and super
                    // decides alone.
                    if (getScrollState() != SCROLL_STATE_DRAGGING) {
                        final int dx = x - initialX;
                        final int dy = y - initialY;
                        boolean startScroll = false;
                        final boolean isCanHorizontallyScroll = getLayoutManager().canScrollHorizontally();
                        final boolean isCanVerticallyScroll = getLayoutManager().canScrollVertically();
                        // only intercept once the move passes the touch slop along a scrollable axis
                        if (isCanHorizontallyScroll && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || isCanVerticallyScroll)) {
                            startScroll = true;
                        }
                        // Example with a vertical-only list, slop 8 and dx 5: dy 12 passes the
                        // slop but 12 < 15, so the list does not intercept. With dy 16 it
                        // intercepts. A list that also scrolls horizontally drops the three-times
                        // rule.
                        if (isCanVerticallyScroll && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx)*3|| isCanHorizontallyScroll)) {
                            startScroll = true;
                        }
                        // Thanks to the short-circuit, super only sees a move that passes the
                        // test.
                        interceptTouchEvent=startScroll && super.onInterceptTouchEvent(event);
                    }else{
                        interceptTouchEvent=super.onInterceptTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                interceptTouchEvent=super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, tracking moves to the other finger at index 0 or
                // 1. Its current position becomes the new origin, so later dx and dy are measured
                // from where that finger is now.
                if (MotionEventCompat.getPointerId(event, pointerIndex) == activePointerId) {
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                    initialX = (int) (MotionEventCompat.getX(event, newIndex) + 0.5f);
                    initialY = (int) (MotionEventCompat.getY(event, newIndex) + 0.5f);
                }
                interceptTouchEvent=super.onInterceptTouchEvent(event);
                break;
            default:
                interceptTouchEvent=super.onInterceptTouchEvent(event);
                break;
        }
        return interceptTouchEvent;
    }
}
