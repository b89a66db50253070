/*
 * Feedback record. The constructor fills the user, game, device and text fields. BeString then
 * reads the current memory figures from ActivityManager into availMemory and totalMemory before
 * joining every field into one labelled line.
 */
package com.velnelia.opalyer.business.feedback.data;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

public class DFeedBack {
    public String userID;
    public String gameName;
    public String deviceModel;
    public String storeReward;
    public String availMemory;
    public String totalMemory;
    public String story;
    public String suggest;
    public String logString;

    public DFeedBack() {
    }

    /**
     * Leaves availMemory and totalMemory unset, since BeString fills them each time it runs.
     */
    public DFeedBack(String userID, String gameName, String deviceModel, String storeReward, String story, String suggest, String logString) {
        this.userID = userID;
        this.gameName = gameName;
        this.deviceModel = deviceModel;
        this.storeReward = storeReward;
        this.story = story;
        this.suggest = suggest;
        this.logString = logString;
    }

    /**
     * Rewrites the memory fields on every call, then joins all nine fields with three-space
     * separators, and a null field prints as "null". totalMemory is only refreshed on API 16 and
     * later, so below that it keeps whatever value it had before. A NullPointerException, for
     * example from a null context at getSystemService, makes the method return null instead of a
     * string.
     */
    public String BeString(Context context) {
        String string = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            availMemory = Formatter.formatFileSize(context, memoryInfo.availMem);// 将获取的内存大小规格化
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                totalMemory = Formatter.formatFileSize(context, memoryInfo.totalMem);// 将获取的内存大小规格化
            }

            string = "userID:" + this.userID +
                    "   gameName:" + this.gameName +
                    "   DerviceVer:" + this.deviceModel +
                    "   storeReward:" + this.storeReward +
                    "   availMemory:" + this.availMemory +
                    "   totalMemory:" + this.totalMemory +
                    "   story:" + this.story +
                    "   suggest:" + this.suggest +
                    "   logString:" + this.logString + "   ";
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return string;
    }
}
