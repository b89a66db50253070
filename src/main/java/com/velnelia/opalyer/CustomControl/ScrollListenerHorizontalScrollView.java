package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Missing app widget: a HorizontalScrollView that tells a listener, with the scroll offset, each
 * time its state changes: moved by a finger, flinging on, or come to rest (IDLE). After
 * the finger lifts it checks every 50 ms, on the handler given to it, whether the offset still
 * changes.
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {
    private static final long CHECK_DELAY = 50;

    public enum ScrollInfo {
        IDLE, TOUCH_SCROLL, FLING
    }

    /** The callers override one name or the other; onScrollStateChanged passes on to onScrollChanged. */
    public interface OnScrollListener {
        default void onScrollStateChanged(ScrollInfo scrollInfo, int scrollX) {
            onScrollChanged(scrollInfo, scrollX);
        }

        default void onScrollChanged(ScrollInfo scrollInfo, int scrollX) {
        }
    }

    private Handler handler;
    private OnScrollListener listener;
    private int lastScrollX;
    private ScrollInfo state = ScrollInfo.IDLE;

    private final Runnable checkScroll = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastScrollX) {
                report(ScrollInfo.IDLE);
            } else {
                lastScrollX = getScrollX();
                report(ScrollInfo.FLING);
                handler.postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnScrollStateChangedListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (handler != null) {
                    handler.removeCallbacks(checkScroll);
                }
                report(ScrollInfo.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    lastScrollX = getScrollX();
                    handler.postDelayed(checkScroll, CHECK_DELAY);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void report(ScrollInfo info) {
        if (info == state) {
            return;
        }
        state = info;
        if (listener != null) {
            listener.onScrollStateChanged(info, getScrollX());
        }
    }
}
