package com.velnelia.opalyer.homepager.first.newchannelhall.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;

import java.util.List;

/**
 * The hall's advert row: the adverts (extras) and the games (items) shown with them; either may
 * be absent. status is 1 once the row holds an answer.
 */
public class VideoData extends DataBase {
    @SerializedName("adverts")
    public List<NiceChoiceItem> extras;
    @SerializedName("list")
    public List<GameEntry> items;
    public transient int status;
}
