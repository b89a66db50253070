/*
 * Gson maps one entry of game_tag_info into this bean; all four fields, including tid and gindex,
 * are kept as Strings.
 */
package com.velnelia.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class PushGameTagBean extends DataBase {

    @SerializedName("gindex")
    public String gindex;

    @SerializedName("tid")
    public String tid;

    @SerializedName("tname")
    public String tname;

    @SerializedName("ttheme")
    public String ttheme;
}
