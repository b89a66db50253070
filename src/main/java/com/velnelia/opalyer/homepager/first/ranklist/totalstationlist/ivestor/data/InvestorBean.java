package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One investor of the month: rank, income (flowers earned by the games invested in), the number
 * of those games and the ones loaded so far. attentionStatus: "1" followed by the user, "101"
 * not followed, "0" the user's own row.
 */
public class InvestorBean {
    public int uid;
    public String userName;
    public String avatarUrl;
    public int rank;
    public String attentionStatus;
    public boolean allGamesLoaded;
    private long income;
    private int gameCount;
    private List<InvestGame> games;

    public String getName() {
        return userName;
    }

    public long getIncome() {
        return income;
    }

    public int getGameCount() {
        return gameCount;
    }

    public List<InvestGame> getGames() {
        if (games == null) {
            games = new ArrayList<>();
        }
        return games;
    }
}
