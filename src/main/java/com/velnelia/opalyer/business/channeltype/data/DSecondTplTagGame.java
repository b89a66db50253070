/*
 * Gson model for one page of a channel's games. Each game carries its identity, display data,
 * counts, disclaimer and a list of fine comments, all read-only except the disclaimer and comment
 * text. The public ...Small fields have no Gson key, so they are never filled from the answer and
 * stay null until they are set.
 */
package com.velnelia.opalyer.business.channeltype.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of a channel's games on the game-list page, with each game's disclaimer and up to two
 * fine comments.
 */
public class DSecondTplTagGame extends DataBase {
    /**
     * Null when the answer has no games key.
     */
    @SerializedName("games")
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }

    public static class GamesBean extends DataBase {
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("real_thumb")
        private String realThumb;
        @SerializedName("author_uname")
        private String authorUname;
        /**
         * word_sum and flower are longs that stay 0 when the answer leaves them out.
         */
        @SerializedName("word_sum")
        private long wordSum;
        @SerializedName("flower")
        private long flower;
        @SerializedName("disclaimer_name")
        private String disclaimerName;
        @SerializedName("disclaimer")
        private String disclaimer;
        /**
         * Null if the game has no fine_comment key.
         */
        @SerializedName("fine_comment")
        private List<FineCommentBean> fineComment;
        /**
         * The shortened disclaimer the list shows while collapsed.
         */
        public String disclaimerSmall;

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getRealThumb() {
            return realThumb;
        }

        public String getAuthorUname() {
            return authorUname;
        }

        public long getWordSum() {
            return wordSum;
        }

        public long getFlower() {
            return flower;
        }

        public String getDisclaimerName() {
            return disclaimerName;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        /**
         * Replaces the server's disclaimer on this object. The collapsed text is kept apart in
         * disclaimerSmall.
         */
        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public List<FineCommentBean> getFineComment() {
            return fineComment;
        }

        public static class FineCommentBean extends DataBase {
            @SerializedName("username")
            private String username;
            @SerializedName("user_level")
            private String userLevel;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("comment")
            private String comment;
            /**
             * The shortened comment the list shows while collapsed.
             */
            public String fineCommentSmall;

            public String getUsername() {
                return username;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getComment() {
                return comment;
            }

            /**
             * Replaces the comment text on this object. The collapsed version is kept apart in
             * fineCommentSmall.
             */
            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
