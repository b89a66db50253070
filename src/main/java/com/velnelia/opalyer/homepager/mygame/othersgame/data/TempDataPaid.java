/*
 * Gson-mapped response pairing a uid and a count with a list of MyGameData entries; unlike
 * TempData it has no total or image path.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class TempDataPaid extends DataBase {
    @SerializedName("count")
    public int count;
    @SerializedName("uid")
    public int uid;

    @SerializedName("games")
    public List<MyGameData> games;
}
