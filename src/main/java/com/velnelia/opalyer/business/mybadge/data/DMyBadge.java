package com.velnelia.opalyer.business.mybadge.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's badges: gold, silver and bronze game badges (myBadgeLists 0 to 2) and official
 * badges (3), with their count and the user's experience.
 */
public class DMyBadge {
    public int count;
    public int userExp;
    @SuppressWarnings("unchecked")
    public List<DBadgeInfo>[] myBadgeLists = new List[]{new ArrayList<DBadgeInfo>(), new ArrayList<DBadgeInfo>(),
            new ArrayList<DBadgeInfo>(), new ArrayList<DBadgeInfo>()};
}
