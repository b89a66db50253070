package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One member of a game's making team; roleNum 1 is the author.
 */
public class StudioInfo extends DataBase {
    @SerializedName("uid")
    public String uid;
    @SerializedName("uname")
    public String uname;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("role_num")
    public int roleNum;
}
