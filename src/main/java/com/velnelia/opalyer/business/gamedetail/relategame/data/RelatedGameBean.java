/*
 * Holds a related-resources response that Gson maps from the keys "list", "count" and "code";
 * check() only defers to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.relategame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关资源Bean
 */

public class RelatedGameBean extends DataBase {

    /**
     * Entries of the related list, one RelatedListBean per related game.
     */
    @SerializedName("list")
    public List<RelatedListBean> mList = new ArrayList<>();

    @SerializedName("count")
    public int count;
    @SerializedName("code")
    public int code;

    @Override
    public void check() {
        super.check();
    }
}
