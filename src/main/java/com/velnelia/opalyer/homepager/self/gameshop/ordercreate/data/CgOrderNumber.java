/*
 * Gson maps a server reply's status, msg and "data" payload into this object, whose orderNumber
 * holds the created order; check only runs the base check.
 */
package com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class CgOrderNumber extends DataBase {

    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public OrderNumber orderNumber;

    @Override
    public void check() {
        super.check();

    }


}
