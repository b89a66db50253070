/*
 * Wraps the weekly flower list, which Gson reads from the JSON key data and leaves null when that
 * key is missing.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class FlowerWeekRank  extends DataBase{

    @SerializedName(value = "data")
    public List<FlowerWeekChild> weekChildList;

    @Override
    public void check() {
        super.check();
    }

}
