package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

/**
 * Missing app widget: a WebView for a full-screen window, where the window does not resize for
 * the soft keyboard. It shrinks itself to the part of the window the keyboard leaves visible, so
 * the focused input stays in sight.
 */
public class KeyboardWebView extends WebView {
    private final Rect visible = new Rect();
    private int fullHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public KeyboardWebView(Context context) {
        super(context);
    }

    public KeyboardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initSettings() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            fullHeight = params.height;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fitAboveKeyboard();
            }
        });
    }

    /** A keyboard is taken to be open when it covers more than a quarter of the screen. */
    private void fitAboveKeyboard() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        int[] location = new int[2];
        getLocationInWindow(location);
        int height = screenHeight - visible.bottom > screenHeight / 4
                ? visible.bottom - location[1] : fullHeight;
        if (params.height != height) {
            params.height = height;
            requestLayout();
        }
    }
}
