package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One tag of a game: the channel id and its name.
 */
public class GameLabelBean extends DataBase {
    @SerializedName("tid")
    public String tid;
    @SerializedName("tname")
    public String tname;
}
