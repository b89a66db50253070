package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector;

import java.util.List;

/**
 * One year of the rank time ranges the server offers, with its periods (weeks or months) in
 * order; a period's key is what rank requests send as the period.
 */
public class TimeSelectorItem {
    public String label;
    public List<DateSelectorItem> months;

    public static class DateSelectorItem {
        public String label;
        public String key;
    }
}
