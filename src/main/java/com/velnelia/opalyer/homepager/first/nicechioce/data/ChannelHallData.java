/*
 * Collects the channel hall's parts in one holder. Lists and the three sections start empty, so
 * views can iterate them before any answer arrives. The single objects gameExtra, homeConfig,
 * promotion, topicData, videoData, rankData and the three boards stay null until assigned.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.velnelia.opalyer.homepager.first.newchannelhall.data.GameSection;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.MasterBoardData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.RankData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.TopicData;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.VideoData;
import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.TagItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Everything the channel hall shows, filled part by part as its answers arrive.
 */
public class ChannelHallData {
    public List<CatalogItem> channelList = new ArrayList<>();
    public List<GameEntry> gameList = new ArrayList<>();
    /**
     * Same free-zone shape as the feed's first screen (TypeData.types); null until set.
     */
    public TypeData.FreeZone gameExtra;
    public List<NiceChoiceItem> bannerList = new ArrayList<>();
    /**
     * Null until set; readers must check before looking up keys.
     */
    public Map<String, String> homeConfig;
    public List<TagItem> tagList = new ArrayList<>();
    public List<GameEntry> headerInfo = new ArrayList<>();
    public GameSection gameSection = new GameSection();
    public List<NiceChoiceItem> topList = new ArrayList<>();
    /**
     * Each section starts with its own EditorEntry pager at page 1, so further loads of hot, new
     * and bottom games page independently.
     */
    public RecommendData.Section hotSection = new RecommendData.Section();
    public RecommendData.Section newSection = new RecommendData.Section();
    public RecommendData.Section bottomSection = new RecommendData.Section();
    /**
     * Null until an answer carries one.
     */
    public NiceChoiceItem promotion;
    public List<GameEntry> extraChannels = new ArrayList<>();
    public TopicData topicData;
    public VideoData videoData;
    public RankData rankData;
    public MasterBoardData boardA;
    public MasterBoardData boardB;
    public MasterBoardData boardC;
}
