package com.velnelia.opalyer.homepager.advertising.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The splash advert (ad/v2/ad/get_box_ad_info): its image, how long it shows, where a tap
 * leads (linktype 2 a game page, 3 the outside browser, else a web page) and when it expires.
 */
public class DAdvSummary extends DataBase {
    @SerializedName("unid")
    private String unid = "";
    @SerializedName("aname")
    private String aname = "";
    @SerializedName("aimg")
    private String aimg = "";
    @SerializedName("acurl")
    private String acurl = "";
    @SerializedName("linktype")
    private String linktype = "";
    @SerializedName("show_time")
    private int showTime = 3;
    @SerializedName("etime")
    private String etime = "";

    public String getUnid() {
        return unid;
    }

    public String getAname() {
        return aname;
    }

    public String getAimg() {
        return aimg;
    }

    public String getAcurl() {
        return acurl;
    }

    public String getLinktype() {
        return linktype;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getEtime() {
        return etime;
    }
}
