/*
 * Maps one entry of the all-time flower list from JSON through Gson, with each field bound to the
 * key in its annotation, so a field can be renamed freely but changing a key string breaks
 * parsing.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class FlowerTotalChild extends DataBase {

    @SerializedName(value = "coin_count")
    public int coinCount;
    @SerializedName(value = "coin_type")
    public int coinType;
    @SerializedName(value = "flowernum")
    public int flowerNum;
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
