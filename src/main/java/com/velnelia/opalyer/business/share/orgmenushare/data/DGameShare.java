/*
 * Reads share progress and reward figures from a JSON response in the constructor: the share count
 * and rewards come from the "integral_flower_info" object, and the maximum-flower figures come
 * from the "share_max" object.
 */
package com.velnelia.opalyer.business.share.orgmenushare.data;

import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class DGameShare extends DataBase {
    public int shareNum;//已完成分享数
    public int wildFlowerCount;//奖励野花
    public int integralCount;//奖励积分
    public int maxFlower;//最大可获得鲜花
    public String getmax = "0";//是否可领取最大鲜花

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public DGameShare(JSONObject jsonObject) {
        try {
            // If either nested object is absent, the next call on it throws and the catch logs it,
            // so fields not yet set keep their defaults, such as maxFlower staying 0 and getmax
            // staying "0".
            JSONObject dataObject = jsonObject.optJSONObject("integral_flower_info");
            shareNum = dataObject.optInt("share_num");
            wildFlowerCount = dataObject.optInt("wild_flower_count");
            integralCount = dataObject.optInt("integral_count");
            JSONObject maxObject = jsonObject.optJSONObject("share_max");
            maxFlower = maxObject.optInt("maxFlower");
            getmax = maxObject.optString("getmax");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
