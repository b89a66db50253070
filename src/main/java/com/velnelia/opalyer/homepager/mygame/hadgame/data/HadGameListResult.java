/*
 * Gson model for one page of the played-or-bought list: the total count, a share link and the game
 * entries, each with its version as text.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of the games the user has played or bought; count is the whole list's size.
 */
public class HadGameListResult extends DataBase {
    /**
     * The size of the whole list across all pages, not of this page.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * Null when the key is absent.
     */
    @SerializedName("games")
    private List<HadGameInfo> games;

    public int getCount() {
        return count;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<HadGameInfo> getGames() {
        return games;
    }

    /**
     * One game entry; the getters return the fields as Gson read them.
     */
    public static class HadGameInfo {
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("guid")
        private String guid;
        @SerializedName("name")
        private String name;
        /**
         * Read from the JSON key title and returned by getImageUrl.
         */
        @SerializedName("title")
        private String imageUrl;
        @SerializedName("author_name")
        private String authorName;
        @SerializedName("description")
        private String description;
        /**
         * Kept as text here, while the browse-history model reads its version as an int.
         */
        @SerializedName("version")
        private String gameVersion;
        @SerializedName("word_num")
        private int wordNum;
        @SerializedName("size")
        private long size;
        /** Seconds since 1970, as text. */
        @SerializedName("update_time")
        private String updateTime;
        /**
         * isFinished is true only when this is exactly 1.
         */
        @SerializedName("complete_flag")
        private int completeFlag;

        public String getGindex() {
            return gindex;
        }

        public String getGuid() {
            return guid;
        }

        public String getGameName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getDescription() {
            return description;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public int getWordNum() {
            return wordNum;
        }

        public long getSize() {
            return size;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isFinished() {
            return completeFlag == 1;
        }
    }
}
