/*
 * Wraps an "is_update" JSON object that itself holds a boolean "is_update" and an int "gversion",
 * both parsed by Gson. The accessors keep the JSON spelling, as getIs_update on the wrapper and
 * isIs_update on the inner bean. The check overrides only delegate to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class RecordIsUpdata extends DataBase {

    @SerializedName("is_update")
    private IsUpdateBean isUpdate;

    /**
     * The result is null if the payload has no "is_update" object, so callers must check before
     * reading the flag.
     */
    public IsUpdateBean getIs_update() {
        return isUpdate;
    }

    public void setIs_update(IsUpdateBean isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public void check() {
        super.check();
    }

    public static class IsUpdateBean extends DataBase{
        @SerializedName("is_update")
        private boolean isUpdate;
        @SerializedName("gversion")
        private int gversion;

        /**
         * Returns false when the key is absent, since that is the boolean default.
         */
        public boolean isIs_update() {
            return isUpdate;
        }

        public void setIs_update(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getGversion() {
            return gversion;
        }

        public void setGversion(int gversion) {
            this.gversion = gversion;
        }

        @Override
        public void check() {
            super.check();
        }
    }
}
