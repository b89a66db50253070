package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel hall's recommendation: the top adverts, the hot and new sections, the bottom
 * games and a promotion.
 */
public class RecommendData extends DataBase {
    @SerializedName("top_list")
    public List<NiceChoiceItem> topList = new ArrayList<>();
    @SerializedName("hot")
    public Section hotSection = new Section();
    @SerializedName("new")
    public Section newSection = new Section();
    @SerializedName("bottom_list")
    public List<GameEntry> bottomItems = new ArrayList<>();
    @SerializedName("bottom_title")
    public String bottomTitle = "";
    @SerializedName("bottom_sub_title")
    public String bottomSubTitle = "";
    @SerializedName("promotion")
    public NiceChoiceItem promotion;

    /**
     * A titled list of games; pager.page is the page a further load asks for.
     */
    public static class Section extends DataBase {
        @SerializedName("title")
        public String title = "";
        @SerializedName("sub_title")
        public String subTitle = "";
        @SerializedName("list")
        public List<GameEntry> games = new ArrayList<>();
        public transient EditorEntry pager = new EditorEntry();
        public transient List<GameEntry> items = new ArrayList<>();

        /**
         * items becomes the section's games, each game once.
         */
        public void buildItems() {
            items = new ArrayList<>();
            if (games != null) {
                for (GameEntry game : games) {
                    if (!items.contains(game)) {
                        items.add(game);
                    }
                }
            }
        }
    }
}
