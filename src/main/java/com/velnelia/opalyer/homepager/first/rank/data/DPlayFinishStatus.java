package com.velnelia.opalyer.homepager.first.rank.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The user's saved filter of the peak rank (senior.rank_senior: 1 not played, 2 finished, 3 both).
 */
public class DPlayFinishStatus extends DataBase {
    private Senior senior;

    public Senior getSenior() {
        return senior;
    }

    public static class Senior {
        private int rankSenior;

        public int getRankSenior() {
            return rankSenior;
        }
    }
}
