package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.bean;

import java.util.List;

/**
 * One role row of the role rank: the role, its game, its author and its voice clips.
 */
public class RankRoleItem {
    public int rank;
    public int roleId;
    public String roleName;
    public String roleImageUrl;
    public int likeCount;
    public String gameId;
    public String gameName;
    public AuthorInfo author;
    public List<VoiceClip> voices;

    public static class AuthorInfo {
        public String uid;
        public String name;
        public String avatarUrl;
        public String description;
    }

    public static class VoiceClip {
        public String url;
    }
}
