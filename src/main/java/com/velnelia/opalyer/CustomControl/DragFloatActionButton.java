/*
 * Handles its own touch stream. ACTION_DOWN records the finger's screen position and the view's
 * start position. ACTION_MOVE becomes a drag once the finger passes the system touch slop, and
 * from then on moves the view within the parent. ACTION_UP either animates the view to the nearer
 * side or, if no drag began, fires the click.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Missing app widget: a floating image button the user can drag inside its parent. When let go
 * it slides to the nearer side edge; a touch that did not move is a click.
 */
public class DragFloatActionButton extends ImageView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates local
                // to the view would shift along with it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Until the finger has moved more than touchSlop pixels from where it went down,
                // the touch still counts as a press.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    // Clamped so the button stays fully inside the parent: a 100px-wide button in
                    // a 1080px parent can take x from 0 to 980.
                    setX(clamp(startX + dx, 0, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, 0, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    if (parent != null) {
                        // Compares the button's centre with the parent's centre; only x is
                        // animated, and y stays where the button was dropped.
                        boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                        animate().x(toLeft ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
