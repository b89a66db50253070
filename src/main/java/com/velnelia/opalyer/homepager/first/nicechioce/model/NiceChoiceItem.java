package com.velnelia.opalyer.homepager.first.nicechioce.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A banner or advert cell: a game (link is its gindex) or a web page (link is the url).
 */
public class NiceChoiceItem extends DataBase {
    @SerializedName("name")
    public String name = "";
    @SerializedName("image")
    public String imageUrl = "";
    @SerializedName("is_game")
    public boolean isGame;
    @SerializedName("link")
    public String link = "";
}
