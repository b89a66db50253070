package com.velnelia.opalyer.cmscontrol;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * A recommend (CMS) page: its modules, each a title over a few games.
 */
public class CmsData extends DataBase {
    @SerializedName("modules")
    public List<Module> modules;

    public static class Module extends DataBase {
        @SerializedName("title")
        public String title;
        @SerializedName("games")
        public List<Game> games;
    }

    public static class Game extends DataBase {
        @SerializedName("gindex")
        public String gindex;
        @SerializedName("gname")
        public String gname;
    }
}
