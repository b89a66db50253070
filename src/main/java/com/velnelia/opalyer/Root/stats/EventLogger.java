/*
 * Passes an event id straight to AppBarHelper.EventTracker.onEvent, the same call that
 * StatisticsUtil.onEvent and StatsUtil.onEvent make.
 */
package com.velnelia.opalyer.Root.stats;

import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;

/**
 * Missing app helper: a TalkingData event.
 */
public class EventLogger {

    public static void logEvent(Context context, String eventId) {
        AppBarHelper.EventTracker.onEvent(context, eventId);
    }
}
