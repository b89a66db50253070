package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The floating button of the feed: its icon and the page it opens (a game when isGame).
 */
public class FloatHint extends DataBase {
    @SerializedName("icon")
    public String iconUrl = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("link")
    public String link = "";
    @SerializedName("is_game")
    public boolean isGame;
}
