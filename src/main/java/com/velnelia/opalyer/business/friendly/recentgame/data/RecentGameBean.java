/*
 * Wraps the recent game entries that Gson reads from the JSON "game" array into mEntryList.
 */
package com.velnelia.opalyer.business.friendly.recentgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class RecentGameBean extends DataBase {

    @SerializedName("game")
    public List<RecentGameEntry> mEntryList;
}
