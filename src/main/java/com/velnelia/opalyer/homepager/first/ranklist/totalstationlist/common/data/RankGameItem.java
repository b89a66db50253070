package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data;

/**
 * One game row of a rank list. Counts come as text; the peak list adds the game's rank in the
 * chosen week (rankNumber), its best rank (rankPosition) and its weeks on the list (weeklyFlowers).
 */
public class RankGameItem {
    public String gameId;
    public String gameName;
    public String author;
    public String coverUrl;
    public String tag;
    public String flowerCount;
    public String popularity;
    public String commentCount;
    public String praiseCount;
    public int shareCount;
    public long wordCount;
    public int rankNumber;
    public int rankPosition;
    public int weeklyFlowers;
    public boolean isFinished;
    public boolean isRecommended;
    public boolean isClassic;
    public boolean isNew;
    public boolean rankUp;

    public String getTagLabel() {
        return tag;
    }
}
