package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The first-charge offer's entry of the shop: its name and page.
 */
public class FirstChargeEntry extends DataBase {
    @SerializedName("url")
    private String mUrl;
    @SerializedName("name")
    private String name;

    public String getmUrl() {
        return mUrl;
    }

    public String getName() {
        return name;
    }
}
