package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGame;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorBean;

import java.util.List;

/**
 * One row of the investor rank: the investor, the games shown in the row and the paging of
 * those games. gamePage is the next page to ask for; the first page is asked for with the row.
 */
public class InvestorItem {
    public InvestorBean investor;
    public List<InvestGame> games;
    public boolean gameLoading;
    public int gamePage = 1;
    private int totalCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        investor.allGamesLoaded = investor.getGames().size() >= totalCount;
    }

    /**
     * A page of games was asked for and answered: the next page follows it.
     */
    public void updateState() {
        games = investor.getGames();
        gameLoading = false;
        gamePage++;
    }

    public boolean canLoadMore() {
        return investor.getGames().size() < totalCount;
    }

    public List<InvestGame> getShowGames() {
        return games;
    }
}
