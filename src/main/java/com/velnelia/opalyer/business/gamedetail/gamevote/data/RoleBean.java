/*
 * Holds one role's vote figures for the red (support) and black (hate) sides, copied straight from
 * an org.json JSONObject whose keys match the SerializedName annotations. RoleVoteBean builds one
 * of these for each element of its role_data array and passes along its allow_black value, which
 * decides whether the black totals and percentages are read. Missing keys fall back to org.json
 * defaults: an empty string for text, 0 for ints and NaN for doubles.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

/**
 * desc:投票单个游戏角色信息
 */

public class RoleBean extends DataBase {

    @SerializedName("role_id")
    public String roleId;

    @SerializedName("red_integrals")
    public String redIntegrals;            //红方当前用户拥有该角色积分

    @SerializedName("red_flowers")
    public String redFlowers;   //红方当前用户拥有该角色鲜花

    @SerializedName("red_integral_tickets")
    public String redIntegralTickets;   //红方当前用户拥有该角色积分票

    @SerializedName("role_name")
    public String roleName;    //角色名字

    @SerializedName("role_remark")
    public String roleRemark;   //角色备注

    @SerializedName("black_integrals")
    public String blackIntegrals;   //黑方当前用户拥有该角色积分

    @SerializedName("black_flowers")
    public String blackFlowers;   //黑方当前用户拥有该角色鲜花

    @SerializedName("black_integral_tickets")
    public String blackIntegralTickets;   //黑方当前用户拥有该角色积分票

    /**
     * Read with optInt, so a missing or non-numeric red_total leaves 0.
     */
    @SerializedName("red_total")
    public int redTotal;   //该角色 红方总票数

    @SerializedName("red_total_flowers")
    public String redTotalFlowers;   //红方鲜花数

    @SerializedName("role_total")
    public int roleTotal;   //该角色总票数

    /**
     * optDouble yields NaN, not 0, when the key is missing, so callers doing arithmetic or
     * formatting on the percentages should expect NaN.
     */
    @SerializedName("red_integral_percent")
    public double redIntegralPercent;  //红方积分占比

    @SerializedName("red_flower_percent")
    public double redFlowerPercent;    //红方鲜花占比

    @SerializedName("black_total")
    public int blackTotal;   //该角色 黑方总票数

    @SerializedName("black_votes_num")
    public int blackVotesNum;   //黑方票数

    @SerializedName("red_votes_num")
    public int redVotesNum;              //红方票数

    @SerializedName("black_total_flowers")
    public String blackTotalFlowers;   //黑方鲜花数

    @SerializedName("black_integral_percent")
    public double blackIntegralPercent; //黑方积分占比

    @SerializedName("black_flower_percent")
    public double blackFlowerPercent; //黑方鲜花占比

    @SerializedName("role_order")
    public String roleOrder;

    @SerializedName("red_flowers_unit")
    public String redFlowersUnit; // 红方鲜花单位

    @SerializedName("red_integrals_unit")
    public String redIntegralsUnit;  //红方积分单位

    /**
     * allowBlack must be non-null because equals is called on it; RoleVoteBean passes an optString
     * result, which is never null. The constructor does not read red_votes_num, black_votes_num,
     * role_order or the two unit keys, so those fields stay null or 0 here.
     */
    public RoleBean(JSONObject object, String allowBlack) {

        roleId = object.optString("role_id");
        redIntegrals = object.optString("red_integrals");
        redFlowers = object.optString("red_flowers");
        redIntegralTickets = object.optString("red_integral_tickets");
        roleName = object.optString("role_name");
        roleRemark = object.optString("role_remark");
        blackIntegrals = object.optString("black_integrals");
        blackFlowers = object.optString("black_flowers");
        blackIntegralTickets = object.optString("black_integral_tickets");
        redTotal = object.optInt("red_total");
        redTotalFlowers = object.optString("red_total_flowers");
        roleTotal = object.optInt("role_total");
        redIntegralPercent = object.optDouble("red_integral_percent");
        redFlowerPercent = object.optDouble("red_flower_percent");

        // 黑方数据只在允许憎恨方时读取
        if (allowBlack.equals("1")) {
            blackTotal = object.optInt("black_total");
            blackTotalFlowers = object.optString("black_total_flowers");
            blackIntegralPercent = object.optDouble("black_integral_percent");
            blackFlowerPercent = object.optDouble("black_flower_percent");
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
