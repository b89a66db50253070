/*
 * Wraps one page of games as given. GamesBean adds no fields of its own and only exposes
 * RankGameItem's gameId and gameName as getGindex and getGname, which the adapter reads.
 */
package com.velnelia.opalyer.homepager.first.rank.data;

import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameItem;

import java.util.List;

/**
 * One page of the hot rank's games, as game/v2/rank/get_all_rank_info lists them.
 */
public class DFirstRankData extends DataBase {
    private final List<GamesBean> games;

    public DFirstRankData(List<GamesBean> games) {
        this.games = games;
    }

    public List<GamesBean> getGames() {
        return games;
    }

    public static class GamesBean extends RankGameItem {
        public String getGindex() {
            return gameId;
        }

        public String getGname() {
            return gameName;
        }
    }
}
