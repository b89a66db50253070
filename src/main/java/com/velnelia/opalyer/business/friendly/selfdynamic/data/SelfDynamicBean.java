package com.velnelia.opalyer.business.friendly.selfdynamic.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * One of a user's dynamics: its text, the ranges of it drawn darker (the game's name) and the game
 * it is about.
 */
public class SelfDynamicBean extends DataBase {
    @SerializedName("dynamic_string")
    public String dynamicString = "";
    @SerializedName("poss")
    public List<FontColorPos> poss = new ArrayList<>();
    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;

    public static class FontColorPos extends DataBase {
        @SerializedName("start")
        public int start;
        @SerializedName("end")
        public int end;
    }
}
