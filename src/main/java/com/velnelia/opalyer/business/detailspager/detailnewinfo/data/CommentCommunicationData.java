package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A game's comment counts, as comment/v1/comment/get_game_comment_count answers them.
 */
public class CommentCommunicationData extends DataBase {
    @SerializedName("all")
    public int count;
    @SerializedName("fine")
    public int fineCount;
}
