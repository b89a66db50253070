package com.velnelia.opalyer.business.gamedetail.record.data;

/**
 * The recording and dubbing group a game is played with on the older detail page ("" when
 * none).
 */
public class RecordMessageInfo {
    public String id = "";
    public String groupName = "";
    public String groupId = "";
    public String groupVer = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupVer() {
        return groupVer;
    }

    public void setGroupVer(String groupVer) {
        this.groupVer = groupVer;
    }
}
