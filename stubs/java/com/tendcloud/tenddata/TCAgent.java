/*
 * Events are only kept in EVENTS and logged when LOG_ON is set. Unlike TalkingData, nothing is
 * sent, and init keeps only the partner id, ignoring context and appId.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TalkingData's TCAgent (vendor download, not served): keeps the events in memory
 * (EVENTS) and the resumed page, answers the device id from ANDROID_ID and the partner id
 * (channel) given to init.
 */
public class TCAgent {

    public static boolean LOG_ON;
    public static final List<Event> EVENTS = new ArrayList<>();
    public static String currentPage;
    private static String partnerId;
    private static boolean reportUncaughtExceptions;

    /** One recorded event. */
    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> params;

        Event(String id, String label, Map<String, Object> params) {
            this.id = id;
            this.label = label;
            this.params = params;
        }
    }

    public static void init(Context context, String appId, String partnerId) {
        TCAgent.partnerId = partnerId;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        // Only the flag is stored; no crash handler is installed, unlike the SDK.
        reportUncaughtExceptions = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        EVENTS.add(new Event(eventId, label, params));
        if (LOG_ON) {
            Log.d("TCAgent", "event " + eventId + " " + label + " " + params);
        }
    }

    public static void onResume(Activity activity) {
        currentPage = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        currentPage = null;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPartnerId(Context context) {
        return partnerId;
    }
}
