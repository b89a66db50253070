package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One rank list of a channel's rank tab: its title and rank type; isSelect marks the shown one.
 */
public class TagBean extends DataBase {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int type;
    public boolean isSelect;
}
