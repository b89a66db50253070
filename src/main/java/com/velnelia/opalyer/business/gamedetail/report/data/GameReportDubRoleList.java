/*
 * Gson model of the role-list reply that GameReportPresenter requests per dubbing group and page.
 * Each entry holds a role id, a name and a recommended wmod, all strings, read through getters.
 * list stays null when the reply lacks it.
 */
package com.velnelia.opalyer.business.gamedetail.report.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The roles of a game's dubbing group that can be reported, with the dubbing (wmod) of each.
 */
public class GameReportDubRoleList extends DataBase {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends DataBase {
        @SerializedName("role_id")
        private String roleId;
        @SerializedName("name")
        private String name;
        @SerializedName("recommend_wmod")
        private String recommendWmod;

        public String getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public String getRecommendWmod() {
            return recommendWmod;
        }
    }
}
