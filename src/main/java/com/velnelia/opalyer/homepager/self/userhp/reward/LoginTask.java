package com.velnelia.opalyer.homepager.self.userhp.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Today's log-in task of the daily reward; execute tells whether the prompt should run it.
 */
public class LoginTask {
    @SerializedName("completed")
    public boolean completed;
    @SerializedName("execute")
    public boolean execute;
}
