package com.velnelia.opalyer.Root.pay;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The "pay_params" a pay page receives: what is bought, for which game, plus any extra fields.
 */
public class PayParamsBuilder {

    public static String build(String gindex, String gameName, String type, Map<String, String> extra) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("gindex", gindex);
        params.put("gname", gameName);
        params.put("type", type);
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return params.toString();
    }
}
