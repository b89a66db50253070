package com.velnelia.opalyer.homepager.self.userhp.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Today's ability task of the daily reward.
 */
public class AbilityTask {
    @SerializedName("completed")
    public boolean completed;
}
