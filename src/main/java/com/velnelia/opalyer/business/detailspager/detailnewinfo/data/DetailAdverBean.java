/*
 * Maps a Gson response envelope of status, msg and a data list of AdverBean entries. Each entry
 * keeps its name, links and start and end times as raw strings, plus two booleans. Nothing here
 * parses or checks the times.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailAdverBean {

    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<AdverBean> data;

    public static class AdverBean {

        @SerializedName("adName")
        public String adName;
        @SerializedName("adLink")
        public String adLink;
        @SerializedName("imgLink")
        public String imgLink;
        @SerializedName("activeLink")
        public String activeLink;
        @SerializedName("is_gindex")
        public boolean isGindex;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("modify")
        public boolean modify;
    }
}
