/*
 * Gives event and page tracking helpers that each pass straight to AnalyticsUtil. PageTracker and
 * the methods named trackEvent, logEvent, trackLabelEvent and onPageStart are other names that end
 * in the same three AnalyticsUtil calls.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;

import com.velnelia.opalyer.Root.analytics.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing app helper: TalkingData-style event and page tracking, sent through AnalyticsUtil.
 */
public class AppBarHelper {

    /**
     * Static only; TrackingUtil extends this class so that it inherits these methods.
     */
    public static class EventTracker {

        public static void onEvent(Context context, String eventId) {
            AnalyticsUtil.onEvent(context, eventId);
        }

        public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
            // The params are copied into a HashMap of Object values, because
            // AnalyticsUtil.onEventWithMap takes one, so a map of any value type can be passed.
            AnalyticsUtil.onEventWithMap(context, eventId, label, new HashMap<String, Object>(params));
        }

        public static void onEventValue(Context context, String eventId, String label) {
            AnalyticsUtil.onEventWithLabel(context, eventId, label);
        }

        public static void trackEvent(Context context, String eventId) {
            onEvent(context, eventId);
        }

        public static void trackEvent(Context context, String eventId, String label, Map<String, ?> params) {
            onEvent(context, eventId, label, params);
        }

        public static void logEvent(Context context, String eventId) {
            onEvent(context, eventId);
        }

        public static void trackLabelEvent(Context context, String eventId, String label) {
            onEventValue(context, eventId, label);
        }

        /** A page view is sent as an event named after the page. */
        public static void trackPage(Context context, String page) {
            onEvent(context, page);
        }

        /**
         * A page start is not tracked on its own; it is sent as a plain event named after the
         * page.
         */
        public static void onPageStart(Context context, String page) {
            trackPage(context, page);
        }
    }

    public static class PageTracker {

        public static void trackPage(Context context, String page) {
            EventTracker.trackPage(context, page);
        }
    }
}
