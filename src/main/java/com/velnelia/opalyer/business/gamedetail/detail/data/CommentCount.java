package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A game's comment counts, as comment/v1/comment/get_game_comment_count answers them.
 */
public class CommentCount extends DataBase {
    @SerializedName("all")
    public int all;
    @SerializedName("fine")
    public int fine;
}
