package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the classic or complete editor picks with its paging state.
 */
public class EditorBatch extends DataBase {
    @SerializedName("entry")
    public EditorEntry entry;
    @SerializedName("games")
    public List<GameEntry> games;

    /**
     * Makes games a list (empty when the answer had none).
     */
    public void prepare() {
        if (games == null) {
            games = new ArrayList<>();
        }
    }
}
