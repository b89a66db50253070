package com.velnelia.opalyer.homepager.first.rank.data;

import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.List;

/**
 * The time ranges (years and their weeks) the peak rank has lists for; status 1 is success.
 */
public class DTopRankCircleData extends DataBase {
    private final int status;
    private final List<TimeSelectorItem> data;

    public DTopRankCircleData(int status, List<TimeSelectorItem> data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public List<TimeSelectorItem> getData() {
        return data;
    }
}
