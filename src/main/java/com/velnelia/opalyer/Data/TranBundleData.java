package com.velnelia.opalyer.Data;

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

    public TranBundleData(int type, String content, String name) {
        this.type = type;
        this.content = content;
        this.name = name;
    }
}
