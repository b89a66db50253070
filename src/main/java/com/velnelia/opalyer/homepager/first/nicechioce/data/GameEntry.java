package com.velnelia.opalyer.homepager.first.nicechioce.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One game of a feed list. gindex and gameName repeat gid and name for the callers that read
 * those names; check() fills them.
 */
public class GameEntry extends DataBase {
    @SerializedName("gindex")
    public String gid = "";
    @SerializedName("gname")
    public String name = "";
    @SerializedName("author_uname")
    public String authorName = "";
    @SerializedName("real_thumb")
    public String imageUrl = "";
    @SerializedName("word_num")
    public String wordNum = "";
    @SerializedName("complete_flag")
    public String completeFlag = "";
    @SerializedName("is_free")
    public boolean isFree;
    @SerializedName("is_finish")
    public boolean isFinish;
    @SerializedName("is_new")
    public boolean isNew;
    @SerializedName("is_update")
    public boolean isUpdate;
    @SerializedName("is_recommend")
    public boolean isRecommend;
    @SerializedName("is_classic")
    public boolean isClassic;

    public transient String gindex;
    public transient String gameName;

    @Override
    public void check() {
        gindex = gid;
        gameName = name;
        super.check();
    }

    /**
     * Two entries are the same game when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GameEntry && TextUtils.equals(gid, ((GameEntry) o).gid);
    }

    @Override
    public int hashCode() {
        return gid == null ? 0 : gid.hashCode();
    }
}
