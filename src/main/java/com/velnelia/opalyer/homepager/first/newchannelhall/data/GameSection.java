package com.velnelia.opalyer.homepager.first.newchannelhall.data;

import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;

import java.util.List;

/**
 * The hall's game row: the first screen's editor picks and its free zone.
 */
public class GameSection {
    public List<GameEntry> gameList;
    public TypeData.FreeZone gameExtra;
}
