/*
 * Holds the games that the older all-games tab asks for by id. Each SerializedName annotation
 * binds a field to its JSON key in the reply, and the private fields are read only through the
 * getters. ChannelAllPresenter.requestGamesInfo passes the games list to its view unchanged.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The older all-games tab's games, looked up by their ids.
 */
public class DGamesInfo {
    /**
     * The list from the reply is left as it is, and a null is handed on unchanged to
     * ChannelAllView.onGamesLoaded.
     */
    @SerializedName("games")
    public List<GamesBean> games;

    public static class GamesBean {
        @SerializedName("gindex")
        private int gindex;
        @SerializedName("name")
        private String name;
        @SerializedName("title")
        private String title;
        @SerializedName("author_name")
        private String authorName;
        /**
         * Read as a long, like word_num, so counts beyond the int range still fit.
         */
        @SerializedName("flower")
        private long flower;
        @SerializedName("word_num")
        private long wordNum;

        public int getGindex() {
            return gindex;
        }

        public String getName() {
            return name;
        }

        /**
         * The cover image's address.
         */
        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public long getFlower() {
            return flower;
        }

        public long getWordNum() {
            return wordNum;
        }
    }
}
