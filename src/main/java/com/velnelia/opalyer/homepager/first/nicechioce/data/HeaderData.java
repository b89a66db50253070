/*
 * Holds the feed's second screen as Gson reads it. Lists and rankMore start empty, so a missing
 * key leaves them usable. classicBatch and completeBatch stay null when absent, and the presenter
 * passes a header on only when both are present.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's second screen: adverts, the classic and complete editor picks, the rank and the
 * albums.
 */
public class HeaderData extends DataBase {
    @SerializedName("adverts")
    public List<NiceChoiceItem> adverts = new ArrayList<>();
    @SerializedName("classic")
    public EditorBatch classicBatch;
    @SerializedName("complete")
    public EditorBatch completeBatch;
    @SerializedName("rank_list")
    public List<GameEntry> rankList = new ArrayList<>();
    @SerializedName("rank_more")
    public String rankMore = "";
    @SerializedName("activities")
    public List<NiceChoiceTag> activities = new ArrayList<>();
}
