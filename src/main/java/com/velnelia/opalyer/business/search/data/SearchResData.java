/*
 * Wraps a search response: the count value, plus the GamesData entries Gson reads from the games
 * array. Both overrides only delegate to DataBase.
 */
package com.velnelia.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * 搜索结果数据
 */

public class SearchResData extends DataBase {

    @SerializedName("count")
    public int count;

    @SerializedName("games")
    public List<GamesData> games;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

}
