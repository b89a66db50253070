/*
 * Reads a single place number from the JSON key rank into ownRank, which stays 0 if the key is
 * absent.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class OwnRank extends DataBase {

    @SerializedName(value = "rank")
    public int ownRank;

    @Override
    public void check() {
        super.check();
    }
}
