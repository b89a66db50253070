package com.velnelia.opalyer.homepager.self.userhp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The flower part of a daily login reward: the line to show, unless hidden.
 */
public class FlowerReward {
    @SerializedName("hidden")
    public boolean hidden;
    @SerializedName("text")
    public String text;
}
