package com.velnelia.opalyer.homepager.first.rank.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The first and last day of a peak rank week.
 */
public class DRankingPeakDate extends DataBase {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
