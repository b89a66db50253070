/*
 * Holds the basic facts of one game as Gson fills them from a game_info response, each field under
 * the JSON name in its SerializedName. Fields are private and read through getters.
 * DetailsNewPresenter passes the whole bean to the view once it parses to a non-null object. Only
 * flower and favorite have setters, so these two values can change on the page without a new
 * request, while the rest stay as the server sent them.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A game's detail as game/v2/gameinfo/game_info answers it, filled by Gson.
 */
public class NewGameDetailBean extends DataBase {
    /**
     * The game's index, which the other detail requests send as gindex.
     */
    @SerializedName("gindex")
    private int gindex;
    @SerializedName("gname")
    private String gname;
    @SerializedName("author_uid")
    private int authorUid;
    @SerializedName("author_uname")
    private String authorUname;
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("description")
    private String description;
    @SerializedName("flower")
    private int flower;
    @SerializedName("play_times")
    private int playTimes;
    @SerializedName("word_num")
    private int wordNum;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("guid")
    private String guid;
    /**
     * Filled from the JSON key is_fav; isFavorite and setFavorite read and change it.
     */
    @SerializedName("is_fav")
    private boolean favorite;
    @SerializedName("version")
    private int version;
    /**
     * A long, so sizes past the int range still parse.
     */
    @SerializedName("size")
    private long size;

    public int getGindex() {
        return gindex;
    }

    public String getGname() {
        return gname;
    }

    public int getAuthorUid() {
        return authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public String getDescription() {
        return description;
    }

    public int getFlower() {
        return flower;
    }

    /**
     * Lets the page raise the shown flower count locally, e.g. after a send.
     */
    public void setFlower(int flower) {
        this.flower = flower;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getWordNum() {
        return wordNum;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }
}
