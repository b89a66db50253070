package com.sensorsdata.analytics.android.runtime;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the fragment aspect of the Sensors Analytics runtime (SensorsAnalyticsSDK-Runtime,
 * not served): a woven onResume calls it, and it hands the fragment to the served SDK.
 */
public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public void onResumeMethod(JoinPoint joinPoint) {
        SensorsDataAutoTrackHelper.trackFragmentResume(joinPoint.getThis());
    }
}
