/*
 * Holds one recent game entry read by Gson, each field filled from the JSON key named in its
 * SerializedName annotation. Every value is kept as a String, counts and titles alike, so any
 * numeric use of fields such as flower or fvTimes needs parsing first.
 */
package com.velnelia.opalyer.business.friendly.recentgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class RecentGameEntry extends DataBase {
    @SerializedName("gname")
    public String gname;
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("release_word_sum")
    public String releaseWordSum;
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("author_uid")
    public String authorUid;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("flower")
    public String flower;
    @SerializedName("fv_times")
    public String fvTimes;
    @SerializedName("flower_title")
    public String flowerTitle;
    @SerializedName("fv_times_title")
    public String fvTimesTitle;
}
