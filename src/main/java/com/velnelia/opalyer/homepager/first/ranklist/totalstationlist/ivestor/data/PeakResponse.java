package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.List;

/**
 * The months (by year) the investor rank has lists for; status 1 is success.
 */
public class PeakResponse {
    private final int status;
    private final List<TimeSelectorItem> data;

    public PeakResponse(int status, List<TimeSelectorItem> data) {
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
