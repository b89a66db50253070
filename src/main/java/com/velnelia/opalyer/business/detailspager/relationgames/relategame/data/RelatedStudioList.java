package com.velnelia.opalyer.business.detailspager.relationgames.relategame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One maker and the games of theirs that the list shows.
 */
public class RelatedStudioList extends DataBase {
    @SerializedName("aname")
    public String aName;
    @SerializedName("list")
    public List<RelateGamesBean> mList = new ArrayList<>();
}
