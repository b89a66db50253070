/*
 * Routes a page's start to AppBarHelper.EventTracker.trackPage and an activity's pause to
 * AnalyticsUtil.onPause, so the two calls reach different trackers.
 */
package com.velnelia.opalyer.Root.pagetrack;

import android.app.Activity;
import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.analytics.AnalyticsUtil;

/**
 * Missing app helper: page tracking through AnalyticsUtil.
 */
public class PageTracker {

    public static void onPageInit(Context context, String page) {
        AppBarHelper.EventTracker.trackPage(context, page);
    }

    public static void onPause(Activity activity) {
        AnalyticsUtil.onPause(activity);
    }
}
