package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A game's score: how many users gave it 5, and the current user's own score (5 = liked).
 */
public class GameScoreBean extends DataBase {
    @SerializedName("score_5")
    public int score5;
    @SerializedName("score_by_me")
    public int scoreByMe;

    public GameScoreBean() {
    }
}
