/*
 * Gson maps a pushed-games response into this bean: a count field and a list of PushGameListBean
 * entries.
 */
package com.velnelia.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class PushGameBean extends DataBase {

    @SerializedName("count")
    public int count;
    @SerializedName("games")
    public List<PushGameListBean> mPushGames;
}
