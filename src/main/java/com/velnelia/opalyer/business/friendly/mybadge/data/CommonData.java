/*
 * Holds one badge-list row: a type, an optional count and a badge; the constructors without a
 * badge argument create an empty TotalBadgeBean, so they never leave badgeBean null.
 */
package com.velnelia.opalyer.business.friendly.mybadge.data;

public class CommonData {
    public int count;
    public int type = 0;
    public TotalBadgeBean badgeBean;

    public CommonData(int type) {
        this.type = type;
        badgeBean = new TotalBadgeBean();
    }

    public CommonData(int type, TotalBadgeBean badgeBean) {
        this.type = type;
        this.badgeBean = badgeBean;
    }

    public CommonData(int type, int count) {
        this.type = type;
        this.count = count;
        badgeBean = new TotalBadgeBean();
    }
}
