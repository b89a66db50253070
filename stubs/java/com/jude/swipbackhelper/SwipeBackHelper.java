package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SwipeBackHelper (com.jude, not served): keeps one SwipeBackPage of settings per
 * activity from onCreate to onDestroy. There is no swipe gesture engine.
 */
public class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new HashMap<>();

    public static void onCreate(Activity activity) {
        PAGES.put(activity, new SwipeBackPage());
    }

    public static void onPostCreate(Activity activity) {
        // The real helper attaches its swipe layout here; the stand-in has none.
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate(activity) was not called");
        }
        return page;
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }
}
