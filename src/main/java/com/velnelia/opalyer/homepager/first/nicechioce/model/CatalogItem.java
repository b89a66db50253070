package com.velnelia.opalyer.homepager.first.nicechioce.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * An icon of the feed's top navigation. type says where it leads: 1 the category tab, 2 the
 * new-game welfare page, 3 the dub-free page, 4 the channel whose id is link, else the web page
 * link.
 */
public class CatalogItem extends DataBase {
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String imageUrl = "";
    @SerializedName("type")
    private int type;
    @SerializedName("link")
    private String link = "";

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
