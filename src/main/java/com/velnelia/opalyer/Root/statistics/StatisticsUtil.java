/*
 * Forwards a single event id, with no label or values, to AppBarHelper.EventTracker.onEvent.
 */
package com.velnelia.opalyer.Root.statistics;

import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;

/**
 * Missing app helper: a TalkingData event.
 */
public class StatisticsUtil {

    public static void onEvent(Context context, String eventId) {
        AppBarHelper.EventTracker.onEvent(context, eventId);
    }
}
