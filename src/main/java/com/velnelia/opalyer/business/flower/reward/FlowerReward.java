package com.velnelia.opalyer.business.flower.reward;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * What sending flowers earned: flowers counted for the game and wild flowers (in hundreds).
 */
public class FlowerReward extends DataBase {
    @SerializedName("flower")
    private int flower;
    @SerializedName("wild_flower")
    private int wildFlower;

    public int getFlower() {
        return flower;
    }

    public int getWildFlower() {
        return wildFlower;
    }
}
