/*
 * Holds one comment entry, filled either by Gson through the @SerializedName names or by the
 * JSONObject constructor. The constructor reads only content, parentCid, time, uid, uname and
 * avatar, and leaves the other fields unset. It also turns HTML line breaks in content into
 * newlines in formatContent.
 */
package com.velnelia.opalyer.business.gamedetail.checkdialog.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class DialogContent extends DataBase{
    @SerializedName("avatar")public String avatar;
    @SerializedName("comment")public String comment;
    @SerializedName("content")public String content;
    public String formatContent;
    @SerializedName("time")public String time;
    @SerializedName("uid")public int uid;
    @SerializedName("uname")public String uname;
    public int parentCid;
    @SerializedName("cid")public String cid;//评论id
    @SerializedName("fine_time")public String fineTime;
    @SerializedName("trample_times")public String trampleTimes;//踩次数
    @SerializedName("gindex")public String gindex;
    @SerializedName("praise_times")public String praiseTimes;//赞次数
    @SerializedName("add_time")public String addTime;//添加时间
    @SerializedName("device_type")public String deviceType;//设备类型
    @SerializedName("add_day")public String addDay;
    @SerializedName("status")public String status;
    @SerializedName("platform")public String platform;

    public DialogContent(JSONObject jsonObject) {
        String tempContent=jsonObject.optString("content");
        parentCid=jsonObject.optInt("parentCid");
        time=jsonObject.optString("time");
        uid=jsonObject.optInt("uid");
        uname=jsonObject.optString("uname");
        avatar=jsonObject.optString("avatar");
        // The three break spellings can be replaced in any order because none is a substring of
        // another; for example "a<br>b<br />c" becomes "a\nb\nc". If content is missing, optString
        // gives an empty string, so formatContent is empty rather than null.
        if (tempContent.contains("<br/>")||tempContent.contains("<br />")||tempContent.contains("<br>")){
            formatContent=tempContent.replaceAll("<br/>","\n").replaceAll("<br>","\n").replaceAll("<br />","\n");
        }else {
            formatContent=tempContent;
        }

    }
    @Override
    public void check() {
        super.check();
    }
}
