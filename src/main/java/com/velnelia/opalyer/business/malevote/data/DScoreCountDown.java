/*
 * Holds a countdown in seconds from the point_time key and formats it as zero-padded hours,
 * minutes and seconds strings. pointTime starts at 0, so a missing key formats as "00" for each
 * part.
 */
package com.velnelia.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class DScoreCountDown extends DataBase {


    @SerializedName("point_time")
    private int pointTime=0;


    public int getPointTime() {
        return pointTime;
    }

    public void setPointTime(int pointTime) {
        this.pointTime = pointTime;
    }

    /**
     * Hours are whole seconds divided by 3600 and are not wrapped at 24. For 3725 seconds this
     * gives "01", minutes give "02" and seconds give "05"; 100000 seconds gives "27".
     */
    public String getCountDownHH() {
        //时
        int curTime=pointTime/3600;
        if(curTime<10){
            return "0"+curTime;
        }else{
            return curTime+"";
        }
    }

    public String getCountDownMM() {
        //分
        int curTime=pointTime%3600/60;
        if(curTime<10){
            return "0"+curTime;
        }else{
            return curTime+"";
        }
    }

    public String getCountDownss() {
        //秒
        int curTime=pointTime%60;
        if(curTime<10){
            return "0"+curTime;
        }else{
            return curTime+"";
        }
    }
}
