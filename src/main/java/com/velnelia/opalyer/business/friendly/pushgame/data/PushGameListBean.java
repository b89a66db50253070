/*
 * Gson maps one element of the games array into this bean, using the JSON names in each
 * SerializedName. Every field except the tag list is a String, so counts such as flower or
 * fv_times arrive as text and must be parsed before any arithmetic.
 */
package com.velnelia.opalyer.business.friendly.pushgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class PushGameListBean extends DataBase {

    @SerializedName("author_uid")
    public String authorUid;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("description")
    public String description;

    /**
     * Each element is a PushGameTagBean taken from the nested game_tag_info array.
     */
    @SerializedName("game_tag_info")
    public List<PushGameTagBean> mTagList;

    @SerializedName("flower")
    public String flower;

    @SerializedName("fv_times")
    public String fvTimes;

    @SerializedName("gname")
    public String gname;

    @SerializedName("is_complete")
    public String isComplete;

    @SerializedName("is_editor_love")
    public String isEditorLove;

    @SerializedName("pub_time")
    public String pubTime;

    @SerializedName("real_thumb")
    public String realThumb;

    @SerializedName("release_word_sum")
    public String releaseWordSum;

    @SerializedName("star_times")
    public String starTimes;

    @SerializedName("gindex")
    public String gindex;
}
