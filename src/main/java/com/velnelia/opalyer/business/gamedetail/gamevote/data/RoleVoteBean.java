/*
 * Holds one game's vote event: its settings (whether points and the hate side are allowed, minimum
 * points and flowers, side names), its status and totals, and a list of RoleBean built from the
 * role_data array. The constructor fills every field it reads from a JSONObject, then creates one
 * RoleBean per array element, passing allowBlack so each role reads black figures only when the
 * event allows a hate side. VoteActivity consumes this object to choose which views to show and to
 * feed the role list adapter.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:投票数据
 */

public class RoleVoteBean extends DataBase {
    @SerializedName("author_id")
    public String authorId;//作者id

    @SerializedName("intro")
    public String intro;//作者推荐介绍

    @SerializedName("allow_integral")
    public String allowIntegral;//是否允许积分

    @SerializedName("min_integral")
    public String minIntegral;//最小投票积分

    @SerializedName("min_flower")
    public String minFlower;//最小投票鲜花

    /**
     * Compared against "1" both here for the roles and in VoteActivity; any other value, including
     * an empty string for a missing key, means no hate side.
     */
    @SerializedName("allow_black")
    public String allowBlack;//是否允许憎恨方

    @SerializedName("black_name")
    public String blackName;//憎恨方名字

    @SerializedName("red_name")
    public String redName;//支持方名字

    @SerializedName("vote_status")
    public String voteStatus;//投票活动状态

    @SerializedName("lock_order")
    public String lockOrder;

    @SerializedName("end_time")
    public String endTime;//投票结束时间

    @SerializedName("vote_id")
    public String voteId;//投票活动id

    @SerializedName("red_role_total")
    public int redRoleTotal;//当前总票数

    @SerializedName("black_role_total")
    public int blackRoleTotal;//憎恨方当前总票数

    /**
     * The int totals use optInt, so missing keys give 0.
     */
    @SerializedName("total")
    public int total;   //总票数

    /**
     * optBoolean gives false when already_end is missing, so an event is treated as still running
     * unless the JSON says otherwise.
     */
    @SerializedName("already_end")
    public boolean alreadyEnd;   //投票是否结束

    @SerializedName("end_day")
    public String endDay;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("update_time")
    public String updateTime;

    /**
     * start_date, create_time, update_time, both coin ids, type and refuce_report are not read by
     * the constructor and keep their Java defaults when the object is built from JSON.
     */
    @SerializedName("flower_coinid")
    public int flowerCoinid;

    @SerializedName("integral_coinid")
    public int integralCoinid;

    @SerializedName("type")
    public String type;

    @SerializedName("refuce_report")
    public String refuceReport;

    /**
     * Created empty at construction, so it is never null even when role_data is missing.
     */
    public List<RoleBean> roleBeanList = new ArrayList<>();

    /**
     * Fields are assigned before the role loop so that allowBlack is already set when it is handed
     * to each RoleBean.
     */
    public RoleVoteBean(JSONObject object)
    {
        authorId          = object.optString("author_id");
        intro             = object.optString("intro");
        allowIntegral     = object.optString("allow_integral");
        minIntegral       = object.optString("min_integral");
        minFlower         = object.optString("min_flower");
        allowBlack        = object.optString("allow_black");
        blackName         = object.optString("black_name");
        redName           = object.optString("red_name");
        voteStatus        = object.optString("vote_status");
        lockOrder         = object.optString("lock_order");
        endTime           = object.optString("end_time");
        voteId            = object.optString("vote_id");
        redRoleTotal      = object.optInt("red_role_total");
        blackRoleTotal    = object.optInt("black_role_total");
        total             = object.optInt("total");
        alreadyEnd        = object.optBoolean("already_end");
         // VoteActivity appends this to the end-time label when the vote has not ended.
         endDay           = object.optString("end_day");


        // role_data is read as an array. optJSONArray gives null otherwise, and the list
        // then stays empty.
        JSONArray array = object.optJSONArray("role_data");
         for (int i=0;array != null && i<array.length();i++)
         {
             // The order of roleBeanList matches the order of the JSON array.
             RoleBean bean = new RoleBean(array.optJSONObject(i),allowBlack);
             roleBeanList.add(bean);
         }
}

    /**
     * Adds nothing beyond DataBase.check.
     */
    @Override
    public void check()
    {
        super.check();
    }
}
