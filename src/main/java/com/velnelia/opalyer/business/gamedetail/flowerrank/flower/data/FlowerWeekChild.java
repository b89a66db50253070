/*
 * Maps one entry of the weekly flower list from JSON through Gson; it has the same keys as
 * FlowerTotalChild minus the coin fields, and int fields missing from the JSON stay 0.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class FlowerWeekChild extends DataBase {
    @SerializedName(value = "flowernum")
    public int flowernum;

    @SerializedName(value = "img")
    public String imgUrl;
    @SerializedName(value = "sort")
    public int sort;
    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "uname")
    public String uname;

    @Override
    public void check() {
        super.check();
    }
}
