package com.velnelia.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The user's badges as the me page counts them.
 */
public class DMyBadgeList extends DataBase {
    @SerializedName("count")
    private int badgeCount;

    public int getBadgeCount() {
        return badgeCount;
    }
}
