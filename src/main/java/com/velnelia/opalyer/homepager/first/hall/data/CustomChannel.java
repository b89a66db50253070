/*
 * Groups channel entries into three JSON-mapped lists, keyed be_custom, user_custom and
 * not_custom. Each list starts empty, so a newly constructed object holds no null lists.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

public class CustomChannel extends DataBase {

    @SerializedName("be_custom")
    public List<CustomData> beCustom = new ArrayList<>();
    @SerializedName("user_custom")
    public List<CustomData> userCustom = new ArrayList<>();
    @SerializedName("not_custom")
    public List<CustomData> notCustom = new ArrayList<>();
}
