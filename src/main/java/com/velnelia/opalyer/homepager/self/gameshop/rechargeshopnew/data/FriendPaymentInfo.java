package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The account a recharge for a friend goes to, as the server found it by nickname.
 */
public class FriendPaymentInfo extends DataBase {
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("level")
    private int level;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }
}
