/*
 * Reads only the record_games list of a first-screen answer; the presenter uses it to refresh the
 * recently played row.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The user's recently played games.
 */
public class RecordGameData extends DataBase {
    /**
     * No default, so it stays null when the answer lacks the key.
     */
    @SerializedName("record_games")
    private List<GameEntry> recordGames;

    public List<GameEntry> getRecordGames() {
        return recordGames;
    }
}
