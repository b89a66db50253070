package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The badges a game offers.
 */
public class GameSynopsisBadge extends DataBase {
    @SerializedName("badge_list")
    public List<GameBadgeList> badgeList;
}
