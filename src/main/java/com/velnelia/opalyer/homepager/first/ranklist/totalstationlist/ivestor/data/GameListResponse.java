package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import java.util.List;

/**
 * A page of an investor's games and how many there are in all.
 */
public class GameListResponse {
    public int totalCount;
    public List<InvestGame> gameList;
}
