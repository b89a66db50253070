/*
 * Wraps the all-time flower list that Gson reads from the JSON key game_flower_list, leaving the
 * list null when that key is absent.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class FlowerTotalRank extends DataBase {

    @SerializedName(value = "game_flower_list")
    public List<FlowerTotalChild> totalChildList;

    @Override
    public void check() {
        super.check();
    }
}
