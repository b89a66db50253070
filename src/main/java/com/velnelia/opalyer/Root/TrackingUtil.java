/*
 * Sends SensorsDataAPI events and also inherits the static AnalyticsUtil helpers of
 * AppBarHelper.EventTracker. Each Sensors call turns its properties map into a JSONObject, with
 * null giving an empty one, and prints and drops any exception the SDK throws. The int-typed track
 * overloads and EventTracker.sendEvent go to AnalyticsUtil instead of Sensors. Many public methods
 * are other names that forward to trackClick, trackViewClick, track or trackGameClick.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.analytics.AnalyticsUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing app helper: Sensors-style tracking (SensorsDataAPI) plus the TalkingData calls it
 * inherits from AppBarHelper.EventTracker. TrackingUtil.EventTracker is the same class under the
 * name most callers use.
 */
public class TrackingUtil extends AppBarHelper.EventTracker {

    /**
     * Subclasses the outer class so that its static methods can be reached through it. A single
     * shared instance serves the one instance method, sendEvent.
     */
    public static class EventTracker extends TrackingUtil {

        private static final EventTracker INSTANCE = new EventTracker();

        public static EventTracker getInstance() {
            return INSTANCE;
        }

        /** Sends event type as a TalkingData event with value as its label. */
        public void sendEvent(int type, String value) {
            // The event id is the decimal text of type. For example, type 3 with the value "ok"
            // sends the event "3" labelled "ok".
            onEventValue(MyApplication.appContext, String.valueOf(type), value);
        }
    }

    /**
     * Each call returns a new mutable map, so callers can fill it without touching one another's.
     */
    public static HashMap<String, String> newProperties() {
        return new HashMap<>();
    }

    public static HashMap<String, String> createProperties() {
        return newProperties();
    }

    public static HashMap<String, String> getBaseProperties() {
        return newProperties();
    }

    public static HashMap<String, String> createEventMap() {
        return newProperties();
    }

    public static HashMap<String, String> createEventProperties() {
        return newProperties();
    }

    public static HashMap<String, String> newElementProperties() {
        return newProperties();
    }

    public static HashMap<String, String> newPropertyMap() {
        return newProperties();
    }

    public static HashMap<String, String> newEventParams() {
        return newProperties();
    }

    /**
     * A null map gives an empty JSONObject, so track always receives an object.
     */
    static JSONObject toJson(Map<String, ?> properties) {
        return properties == null ? new JSONObject() : new JSONObject(properties);
    }

    static void send(String event, Map<String, ?> properties) {
        try {
            SensorsDataAPI.sharedInstance().track(event, toJson(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Properties the Sensors click events of this view carry. */
    public static void setViewProperties(View view, Map<String, ?> properties) {
        try {
            SensorsDataAPI.sharedInstance().setViewProperties(view, toJson(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackViewClick(View view, Map<String, ?> properties) {
        try {
            SensorsDataAPI.sharedInstance().trackViewAppClick(view, toJson(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackClick(View view, Map<String, ?> properties) {
        trackViewClick(view, properties);
    }

    /** A click event ($AppClick) made of the given properties. */
    public static void trackClick(Map<String, ?> properties) {
        // A properties-only click is sent as the Sensors event "$AppClick", with no view attached.
        send("$AppClick", properties);
    }

    public static void track(Map<String, ?> properties) {
        trackClick(properties);
    }

    /** A click with the element id, type and text, the page title and the screen name. */
    public static void trackViewClick(Context context, String elementId, String elementType,
                                      String elementContent, String title, String screenName) {
        // Uses the Sensors preset keys beginning with "$". The context is not used here.
        Map<String, String> properties = new HashMap<>();
        properties.put("$element_id", elementId);
        properties.put("$element_type", elementType);
        properties.put("$element_content", elementContent);
        properties.put("$title", title);
        properties.put("$screen_name", screenName);
        trackClick(properties);
    }

    public static void trackClick(Context context, String elementId, String elementType,
                                  String elementContent, String title, String screenName) {
        trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }

    public static void trackEvent(Context context, String elementId, String elementType,
                                  String elementContent, String title, String screenName) {
        trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }

    public static void trackTabClick(Context context, String elementId, String elementType,
                                     String elementContent, String title, String screenName) {
        trackViewClick(context, elementId, elementType, elementContent, title, screenName);
    }

    public static void track(Context context, String eventId) {
        // Goes through the inherited onEvent to AnalyticsUtil, not to Sensors.
        onEvent(context, eventId);
    }

    /**
     * A numbered TalkingData event: the event id is type, the label subType, and the parameters
     * are uid plus both maps.
     */
    public static void track(int type, int subType, String uid, Map<String, Integer> numbers,
                             Map<String, String> texts) {
        HashMap<String, Object> params = new HashMap<>();
        if (numbers != null) {
            // texts are copied after numbers, so a key present in both keeps the text value. uid
            // goes in last and replaces any "uid" from either map; for example, numbers {uid: 5}
            // with uid "77" sends uid "77".
            params.putAll(numbers);
        }
        if (texts != null) {
            params.putAll(texts);
        }
        params.put("uid", uid);
        AnalyticsUtil.onEventWithMap(MyApplication.appContext, String.valueOf(type), String.valueOf(subType), params);
    }

    public static void trackEvent(int type, int subType, String uid, Map<String, Integer> numbers,
                                  Map<String, String> texts) {
        track(type, subType, uid, numbers, texts);
    }

    public static void onEvent(int type, int subType, String uid, Map<String, Integer> numbers,
                               Map<String, String> texts) {
        track(type, subType, uid, numbers, texts);
    }

    /**
     * A game opened from a list: entrance is the list, flag the game's finished or adult flag,
     * action 0 for the detail page and 1 for play.
     */
    public static void trackGameClick(int entrance, int flag, int action) {
        // The values stay Integers, so they are sent as JSON numbers, not strings.
        Map<String, Integer> properties = new HashMap<>();
        properties.put("entrance", entrance);
        properties.put("flag", flag);
        properties.put("action", action);
        send("GameClick", properties);
    }

    public static void trackGame(int entrance, int flag, int action) {
        trackGameClick(entrance, flag, action);
    }

    public static void trackElementClick(int entrance, int flag, int action) {
        trackGameClick(entrance, flag, action);
    }

    /**
     * Unlike the int overload, this sends "$AppClick" with the game's name and id, not a
     * "GameClick" event.
     */
    public static void trackGameClick(String gameName, String gameId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("$element_content", gameName);
        properties.put("game_id", gameId);
        trackClick(properties);
    }

    /** A click at a 1-based list position. */
    public static void setClickPosition(int position) {
        Map<String, String> properties = new HashMap<>();
        // The position is sent as text, such as "3" for the third item.
        properties.put("$element_position", String.valueOf(position));
        trackClick(properties);
    }

    public static void trackPay(Context context, String orderId, int amount, int payType, int count,
                                String goodsId) {
        // amount, pay_type and count stay numbers in the event, while order_id and goods_id stay
        // strings.
        Map<String, Object> properties = new HashMap<>();
        properties.put("order_id", orderId);
        properties.put("amount", amount);
        properties.put("pay_type", payType);
        properties.put("count", count);
        properties.put("goods_id", goodsId);
        send("Pay", properties);
    }

    public static void trackChannelFilter(String channelId, String sort, String status, String level,
                                          String textSize, String unlockFlower, String pubTime) {
        // Each filter value is sent under a "works_" key next to the channel id, as the single
        // event "ChannelFilter".
        Map<String, String> properties = new HashMap<>();
        properties.put("channel_id", channelId);
        properties.put("works_sort", sort);
        properties.put("works_status", status);
        properties.put("works_level", level);
        properties.put("works_text_size", textSize);
        properties.put("works_unlock_flower", unlockFlower);
        properties.put("works_pub_time", pubTime);
        send("ChannelFilter", properties);
    }

    public static void trackCommentPublish(int way, String gameIndex, String gameName, String uid) {
        // way stays a number; the game index, game name and uid are sent as strings.
        Map<String, Object> properties = new HashMap<>();
        properties.put("way", way);
        properties.put("gindex", gameIndex);
        properties.put("gamename", gameName);
        properties.put("uid", uid);
        send("CommentPublish", properties);
    }
}
