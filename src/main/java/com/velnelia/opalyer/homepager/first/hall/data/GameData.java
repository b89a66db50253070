/*
 * Holds one game record that Gson fills from JSON through the serialized names. Most values stay
 * as strings, including flower, fv_times, pub_time and the complete and classic flags. The five
 * if_ fields are parsed as booleans.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class GameData extends DataBase {

    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;
    /**
     * When a key is absent, the boolean keeps its default of false, because Gson does not touch
     * fields for missing keys.
     */
    @SerializedName("if_new")
    public boolean ifNew;
    @SerializedName("if_classic")
    public boolean ifClassic;
    @SerializedName("if_update")
    public boolean ifUpdate;
    @SerializedName("if_fine")
    public boolean ifFine;
    @SerializedName("if_complate")
    public boolean ifComplate;
    @SerializedName("passed_time")
    public String passedTime;
    @SerializedName("pub_time")
    public String pubTime;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("flower")
    public String flower;
    @SerializedName("fv_times")
    public String fvTimes;
    @SerializedName("release_word_sum")
    public String releaseWordSum;
    @SerializedName("complete_flag")
    public String completeFlag;
    @SerializedName("classic_flag")
    public String classicFlag;
    @SerializedName("f_release_time")
    public String fReleaseTime;
    @SerializedName("check_level")
    public String checkLevel;
}
