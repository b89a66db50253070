package com.velnelia.opalyer.Data;

import com.velnelia.opalyer.Root.logging.Logger;

import java.io.Serializable;

/**
 * What a deep link, push or notification asks MainActive to open, sent as "extra_bundle". type:
 * 1 game detail, 2 web page, 4 channel, 5 category tab, 6 rank, 7 my games, 8 play online,
 * 9 browser, 10 sign-in page, 11 me tab. content is the target (game index, url, channel id),
 * name its title.
 */
public class TranBundleData implements Serializable {
    public int type;
    public String content;
    public String name;
    /** The splash ad that led here, if any. */
    public String advID;
    public String advName;

    public TranBundleData(int type, String content, String name) {
        this.type = type;
        this.content = content;
        this.name = name;
    }

    public void disPlay() {
        Logger.log("TranBundleData", "type " + type + " content " + content + " name " + name + " adv " + advID);
    }
}
