/*
 * Gson reads the server's games array into this object; the list is null when the reply has no
 * such field.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of a classic level's games.
 */
public class DClassicalGame extends DataBase {
    @SerializedName("games")
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }
}
