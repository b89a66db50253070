package com.velnelia.opalyer.homepager.first.nicechioce.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A category pick: the channel tagId, or the web page url when one is given.
 */
public class TagItem extends DataBase {
    @SerializedName("tid")
    public String tagId = "";
    @SerializedName("tname")
    public String tagName = "";
    @SerializedName("image")
    public String imageUrl = "";
    @SerializedName("url")
    public String url = "";
}
