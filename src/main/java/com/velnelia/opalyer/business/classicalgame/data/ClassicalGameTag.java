/*
 * Maps a level-list response: Gson fills levelList from the JSON field level_list. check and
 * displayAll only defer to DataBase, and the activity reads the list in onTagLoaded.
 */
package com.velnelia.opalyer.business.classicalgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class ClassicalGameTag extends DataBase {

    @SerializedName("level_list")
    private List<LevelListBean> levelList;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @SerializedName("")
    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    @SerializedName("")
    public void setLevelList(List<LevelListBean> levelList) {
        this.levelList = levelList;
    }
}
