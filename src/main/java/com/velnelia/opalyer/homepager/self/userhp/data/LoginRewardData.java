/*
 * Gson fills this tree from the answer's JSON. The rewards object holds three display lines, each
 * with its own hidden flag. The tasks object holds three daily tasks, each with a completed flag.
 * A key missing from the JSON leaves its field null, or false for a boolean, so readers must check
 * every level before going deeper.
 */
package com.velnelia.opalyer.homepager.self.userhp.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.self.userhp.bean.FlowerReward;
import com.velnelia.opalyer.homepager.self.userhp.bean.HpReward;
import com.velnelia.opalyer.homepager.self.userhp.bean.ScoreReward;
import com.velnelia.opalyer.homepager.self.userhp.reward.AbilityTask;
import com.velnelia.opalyer.homepager.self.userhp.reward.LoginTask;
import com.velnelia.opalyer.homepager.self.userhp.reward.SignTask;

/**
 * The daily log-in reward (user/v2/sso/launch_remind): what today's log-in gives and which daily
 * tasks are done.
 */
public class LoginRewardData extends DataBase {
    /**
     * Null when the answer has no "rewards" object, and each of its three parts can also be null
     * on its own.
     */
    @SerializedName("rewards")
    public Rewards rewards;
    /**
     * Null when "tasks" is absent. A task that is present but has no flags reads as not completed.
     */
    @SerializedName("tasks")
    public Tasks tasks;

    public static class Rewards {
        @SerializedName("flower")
        public FlowerReward flower;
        @SerializedName("score")
        public ScoreReward score;
        @SerializedName("hp")
        public HpReward hp;
    }

    public static class Tasks {
        @SerializedName("login")
        public LoginTask loginTask;
        @SerializedName("sign")
        public SignTask signTask;
        @SerializedName("ability")
        public AbilityTask abilityTask;
    }
}
