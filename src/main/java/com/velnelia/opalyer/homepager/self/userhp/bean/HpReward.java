package com.velnelia.opalyer.homepager.self.userhp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The stamina (HP) part of a daily login reward: the line to show, unless hidden.
 */
public class HpReward {
    @SerializedName("hidden")
    public boolean hidden;
    @SerializedName("text")
    public String text;
}
