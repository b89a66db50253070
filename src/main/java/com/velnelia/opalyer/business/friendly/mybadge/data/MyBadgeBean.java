/*
 * Groups a user's badges into gold, silver, copper and system lists, each filled through its
 * setter, along with a list of CommonData rows; the int constants name the row types 0 and 2 to 7.
 */
package com.velnelia.opalyer.business.friendly.mybadge.data;

import java.util.ArrayList;
import java.util.List;

public class MyBadgeBean {
    public int count;

    /**
     * The field is static, so setType on any instance changes what getType returns on every
     * instance.
     */
    public static int type;

    /**
     * commonDatas starts as an empty list, while the four badge lists stay null until their
     * setters run.
     */
    public List<CommonData> commonDatas = new ArrayList<>();

    public static final int TOTAL_TYPE_0 = 0;

    public static final int BADGE_GOLD_COUNT_TYPE_3 = 3;
    public static final int BADGE_SILVER_COUNT_TYPE_4 = 4;
    public static final int BADGE_COPPER_COUNT_TYPE_5 = 5;
    public static final int BADGE_SYSTEM_COUNT_TYPE_6 = 6;
    public static final int BOTTOM_TYPE_7 = 7;
    public static final int BADGE_TYPE_2 = 2;


    public List<TotalBadgeBean> goldBeages;
    public List<TotalBadgeBean> silverBadges;
    public List<TotalBadgeBean> copperBadges;
    public List<TotalBadgeBean> systemBadges;

    public void setType(int type) {
        MyBadgeBean.type = type;
    }

    public void setGoldBeages(List<TotalBadgeBean> goldBeages) {
        this.goldBeages = goldBeages;
    }

    public void setSilverBadges(List<TotalBadgeBean> silverBadges) {
        this.silverBadges = silverBadges;
    }

    public void setCopperBadges(List<TotalBadgeBean> copperBadges) {
        this.copperBadges = copperBadges;
    }

    public void setSystemBadges(List<TotalBadgeBean> systemBadges) {
        this.systemBadges = systemBadges;

    }

    public int getType() {
        return type;
    }
}
