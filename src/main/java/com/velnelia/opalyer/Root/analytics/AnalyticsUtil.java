/*
 * Wraps the TCAgent analytics SDK in static helpers so that callers never see an exception from
 * it: each call runs inside a try/catch that prints the stack trace and carries on. initAnalytics
 * must run before events are sent. getDeviceId and getChannelId also substitute fallback values
 * when the SDK or system returns nothing.
 */
package com.velnelia.opalyer.Root.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import com.velnelia.opalyer.Root.DeviceUtil;

/**
 * The TalkingData calls (TCAgent); AppBarHelper.EventTracker sends its events through here.
 */
public class AnalyticsUtil {

    /**
     * 初始化统计
     *
     * @param context
     * @param channel
     */
    public static void initAnalytics(Context context, String channel) {
        try {
            // LOG_ON is set before init so that SDK logging already applies during initialisation.
            // Reporting of uncaught exceptions is switched on only after init has run.
            TCAgent.LOG_ON = true;
            String id="YOUR_TALKINGDATA_APP_ID";
            TCAgent.init(context, id, channel);
            TCAgent.setReportUncaughtExceptions(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the two overloads below differ only in how much detail reaches TCAgent.onEvent: a
     * key alone, a key with a label, or a key, a label and a map.
     */
    public static void onEvent(Context context, String key) {
        try {
            TCAgent.onEvent(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void onEventWithLabel(Context context, String key, String label) {

        try {
            TCAgent.onEvent(context, key, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEventWithMap(Context context, String key, String label, HashMap hashMap) {
        try {
            TCAgent.onEvent(context, key, label, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂停
     * @param context
     */
    public static void onPause(Activity context) {
        try {
            TCAgent.onPause(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceId(Context context) {

        String deviceId = null;
        try {
            // Devices on API level 28 (P) or lower ask the SDK for an id, and newer ones read
            // ANDROID_ID. On either path, an empty result or any exception falls back to
            // DeviceUtil.getLocalDeviceId(), so the result is null only if that fallback returns
            // null.
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                deviceId = TCAgent.getDeviceId(context);
                deviceId = TextUtils.isEmpty(deviceId) ? DeviceUtil.getLocalDeviceId() : deviceId;
            }else {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceId = TextUtils.isEmpty(deviceId) ? DeviceUtil.getLocalDeviceId() : deviceId;
            }


        } catch (Exception e) {
            e.printStackTrace();
            deviceId = DeviceUtil.getLocalDeviceId();
        }

        return deviceId;

    }

    /**
     *获取渠道
     * @param context
     * @return
     */
    public static String getChannelId(Context context) {
        // Never returns null or empty: a null or empty partner id, or an exception, becomes
        // "unknow channel".
        String channelId = "";
        try {
            channelId = TCAgent.getPartnerId(context);
            channelId = TextUtils.isEmpty(channelId) ? "unknow channel" : channelId;
        } catch (Exception e) {
            e.printStackTrace();
            channelId = "unknow channel";
        }

        return channelId;
    }

}
