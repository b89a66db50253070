package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * An album (competition or season) of the feed.
 */
public class NiceChoiceTag extends DataBase {
    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("image")
    public String imageUrl = "";
}
