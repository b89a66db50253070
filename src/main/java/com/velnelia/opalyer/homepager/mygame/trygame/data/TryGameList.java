/*
 * Gson model for the games played online, last tried first. Each entry carries when it was tried,
 * plus two transient fields the screen fills in later: a time difference and its text.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The games the user has played online, the last tried first.
 */
public class TryGameList extends DataBase {
    /**
     * Null when the key is absent.
     */
    @SerializedName("games")
    private List<TryGame> games;

    public List<TryGame> getGames() {
        return games;
    }

    public static class TryGame {
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("name")
        private String name;
        @SerializedName("version")
        private String version;
        @SerializedName("author_name")
        private String authorName;
        @SerializedName("title")
        private String imageUrl;
        @SerializedName("size")
        private long size;
        @SerializedName("word_num")
        private int wordCount;
        @SerializedName("complete_flag")
        private int completeFlag;
        /** When it was last tried, seconds since 1970. */
        @SerializedName("time")
        private long timestamp;
        /**
         * Transient, so Gson neither reads nor writes it; it is set only through
         * setTimeDifference.
         */
        private transient long timeDifference;
        /**
         * Transient as well; it holds the text that getCountdown returns.
         */
        private transient String timeText;

        public String getGindex() {
            return gindex;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getSize() {
            return size;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * True only when complete_flag is exactly 1.
         */
        public boolean isFinished() {
            return completeFlag == 1;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimeDifference(long timeDifference) {
            this.timeDifference = timeDifference;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        /** How long ago it was tried, as setTimeText gave it. */
        public String getCountdown() {
            // Null until setTimeText has been called.
            return timeText;
        }
    }
}
