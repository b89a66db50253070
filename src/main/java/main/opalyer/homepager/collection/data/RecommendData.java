package main.opalyer.homepager.collection.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;

import java.util.List;

/** The bean of the games recommended under a short collection. */
public class RecommendData {
    @SerializedName("games")
    public List<MyGameData> games;
}
