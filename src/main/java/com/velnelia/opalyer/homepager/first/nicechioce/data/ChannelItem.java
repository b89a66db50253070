package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.velnelia.opalyer.homepager.first.hall.data.CustomData;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel row of the feed: the channel and its two game lists with their paging.
 */
public class ChannelItem {
    public CustomData customData;
    public int typeId;
    public List<GameEntry> editorGames = new ArrayList<>();
    public EditorEntry editorEntry = new EditorEntry();
    public int editorDone;
    public List<GameEntry> allGames = new ArrayList<>();
    public EditorEntry allEntry = new EditorEntry();
    public int allDone;
}
