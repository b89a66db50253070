package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector;

import java.util.List;

/**
 * One year of the rank time ranges the server offers, with its periods (weeks or months) in
 * order; a period's key is what rank requests send as the period.
 */
public class TimeSelectorItem {
    public String label;
    public List<DateSelectorItem> months;

    /**
     * The year of the last period's key ("2024-11" gives "2024").
     */
    public String getYear() {
        String key = months.get(months.size() - 1).key;
        return key.substring(0, key.indexOf('-'));
    }

    /**
     * The last period's number within the year ("2024-11" gives "11").
     */
    public String getEnd() {
        String key = months.get(months.size() - 1).key;
        return key.substring(key.indexOf('-') + 1);
    }

    public static class DateSelectorItem {
        public String label;
        public String key;
    }
}
