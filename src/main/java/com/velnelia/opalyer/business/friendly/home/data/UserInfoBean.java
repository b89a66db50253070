/*
 * Gson wrapper whose userInfo key holds the profile as an InfoContent; the field stays null when
 * that key is missing.
 */
package com.velnelia.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class UserInfoBean extends DataBase{
    @SerializedName("userInfo")
    public InfoContent userInfo;

    public UserInfoBean() {
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
