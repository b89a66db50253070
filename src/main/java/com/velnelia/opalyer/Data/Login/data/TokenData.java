/*
 * Holds token response fields; bind_type maps to bindType, and check and displayAll only defer to
 * DataBase.
 */
package com.velnelia.opalyer.Data.Login.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class TokenData extends DataBase{
    public TokenData() {
        super();
    }
    /**
     * The initializer gives skey "" rather than null when nothing else assigns it.
     */
    public String skey = "";
    public String token;
    public int hpAdd;
    public int combo;
    public int addflower;

    public int uid;
    @SerializedName("bind_type")
    public int bindType;

    public String tips;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
