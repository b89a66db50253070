/*
 * Builds the JSON properties object for a page, holding only its title under the key $title.
 */
package com.velnelia.opalyer.Root.stats.sensors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Missing app helper: Sensors page properties.
 */
public class TrackUtils {

    public static class TrackerHelper {

        public static JSONObject buildProperties(String title) throws JSONException {
            return new JSONObject().put("$title", title);
        }
    }
}
