/*
 * Wraps one rank page's Data, meaning its investors and isLastPage. InvestorPresenter parses the
 * whole rank reply straight into Data.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data;

import java.util.List;

/**
 * A page of the investor rank.
 */
public class InvestorListResponse {
    public Data data;

    public static class Data {
        public boolean isLastPage;
        private List<InvestorBean> list;

        public List<InvestorBean> getList() {
            return list;
        }
    }
}
