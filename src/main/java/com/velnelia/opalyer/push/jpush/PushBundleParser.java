package com.velnelia.opalyer.push.jpush;

import android.os.Bundle;

import com.velnelia.opalyer.Data.TranBundleData;

import org.json.JSONObject;

/**
 * The extras of a JPush notice ({type, value, name}, as WorkServer sets them) as the launch
 * bundle MainActive reads: TranBundleData under "extra_bundle".
 */
public class PushBundleParser {
    private final JSONObject extras;

    public PushBundleParser(JSONObject extras) {
        this.extras = extras;
    }

    public Bundle parse() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(extras.optInt("type"),
                extras.optString("value"), extras.optString("name")));
        return bundle;
    }
}
