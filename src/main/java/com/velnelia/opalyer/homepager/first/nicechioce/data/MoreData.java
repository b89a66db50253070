package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The games shown below the channels once the user reaches them.
 */
public class MoreData extends DataBase {
    @SerializedName("more_games")
    public List<GameEntry> moreGames = new ArrayList<>();
}
