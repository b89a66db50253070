/*
 * Holds the related-works payload that Gson reads: a studio value kept as an int, a link, and two
 * game lists, each with its own count field. The counts are separate from the lists, so nothing
 * here keeps relateGamesCount equal to relateGames.size() or otherGameCount equal to the size of
 * otherGameList.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DetailRelateData extends DataBase{

    @SerializedName("is_studio")
    private int isStudio;
    @SerializedName("link")
    private String link;
    @SerializedName("relate_games_count")
    private int relateGamesCount;


    public int getRelateGamesCount() {
        return relateGamesCount;
    }

    public void setRelateGamesCount(int relateGamesCount) {
        this.relateGamesCount = relateGamesCount;
    }

    public int getOtherGameCount() {
        return otherGameCount;
    }

    public void setOtherGameCount(int otherGameCount) {
        this.otherGameCount = otherGameCount;
    }

    @SerializedName("other_game_count")
    private int otherGameCount;

    public List<RelateGamesBean> getRelateGames() {
        return relateGames;
    }

    public void setRelateGames(List<RelateGamesBean> relateGames) {
        this.relateGames = relateGames;
    }

    public List<RelateGamesBean> getOtherGameList() {
        return otherGameList;
    }

    public void setOtherGameList(List<RelateGamesBean> otherGameList) {
        this.otherGameList = otherGameList;
    }

    @SerializedName("relate_games")
    private List<RelateGamesBean> relateGames;

    @SerializedName("other_game_list")
    private List<RelateGamesBean> otherGameList;

    /**
     * Despite its name, this returns the raw int, so callers compare it against a value rather
     * than testing a boolean. setStudio stores whatever it is given.
     */
    public int isStudio() {
        return isStudio;
    }

    public void setStudio(int studio) {
        isStudio = studio;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
