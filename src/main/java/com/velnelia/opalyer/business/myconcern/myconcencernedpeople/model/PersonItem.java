/*
 * Gson model for one user in the following or followers lists, with private fields read through
 * getters and a follow status the list code can update in place. Badge data nests in BadgeInfo and
 * Badge, which FollowAction reads to open a game or a page.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user in a following or followers list. followStatus: 1 followed by me, 4 mutual, 101 not
 * followed by me.
 */
public class PersonItem {
    @SerializedName("uid")
    private String uid;
    @SerializedName("uname")
    private String nickname = "";
    @SerializedName("username")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * Defaults to "0" when the response omits the key.
     */
    @SerializedName("vip_level")
    private String vipLevel = "0";
    @SerializedName("level")
    private String level;
    @SerializedName("played_count")
    private int playedCount;
    @SerializedName("sent_count")
    private int sentCount;
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("badge_info")
    private BadgeInfo badgeInfo;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getLevel() {
        return level;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public int getSentCount() {
        return sentCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Returns the same field as getFollowStatus; setFollowState below writes that field, so both
     * getters see the change.
     */
    public int getFollowState() {
        return followStatus;
    }

    public void setFollowState(int followState) {
        followStatus = followState;
    }

    /**
     * May be null; FollowAction returns without acting when it is.
     */
    public BadgeInfo getBadgeInfo() {
        return badgeInfo;
    }

    /**
     * The badges the user wears; either may be null.
     */
    public static class BadgeInfo {
        @SerializedName("official_badge")
        private Badge officialBadge;
        @SerializedName("game_badge")
        private Badge gameBadge;

        public Badge getOfficialBadge() {
            return officialBadge;
        }

        public Badge getGameBadge() {
            return gameBadge;
        }
    }

    /**
     * A worn badge: its icon and what it links to (a game, or a page).
     */
    public static class Badge {
        @SerializedName("icon_url")
        private String iconUrl;
        /**
         * FollowAction opens the game when gindex is above 0, and falls back to hrefUrl only when
         * gindex is 0 or below and hrefUrl is not empty.
         */
        @SerializedName("gindex")
        public int gindex;
        @SerializedName("gname")
        public String gname;
        @SerializedName("href_url")
        public String hrefUrl;

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
