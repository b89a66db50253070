/*
 * Forwards events to AppBarHelper.EventTracker: onEvent sends the id alone, and onEventValue adds
 * a label string.
 */
package com.velnelia.opalyer.Root.stats;

import android.content.Context;

import com.velnelia.opalyer.Root.AppBarHelper;

/**
 * Missing app helper: TalkingData events.
 */
public class StatsAgent {

    public static void onEvent(Context context, String eventId) {
        AppBarHelper.EventTracker.onEvent(context, eventId);
    }

    public static void onEventValue(Context context, String eventId, String label) {
        AppBarHelper.EventTracker.onEventValue(context, eventId, label);
    }
}
