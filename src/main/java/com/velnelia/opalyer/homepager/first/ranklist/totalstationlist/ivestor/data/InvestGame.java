package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

/**
 * A game an investor put flowers into, with the flowers it earned in the chosen month.
 */
public class InvestGame {
    private int gameId;
    private String gameName;
    private String coverUrl;
    private long income;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getIncome() {
        return income;
    }
}
