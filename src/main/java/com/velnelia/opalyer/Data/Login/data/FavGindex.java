/*
 * Holds a response's fav_list array as strings; SerializedName keeps the JSON key fixed even if
 * the field is renamed.
 */
package com.velnelia.opalyer.Data.Login.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * 描述：收藏游戏列表
 */

public class FavGindex extends DataBase {
    @SerializedName("fav_list")
    private List<String> fav_list;

    public List<String> getFav_list() {
        return fav_list;
    }

    public void setFav_list(List<String> fav_list) {
        this.fav_list = fav_list;
    }
}
