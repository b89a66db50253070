/*
 * Holds one played game, and the JSONObject constructor reads its server keys. The run time,
 * flower, share, comment and favourite fields keep their defaults and the badge list starts empty,
 * since the constructor sets none of them.
 */
package com.velnelia.opalyer.business.friendly.palygame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc   :玩游戏
 */

public class PlayGameBean extends DataBase {


    @SerializedName("gname")
    public String gname;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("is_editor_love")
    public String isEditorLove;

    /**
     * These counts are held as strings: runtime and flower default to "0", the others to an empty
     * string.
     */
    public String runtime = "0";//游戏运行时间
    public String flower = "0";
    public String shareTime = "";//分享次数
    public String commentCount = "";//评论次数
    public String isFav = "";//是否点赞

    public List<PlayGameBadge> badges = new ArrayList<>();


    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public PlayGameBean(JSONObject object) {
        gindex = object.optInt("gindex");
        gname = object.optString("gname");
        realThumb = object.optString("real_thumb");
        authorName = object.optString("author_name");
        isEditorLove = object.optString("is_editor_love");
    }
}
