/*
 * Holds one badge as Gson fills it from a game_badge response, under the JSON names given in each
 * SerializedName. BadgeExchangeDialog reads the name, description, condition value and receive
 * status to build its dialog. It also sends id and bLevel back to the server when claiming. The
 * one setter lets the page change the status locally without reloading the list.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * One badge of a game. receiveStatus: 1 can be received, -1 received, -2 not yet reached, -4
 * over. bCondition "3" means the condition value is paid from the user's money; flower is what
 * the user has sent to the game so far.
 */
public class GameBadgeList extends DataBase {
    @SerializedName("id")
    public String id;
    @SerializedName("b_name")
    public String bName;
    @SerializedName("big_pic")
    public String bigPic;
    @SerializedName("small_pic")
    public String smallPic;
    @SerializedName("description")
    public String description;
    @SerializedName("use_receive_date")
    public String useReceiveDate;
    /**
     * Decides which button the badge dialog offers: 1 gives a receive button, -2 a send-flower
     * button, and any other value only cancel.
     */
    @SerializedName("receive_status")
    public int receiveStatus;
    @SerializedName("b_condition")
    public String bCondition;
    /**
     * Shown after the consume label in the badge dialog's text.
     */
    @SerializedName("condition_value")
    public int conditionValue;
    @SerializedName("condition_desc")
    public String conditionDesc;
    @SerializedName("b_level")
    public String bLevel;
    @SerializedName("flower")
    public int flower;
    @SerializedName("receive_type")
    public int receiveType;
    @SerializedName("receive_stime")
    public String receiveStime;
    @SerializedName("receive_etime")
    public String receiveEtime;

    /**
     * Returns the id field, which the claim request sends as b_id.
     */
    public String getBid() {
        return id;
    }

    public String getbName() {
        return bName;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getDescription() {
        return description;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * Lets the page update a badge in place, e.g. after a successful claim, without a new request.
     */
    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getbCondition() {
        return bCondition;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    /**
     * Sent as b_level in the claim request, next to the id.
     */
    public String getbLevel() {
        return bLevel;
    }

    public int getFlower() {
        return flower;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public String getReceiveStime() {
        return receiveStime;
    }

    public String getReceiveEtime() {
        return receiveEtime;
    }
}
