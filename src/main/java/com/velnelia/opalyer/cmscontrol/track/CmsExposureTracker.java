package com.velnelia.opalyer.cmscontrol.track;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each recommend module once as seen, until clear() starts over (on a refresh).
 */
public class CmsExposureTracker {
    private static final Set<String> exposed = new HashSet<>();

    public static void expose(String module) {
        if (exposed.add(module)) {
            try {
                SensorsDataAPI.sharedInstance().track("CmsExposure", new JSONObject().put("module", module));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clear() {
        exposed.clear();
    }
}
