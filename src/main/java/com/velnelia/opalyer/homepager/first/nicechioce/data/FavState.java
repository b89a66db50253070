package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the feed shows, filled part by part as the screens of the feed arrive.
 */
public class FavState {
    public List<NiceChoiceItem> slides = new ArrayList<>();
    public List<GameEntry> recordGames = new ArrayList<>();
    public List<CatalogItem> ranks = new ArrayList<>();
    public List<GameEntry> games = new ArrayList<>();
    public TypeData.FreeZone types;
    public List<GameEntry> recommends = new ArrayList<>();
    public List<TagItem> specials = new ArrayList<>();
    public List<NiceChoiceItem> adverts = new ArrayList<>();
    public EditorBatch classicBatch;
    public EditorBatch completeBatch;
    public Rank rank = new Rank();
    public List<NiceChoiceTag> activities = new ArrayList<>();
    public List<GameEntry> moreGames = new ArrayList<>();

    /**
     * The rank row: its games and the page its "more" opens.
     */
    public static class Rank {
        public List<GameEntry> rankList = new ArrayList<>();
        public String rankMore = "";
    }
}
