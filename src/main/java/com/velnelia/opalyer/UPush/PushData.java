package com.velnelia.opalyer.UPush;

import org.json.JSONObject;

/**
 * The custom part of a push message: type "1" a game (content is its gindex), "2" a web page
 * (content is the url); text is what the notice says.
 */
public class PushData {
    public String type;
    public String content;
    public String text;

    public PushData(JSONObject json) {
        type = json.optString("type");
        content = json.optString("content");
        text = json.optString("text");
    }
}
