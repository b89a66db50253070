package com.sensorsdata.analytics.android.runtime;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the radio-group aspect of the Sensors Analytics runtime (SensorsAnalyticsSDK-Runtime,
 * not served): a woven onCheckedChanged(RadioGroup, int) calls it, and it hands both arguments to
 * the served SDK.
 */
public class RadioGroupOnCheckedChangeAspectj {

    private static final RadioGroupOnCheckedChangeAspectj INSTANCE = new RadioGroupOnCheckedChangeAspectj();

    public static RadioGroupOnCheckedChangeAspectj aspectOf() {
        return INSTANCE;
    }

    public void onCheckedChangedAOP(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args != null && args.length > 1 && args[0] instanceof RadioGroup && args[1] instanceof Integer) {
            SensorsDataAutoTrackHelper.trackRadioGroup((RadioGroup) args[0], (Integer) args[1]);
        }
    }
}
