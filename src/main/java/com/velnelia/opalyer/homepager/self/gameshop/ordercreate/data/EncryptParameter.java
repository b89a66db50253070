/*
 * Gson fills this from a reply carrying pay_token, ts and code as strings; check adds nothing
 * beyond the base class check.
 */
package com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class EncryptParameter extends DataBase {
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("ts")
    public String ts;

    @SerializedName("code")
    public String code;

    @Override
    public void check() {
        super.check();
    }
}
