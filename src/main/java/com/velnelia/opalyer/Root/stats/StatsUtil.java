/*
 * Sends one event id, with no label, through AppBarHelper.EventTracker.onEvent.
 */
package com.velnelia.opalyer.Root.stats;

import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;

/**
 * Missing app helper: a TalkingData event.
 */
public class StatsUtil {

    public static void onEvent(Context context, String eventId) {
        AppBarHelper.EventTracker.onEvent(context, eventId);
    }
}
