/*
 * Builds a studio member record from a JSONObject. It reads ids, names, the image and the levels
 * with optString, and the role count with optInt, which gives 0 when the key is missing.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

import org.json.JSONObject;

public class DetailsNewStudioInfo extends  DataBase {

    public String uid;

    public int roleNum;

    public String role;

    public String userImg;

    public String uname;

    public String authorLevel;

    public String user_level;

    /**
     * There is no null check here, and the fields start null. A null argument makes the first
     * optString call throw, the catch prints the error, and every field stays null.
     */
    public DetailsNewStudioInfo(JSONObject objectJsonObject) {
        try {
            uid = objectJsonObject.optString("uid");
            roleNum = objectJsonObject.optInt("role_num");
            role = objectJsonObject.optString("role");
            userImg = objectJsonObject.optString("user_img");
            uname = objectJsonObject.optString("uname");
            authorLevel = objectJsonObject.optString("author_level");
            user_level = objectJsonObject.optString("user_level");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
