package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * A badge someone wears, as its detail popup (BadgeWearTask) shows it. customHint marks a badge
 * whose popup also offers its game.
 */
public class WearBadgeBean extends DataBase {
    public String description;
    public String getTime;
    public int bType;
    public int gindex;
    public String gName;
    public int receiveStatus;
    public String hrefUrl;
    public String id;
    public String bid;
    public String bLevel;
    public String bName;
    public String smallPic;
    public String bigPic;
    public String bCondition;
    public String conditionDesc;
    public boolean customHint;

    public WearBadgeBean(String description, String getTime, int bType, int gindex, String gName,
                         int receiveStatus, String hrefUrl, String id, String bid, String bLevel,
                         String bName, String smallPic, String bigPic, String bCondition,
                         String conditionDesc, boolean customHint) {
        this.description = description;
        this.getTime = getTime;
        this.bType = bType;
        this.gindex = gindex;
        this.gName = gName;
        this.receiveStatus = receiveStatus;
        this.hrefUrl = hrefUrl;
        this.id = id;
        this.bid = bid;
        this.bLevel = bLevel;
        this.bName = bName;
        this.smallPic = smallPic;
        this.bigPic = bigPic;
        this.bCondition = bCondition;
        this.conditionDesc = conditionDesc;
        this.customHint = customHint;
    }

    /**
     * A worn badge as the server lists it (the keys of the adorn list); a game badge (b_type 2)
     * offers its game.
     */
    public WearBadgeBean(JSONObject json) {
        this(json.optString("description"), json.optString("get_time"), json.optInt("b_type"),
                json.optInt("b_gindex"), json.optString("gname"), 0, json.optString("href_url"),
                json.optString("id"), json.optString("bid"), json.optString("b_level"),
                json.optString("b_name"), json.optString("small_pic"), json.optString("big_pic"),
                json.optString("b_condition"), json.optString("condition_desc"), json.optInt("b_type") == 2);
    }
}
