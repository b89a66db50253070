package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.TagItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The feed's first screen: banners, recently played games, top navigation, editor picks, the
 * free zone, recommendations and category picks.
 */
public class TypeData extends DataBase {
    @SerializedName("slides")
    public List<NiceChoiceItem> slides = new ArrayList<>();
    @SerializedName("record_games")
    public List<GameEntry> recordGames = new ArrayList<>();
    @SerializedName("ranks")
    public List<CatalogItem> ranks = new ArrayList<>();
    @SerializedName("games")
    public List<GameEntry> games = new ArrayList<>();
    @SerializedName("types")
    public FreeZone types;
    @SerializedName("recommends")
    public List<GameEntry> recommends = new ArrayList<>();
    @SerializedName("specials")
    public List<TagItem> specials = new ArrayList<>();
    @SerializedName("home_config")
    public Map<String, String> homeConfig;

    @Override
    public void check() {
        for (GameEntry game : games) {
            game.check();
        }
        super.check();
    }

    /**
     * The free zone: its games open the page linkUrl (title, from) where a free ticket is used.
     */
    public static class FreeZone extends DataBase {
        @SerializedName("title")
        public String title = "";
        @SerializedName("link_url")
        public String linkUrl = "";
        @SerializedName("image")
        public String imageUrl = "";
        @SerializedName("from")
        public String from = "";
        @SerializedName("games")
        public List<GameEntry> games = new ArrayList<>();
    }
}
