/*
 * Holds the games array of suggestions shown while the user types. Each entry is parsed into the
 * nested GamesData with its key, name and index strings, and every override just calls DataBase.
 */
package com.velnelia.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * 正在输入时联想到的东西
 */
public class ThinkSearch extends DataBase {
    public static class GamesData extends DataBase{
        @SerializedName("org_encode_sub_array_key")
        public String orgEncodeSubArrayKey;

        @SerializedName("gname")
        public String gname;
        @SerializedName("gindex")
        public String gindex;

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        @Override
        public void check() {
            super.check();
        }
    }
    /**
     * Inside this class GamesData means the nested type, not the search package's GamesData, so
     * each element has gname and a String gindex.
     */
    @SerializedName("games")
    public List<GamesData> games;

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }
}
