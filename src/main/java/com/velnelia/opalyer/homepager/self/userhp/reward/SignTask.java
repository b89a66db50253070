package com.velnelia.opalyer.homepager.self.userhp.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Today's sign-in task of the daily reward.
 */
public class SignTask {
    @SerializedName("completed")
    public boolean completed;
}
