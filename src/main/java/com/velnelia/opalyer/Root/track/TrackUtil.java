/*
 * Click tracking through TrackingUtil: callers fill a map from newEventProperties and hand it to
 * trackEvent, or pass a view click's fields directly.
 */
package com.velnelia.opalyer.Root.track;

import android.content.Context;

import com.velnelia.opalyer.Root.TrackingUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing app helper: Sensors click events.
 */
public class TrackUtil {

    /**
     * Returns a fresh, empty, mutable map on each call, so callers never share a property map.
     */
    public static HashMap<String, String> newEventProperties() {
        return new HashMap<>();
    }

    public static void trackEvent(Map<String, ?> properties) {
        TrackingUtil.trackClick(properties);
    }

    public static void trackViewClick(Context context, String elementId, String elementType,
                                      String elementContent, String title, String screenName) {
        TrackingUtil.trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }
}
