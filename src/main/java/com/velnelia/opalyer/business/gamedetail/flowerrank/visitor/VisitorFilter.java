package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor;

import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The visitors a game's visitor list shows: only visits of that game, each user once (their
 * first, i.e. latest, entry).
 */
public class VisitorFilter {

    public static List<VisitorBean> filter(List<VisitorBean> visitors, int gindex) {
        List<VisitorBean> list = new ArrayList<>();
        Set<String> users = new HashSet<>();
        if (visitors != null) {
            for (VisitorBean visitor : visitors) {
                if (visitor.gindex == gindex && users.add(visitor.userId)) {
                    list.add(visitor);
                }
            }
        }
        return list;
    }

    /**
     * The day of a visit given in server seconds, "" when it is not a number.
     */
    public static String formatDate(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.parseLong(seconds) * 1000);
        } catch (Exception e) {
            return "";
        }
    }
}
