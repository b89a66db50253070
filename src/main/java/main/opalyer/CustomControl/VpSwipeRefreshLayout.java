/*
 * Lets a SwipeRefreshLayout give up a gesture once it turns sideways. ACTION_DOWN records where
 * the finger landed, and each ACTION_MOVE compares the horizontal travel with the slop and with
 * the vertical travel. A drag judged sideways stays unintercepted until the gesture ends, and
 * every other case falls through to the base class's pull logic.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The app widget: a SwipeRefreshLayout that leaves a mostly sideways drag to
 * its children (pagers, horizontal lists) instead of taking it as a pull.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled slop in pixels for this display; horizontal travel must exceed it before a drag
        // can count as sideways.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Cleared at each new touch, so a decision from the last gesture never carries
                // over.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is judged sideways, the rest of the gesture is kept from the pull
                // logic.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Example with a slop of 16: a move 20 right and 10 down is sideways, while 20
                // right and 30 down is not, and neither is 12 right and 2 down.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    sideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
