package com.velnelia.opalyer.Root.track;

import android.content.Context;

import com.velnelia.opalyer.Root.TrackingUtil;

/**
 * Missing app helper: a Sensors click event from a view's id, type and text.
 */
public class ViewClickTracker {

    public static void track(Context context, String elementId, String elementType,
                             String elementContent, String title, String screenName) {
        TrackingUtil.trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }
}
