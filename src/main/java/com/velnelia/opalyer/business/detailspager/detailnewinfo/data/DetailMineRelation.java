/*
 * Holds the current user's relation record as Gson maps it from snake_case keys. It covers a
 * purchase flag, an invest value, a consumption count, a flower count, and several values kept as
 * strings. The accessors only read or write fields with no conversion, so flowerUnlock, runTime
 * and maxShareFlower stay raw strings and totalFlower stays a float.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class DetailMineRelation extends DataBase {
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * is_invest arrives as an int, so getIsInvest and setInvest pass the number through unchanged
     * rather than as a boolean.
     */
    public int getIsInvest() {
        return isInvest;
    }

    public void setInvest(int invest) {
        isInvest = invest;
    }

    public int getUserConsume() {
        return userConsume;
    }

    public void setUserConsume(int userConsume) {
        this.userConsume = userConsume;
    }

    public int getWildFlower() {
        return wildFlower;
    }

    public void setWildFlower(int wildFlower) {
        this.wildFlower = wildFlower;
    }

    public String getFlowerUnlock() {
        return flowerUnlock;
    }

    public void setFlowerUnlock(String flowerUnlock) {
        this.flowerUnlock = flowerUnlock;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public float getTotalFlower() {
        return totalFlower;
    }

    public void setTotalFlower(float totalFlower) {
        this.totalFlower = totalFlower;
    }

    public String getMaxShareFlower() {
        return maxShareFlower;
    }

    public void setMaxShareFlower(String maxShareFlower) {
        this.maxShareFlower = maxShareFlower;
    }

    @SerializedName("is_buy")
    private boolean isBuy;
    @SerializedName("is_invest")
    private int isInvest;
    @SerializedName("user_consume")
    private int userConsume;
    @SerializedName("wild_flower")
    private int wildFlower;
    @SerializedName("flower_unlock")
    private String flowerUnlock;
    @SerializedName("run_time")
    private String runTime;
    /**
     * A float, unlike the int wildFlower, so fractional totals are kept.
     */
    @SerializedName("total_flower")
    private float totalFlower;
    @SerializedName("max_share_flower")
    private String maxShareFlower;
}
