/*
 * Reads pixel sizes from the context's display metrics and resources. The status bar height comes
 * from the system "status_bar_height" dimension, and the title bar height from the theme's
 * actionBarSize. Either one is 0 when it is not defined.
 */
package com.velnelia.opalyer.common.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Missing app helper: screen, status bar and title bar sizes in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the system defines no such dimension, so the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The theme's action bar height. */
    public static int getTitleBarHeight(Context context) {
        // Resolved against the context's theme, so an activity and the application context can
        // give different results.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        // The styled array must be recycled after use and cannot be read afterwards, so the height
        // is copied out first.
        a.recycle();
        return height;
    }
}
