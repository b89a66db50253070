/*
 * Builds a user profile from an org.json object by copying each key into a public field with the
 * opt getters. A missing key therefore gives "" for strings and 0 for numbers instead of throwing.
 * The fav_list array becomes a list of ints, and entries that cannot be read as ints are skipped.
 * The whole body runs inside one try, so a failure leaves any fields not yet set at their Java
 * defaults.
 */
package com.velnelia.opalyer.Data.Login.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoData {
    public UserInfoData(JSONObject data) {
        // With a null data the first opt call throws and is caught below, and every field,
        // fav_list included, stays null or 0.
        try {

            this.uid = data.optString("uid");
            this.uname = data.optString("uname");
            this.vip_level = data.optString("vip_level");
            this.temp_vip_level = data.optString("temp_vip_level");
            this.temp_vip_end_time = data.optString("temp_vip_end_time");
            this.user_level = data.optString("user_level");
            this.user_exp = data.optString("user_exp");
            this.super_title = data.optString("super_title");

            this.status = data.optString("status");
            this.author_level = data.optString("author_level");
            this.client_type = data.optString("client_type");
            // optInt converts a numeric string such as "3" to 3, and gives 0 for a missing or
            // non-numeric value.
            this.user_level_dsp = data.optInt("user_level_dsp");
            this.flowerbas_timeline = data.optLong("flowerbas_timeline");
            this.editor_flag = data.optString("editor_flag");
            this.org_encode_sub_array_key = data.optString("org_encode_sub_array_key");
            this.username = data.optString("username");
            this.email = data.optString("email");
            this.client_flag = data.optInt("client_flag");
            this.client_vip_timeline = data.optString("client_vip_timeline");
            this.puppet = data.optInt("puppet");
            this.coin3 = data.optInt("coin3");
            this.coin4 = data.optInt("coin4");
            this.avatar = data.optString("avatar");
            this.author_flag = data.optString("author_flag");
            this.silver_vip = data.optString("silver_vip");
            this.client_vip = data.optInt("client_vip");
            this.rest_flower = data.optString("rest_flower");
            this.rest_rainbow = data.optInt("rest_rainbow");
            this.flowerbasket_rest = data.optInt("flowerbasket_rest");
            // Created before the array is read, so fav_list is an empty list rather than null when
            // the response has no fav_list key.
            this.fav_list = new ArrayList<>();
            this.userHp = data.optInt("user_hp");
            this.userMaxHp = data.optInt("user_max_hp");
            this.qinVipTimeline = data.optInt("qin_vip_timeline");
            this.qinVipDay = data.optInt("qin_vip_day");

            // optJSONArray gives null when the key is missing or holds something other than an
            // array, which leaves the list empty.
            JSONArray array = data.optJSONArray("fav_list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // An element that cannot be read as an int throws JSONException and is
                        // logged and skipped, so the list can be shorter than the array and later
                        // positions shift.
                        fav_list.add(array.getInt(i));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 用户id
     */
    public String uid;
    public String uname;
    /**
     * VIP等级
     */
    public String vip_level;
    public String temp_vip_level;
    public String temp_vip_end_time;
    public String user_level;
    /** 经验值 */
    public String user_exp;
    /** 用户头衔 */
    public String super_title;
    public String status;
    public String author_level;
    public String client_type;
    public int user_level_dsp;
    /**
     * Read with optLong, unlike the int counters, so values past the int range are not truncated.
     */
    public long flowerbas_timeline;
    public String editor_flag;
    public String org_encode_sub_array_key;
    public String username;
    public String email;
    public int client_flag;
    public String client_vip_timeline;
    public int puppet;
    public int coin3;
    public int coin4;
    /**
     * 头像
     */
    public String avatar;
    public String author_flag;
    public String silver_vip;
    public int client_vip;
    /**
     * 鲜花
     */
    public String rest_flower;
    /**
     * 彩虹
     */
    public int rest_rainbow;
    public int flowerbasket_rest;
    public List<Integer> fav_list;
    public int userHp;
    public int userMaxHp;
    public int qinVipTimeline;
    public int qinVipDay;
}
