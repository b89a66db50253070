package com.velnelia.opalyer.business.detailspager.rankflower;

import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.VisitorFilter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.List;

/**
 * The visitor rows of the detail page's flower tab: the visitor screen's filter.
 */
public class VisitorRankHelper {

    public static List<VisitorBean> buildVisitorList(List<VisitorBean> visitors, int gindex) {
        return VisitorFilter.filter(visitors, gindex);
    }
}
