/*
 * Sends a view click's id, type, text, page title and screen name to TrackingUtil.trackViewClick;
 * trackClick reaches the same call through onViewClick.
 */
package com.velnelia.opalyer.Root.tracking;

import android.content.Context;

import com.velnelia.opalyer.Root.TrackingUtil;

/**
 * Missing app helper: a Sensors click event from a view's id, type and text.
 */
public class ClickTracker {

    public static void onViewClick(Context context, String elementId, String elementType,
                                   String elementContent, String title, String screenName) {
        TrackingUtil.trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }

    /**
     * Delegates to onViewClick, so a change there applies to both entry points.
     */
    public static void trackClick(Context context, String elementId, String elementType,
                                  String elementContent, String title, String screenName) {
        onViewClick(context, elementId, elementType, elementContent, title, screenName);
    }
}
