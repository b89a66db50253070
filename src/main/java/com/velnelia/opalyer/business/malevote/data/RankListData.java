/*
 * Holds the rank list and the own list, each a list of RankBean entries parsed by Gson; either
 * list is null when its key is missing.
 */
package com.velnelia.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class RankListData extends DataBase{

    @SerializedName("rank")
    public List<RankBean> rank;

    @SerializedName("own")
    public List<RankBean> own;
}
