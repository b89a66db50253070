/*
 * Holds one "url" string parsed by Gson, with a check override that only delegates to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class DRandAudioData extends DataBase {

    @SerializedName("url")
    private String url;

    @Override
    public void check() {
        super.check();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
