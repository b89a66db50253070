/*
 * Gson-mapped response body holding the JSON "count" value and a "games" array of DGameDataRe
 * entries, on top of whatever DataBase carries.
 */
package com.velnelia.opalyer.homepager.mygame.downgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;

import java.util.List;

public class TempGameDataRe extends DataBase {
    @SerializedName("count")
    public int count;

    @SerializedName("games")
    public List<DGameDataRe> games;
}
