package com.velnelia.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The recharge bonus offers of the shop; status 1 when the server has offers for the user.
 */
public class FirstChargeData extends DataBase {
    @SerializedName("status")
    public int status;
    @SerializedName("list")
    public List<ChargeWelfareData> mDataList;
}
