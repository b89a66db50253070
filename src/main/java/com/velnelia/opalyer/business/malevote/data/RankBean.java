/*
 * Holds one user's rank entry as parsed by Gson from the annotated JSON keys, with the user's
 * name, avatar, score, vote count, levels, words and a list of badges. Missing int keys read as 0,
 * and missing String or list keys read as null.
 */
package com.velnelia.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * 排行榜数据
 */

public class RankBean extends DataBase {

    /**
     * Read as an int, not a boolean, so the JSON must send a number for this key.
     */
    @SerializedName("itsme")
    public int itsme;

    @SerializedName("uid")
    public int uid;

    @SerializedName("uname")
    public String uname;

    @SerializedName("score")
    public int score;

    @SerializedName("words_mark")
    public int wordsMark;

    @SerializedName("words")
    public String words;

    @SerializedName("avatar")
    public String avatar;

    /**
     * The JSON key badge maps to badgeList; it is null when the key is absent.
     */
    @SerializedName("badge")
    public List<BadgeBean> badgeList;

    @SerializedName("user_level")
    public int userLevel;

    @SerializedName("author_level")
    public int authorLevel;

    @SerializedName("vote_count")
    public int voteCount;

}
