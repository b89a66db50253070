/*
 * Holds the update details sent by the server; Gson fills each field from the JSON key named in
 * its SerializedName annotation, as UpdateInfoFetcher does.
 */
package com.velnelia.opalyer.business.update;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.velnelia.opalyer.Data.DataBase;

/**
 * @Description:版本更新信息
 */
public class UpdateInfo extends DataBase {
    @SerializedName("client_ver")
    public String clientVer;
    @SerializedName("down_url")
    public String downUrl;

    @SerializedName("force_switch")
    public String forceSwitch;
    @SerializedName("source")
    public int source;

    @SerializedName("update_tips")
    public List<String> updateTips;

}
