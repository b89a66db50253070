/*
 * Gson model for one page of the browse-history list: the total count of entries and the entries
 * on this page.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of the games the user has looked at, the last first; count is the whole list's size.
 */
public class BrowseGameData extends DataBase {
    /**
     * The size of the whole list across all pages; the pager stops paging once its rows reach
     * this.
     */
    @SerializedName("count")
    public int count;
    /**
     * Null when the key is absent; the pager treats that as an empty page.
     */
    @SerializedName("games")
    public List<BrowseGameItem> games;

    public static class BrowseGameItem {
        @SerializedName("complete_flag")
        public int completeFlag;
        /**
         * The game index as text; the pager parses it to an int before playing the game.
         */
        @SerializedName("gindex")
        private String gameId;
        @SerializedName("name")
        private String gameName;
        /**
         * Read from the JSON key title; the pager passes it to the player dialog as the game's
         * picture.
         */
        @SerializedName("title")
        private String thumbUrl;
        @SerializedName("author_name")
        private String authorName;
        /**
         * Passed to H5PlayerDialog when the game is played without being downloaded.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("play_time")
        private String playTime;
        @SerializedName("play_time_unit")
        private String playTimeUnit;
        @SerializedName("flower")
        private int flowerCount;
        /** Seconds since 1970, as text. */
        @SerializedName("update_time")
        private String updateTime;

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getVersion() {
            return version;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getPlayTimeUnit() {
            return playTimeUnit;
        }

        public int getFlowerCount() {
            return flowerCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
