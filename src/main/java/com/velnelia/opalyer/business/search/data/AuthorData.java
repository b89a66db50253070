/*
 * Holds an author record that Gson parses from JSON. The nested Author type carries the name and
 * id under the keys uname and uid, and every check and displayAll override only delegates to
 * DataBase.
 */
package com.velnelia.opalyer.business.search.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * 作者的数据
 */

public class AuthorData extends DataBase {


    @SerializedName("author")
    public Author author;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public static class Author extends DataBase {

        @SerializedName("uname")
        public String uname="";

        @SerializedName("uid")
        public String uid="";

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        @Override
        public void check() {
            super.check();
        }
    }

}
