/*
 * Gson model of the get_user_group_list reply: a list of groups, each with id, name, version, mod
 * wid and creation time, all read as strings. list stays null when the reply lacks it;
 * DubbingActivity treats that as no groups and copies a chosen group's fields into a download
 * task.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The user's dubbing groups of a game (get_user_group_list).
 */
public class DubUserGroupData extends DataBase {
    @SerializedName("list")
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends DataBase {
        @SerializedName("group_id")
        public String groupId;
        @SerializedName("group_name")
        public String groupName;
        @SerializedName("group_ver")
        public String groupVer;
        /** The game's dubbing mod. */
        @SerializedName("wid")
        public String wid;
        /** Seconds. */
        @SerializedName("group_time")
        public String createTime;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
