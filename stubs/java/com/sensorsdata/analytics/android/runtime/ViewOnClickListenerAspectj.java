package com.sensorsdata.analytics.android.runtime;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the click aspect of the Sensors Analytics runtime (SensorsAnalyticsSDK-Runtime,
 * not served): the woven click handlers call it, and it hands the clicked View (the first
 * argument) to the served SDK's click tracking.
 */
public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
        trackClick(joinPoint);
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) {
        trackClick(joinPoint);
    }

    private static void trackClick(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 0 && args[0] instanceof View) {
            SensorsDataAutoTrackHelper.trackViewOnClick((View) args[0]);
        }
    }
}
