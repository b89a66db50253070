/*
 * Forwards page views and custom events, with their arguments unchanged, to
 * AppBarHelper.EventTracker; nothing is shown on screen.
 */
package com.velnelia.opalyer.Root.analytics;

import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;

import java.util.Map;

/**
 * Missing app helper: page and event tracking through AppBarHelper.EventTracker.
 */
public class DebugToast {

    public static void trackPageView(Context context, String page) {
        AppBarHelper.EventTracker.trackPage(context, page);
    }

    /**
     * params may hold values of any type; they pass through untouched, together with the label.
     */
    public static void trackEvent(Context context, String eventId, String label, Map<String, ?> params) {
        AppBarHelper.EventTracker.trackEvent(context, eventId, label, params);
    }
}
