/*
 * Describes a group configuration parsed by Gson. It holds the group and story ids, a role count,
 * the gindex, gver and group_ver version strings, a gTime string, and a list of ListBean entries,
 * each naming a role, its wmod, a mod version and URL, and an audio user name. A msg string that
 * is not part of the mapped keys can be set through the constructor. Every check override here
 * only delegates to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DownGroupConfig extends DataBase {

    @SerializedName("gindex")
    private String gindex;
    @SerializedName("storyId")
    private String storyId;
    @SerializedName("roleCount")
    private int roleCount;
    @SerializedName("groupId")
    private String groupId;
    /**
     * gver and groupVer come from two separate keys, "gver" and "group_ver", and are not linked by
     * this class.
     */
    @SerializedName("gver")
    private String gver;
    @SerializedName("group_ver")
    private String groupVer;
    /**
     * The accessors for this field are getGTime and setGTime.
     */
    @SerializedName("gTime")
    private String gTime;

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * msg has no SerializedName, so Gson would match it to a key named "msg". The "" default
     * applies only to objects built through the constructor.
     */
    public String msg = "";

    /**
     * This is the only constructor, so without a registered InstanceCreator Gson builds instances
     * without running it or the field initializers. In that case msg stays null unless the JSON
     * supplies it.
     */
    public DownGroupConfig(String msg)
    {
        this.msg = msg;
    }

    @Override
    public void check() {
        super.check();
    }

    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public int getRoleCount() {
        return roleCount;
    }

    public void setRoleCount(int roleCount) {
        this.roleCount = roleCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGver() {
        return gver;
    }

    public void setGver(String gver) {
        this.gver = gver;
    }

    public String getGroupVer() {
        return groupVer;
    }

    public void setGroupVer(String groupVer) {
        this.groupVer = groupVer;
    }

    public String getGTime() {
        return gTime;
    }

    public void setGTime(String gTime) {
        this.gTime = gTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry per role. The ids, the version and the URL are all strings, so no numeric
     * conversion happens during parsing.
     */
    public static class ListBean extends DataBase {
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("wmodName")
        private String wmodName;
        @SerializedName("modVer")
        private String modVer;
        @SerializedName("roleId")
        private String roleId;
        @SerializedName("wmodId")
        private String wmodId;
        @SerializedName("modUrl")
        private String modUrl;
        @SerializedName("audioUserName")
        private String audioUserName;

        @Override
        public void check() {
            super.check();
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getWmodName() {
            return wmodName;
        }

        public void setWmodName(String wmodName) {
            this.wmodName = wmodName;
        }

        public String getModVer() {
            return modVer;
        }

        public void setModVer(String modVer) {
            this.modVer = modVer;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getWmodId() {
            return wmodId;
        }

        public void setWmodId(String wmodId) {
            this.wmodId = wmodId;
        }

        public String getModUrl() {
            return modUrl;
        }

        public void setModUrl(String modUrl) {
            this.modUrl = modUrl;
        }

        public String getAudioUserName() {
            return audioUserName;
        }

        public void setAudioUserName(String audioUserName) {
            this.audioUserName = audioUserName;
        }


    }
}
