/*
 * Holds one entry of a game's flower-rank visitor list, mapped by Gson from its JSON keys or
 * filled from a JSONObject or from explicit values. Both constructors store visitTime, a count of
 * seconds, and then derive the display time and date from it, so those two fields stay in step
 * with it.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.VisitorFilter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class VisitorBean extends DataBase {
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("visitTime")
    public String visitTime;
    @SerializedName("userImg")
    public String userImg;

    public String time = "";//格式化后的时间 ---eg:13:02
    public String date = "";//格式化后的日期
    public String typeAttention = "101";

    public VisitorBean(int gindex, String userId, String userName, String visitTime, String userImg) {
        this.gindex = gindex;
        this.userId = userId;
        this.userName = userName;
        this.visitTime = visitTime;
        this.userImg = userImg;
        time = timeChange(visitTime);
        date = VisitorFilter.formatDate(visitTime);
    }

    public VisitorBean(JSONObject jsonObject) {
        gindex = jsonObject.optInt("gindex");
        userId = jsonObject.optString("userId");
        userName = jsonObject.optString("userName");
        // optString gives an empty string for a missing key, which timeChange turns into "000",
        // the epoch, rather than an empty result.
        visitTime = jsonObject.optString("visitTime");
        userImg = jsonObject.optString("userImg");
        time = timeChange(visitTime);
        date = VisitorFilter.formatDate(visitTime);
    }

    /**
     * 将服务器传递过来的秒转化为时间格式
     */
    private String timeChange(String time) {
        String format = "";
        try {
            // Appending "000" turns seconds into milliseconds as text, e.g. "1700000000" becomes
            // 1700000000000; a null or non-numeric value throws here and leaves the result empty.
            long longtime = Long.valueOf(time + "000");
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
            format = df.format(Long.valueOf(longtime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    @Override
    public void check() {
        super.check();
    }
}
