package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition;

import android.text.TextUtils;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.List;

/**
 * The filters of one rank page. Page types: 1 hot, 2 new, 3 finished games (whole-site lists
 * when there is no channel keyword), 4 investors, 5 peak list by week, 6 and 7 popularity,
 * 8 and 9 likes (7 and 9 are boards), 10 roles. Rank types (the sort): 1 flowers, 2 popularity,
 * 6 shares, 7 comments, 8 likes. Conditions 0-2 are the flower windows and 3-5 the popularity
 * windows (week, month, all time). The investor page names the time range menu and item;
 * the other pages name them startIndex and endIndex.
 */
public class RankFilterParams {
    private static final String[] WINDOWS = {"week", "month", "all"};

    private final int type;
    private final String keyword;
    private int rankType;
    private int page = 1;
    public int listType;
    public boolean noPlayer;
    public boolean finished;
    public boolean weekly = true;
    public boolean monthly;
    public int viewCondition = 0;
    public int heatCondition = 3;
    public List<TimeSelectorItem> circleData;
    public int startIndex;
    public int endIndex;
    public int selectedMenu;
    public int selectedItem;

    public RankFilterParams(int type, String keyword) {
        this.type = type;
        this.keyword = keyword == null ? "" : keyword;
        rankType = isPopularRank() ? 2 : isLikeRank() ? 8 : 1;
        listType = type == 3 ? 1 : type;
    }

    private boolean inChannel() {
        return !TextUtils.isEmpty(keyword);
    }

    public boolean isTotalRank() {
        return !inChannel() && type >= 1 && type <= 3;
    }

    public boolean isGameRank() {
        return inChannel() && (type == 1 || type == 2 || type == 3 || type == 6 || type == 8);
    }

    public boolean isBoardRank() {
        return type == 7 || type == 9;
    }

    public boolean isPopularRank() {
        return type == 6 || type == 7;
    }

    public boolean isLikeRank() {
        return type == 8 || type == 9;
    }

    public boolean isInvestorPeakRank() {
        return type == 4;
    }

    public boolean isInvestRank() {
        return type == 5;
    }

    public boolean isRoleRank() {
        return type == 10;
    }

    /**
     * The two sort buttons of a channel's rank; the whole-site lists pick a condition instead.
     */
    public boolean showFlowerScreen() {
        return inChannel();
    }

    public int getType() {
        return type;
    }

    public String getRankType() {
        return String.valueOf(rankType);
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String[] getConditionNames() {
        return MyApplication.appContext.getResources().getStringArray(R.array.rank_condition_str);
    }

    public int getConditionIndex() {
        return rankType == 2 ? heatCondition : viewCondition;
    }

    /**
     * The flags that narrow the list, joined by commas.
     */
    public String getFilter() {
        String filter = noPlayer ? "no_player" : "";
        if (finished) {
            filter += filter.isEmpty() ? "finished" : ",finished";
        }
        return filter;
    }

    /**
     * The time range: the chosen week of the peak list, week or month for roles, else the
     * condition's window.
     */
    public String getPeriod() {
        if (isInvestRank() || isInvestorPeakRank()) {
            return keyOf(startIndex, endIndex);
        }
        if (isRoleRank()) {
            return monthly ? "month" : "week";
        }
        return WINDOWS[getConditionIndex() % 3];
    }

    public String getPeriodText() {
        return textOf(startIndex, endIndex);
    }

    public int getPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    public void resetPage() {
        page = 1;
    }

    public void setCircleData(List<TimeSelectorItem> circleData) {
        this.circleData = circleData;
    }

    public List<TimeSelectorItem> getTimeItems() {
        return circleData;
    }

    /**
     * Selects the latest period.
     */
    public void initTimeRange() {
        startIndex = lastYear();
        endIndex = lastItem(startIndex);
    }

    public void setTimeData(List<TimeSelectorItem> timeData) {
        circleData = timeData;
    }

    public List<TimeSelectorItem> getTimeMenus() {
        return circleData;
    }

    public void initTimeIndex() {
        selectedMenu = lastYear();
        selectedItem = lastItem(selectedMenu);
    }

    public String getTimeText() {
        return textOf(selectedMenu, selectedItem);
    }

    /**
     * "" until the time ranges are set.
     */
    public String getTimeKey() {
        return keyOf(selectedMenu, selectedItem);
    }

    private int lastYear() {
        return circleData == null ? 0 : Math.max(0, circleData.size() - 1);
    }

    private int lastItem(int year) {
        TimeSelectorItem.DateSelectorItem[] items = itemsOf(year);
        return Math.max(0, items.length - 1);
    }

    private TimeSelectorItem.DateSelectorItem[] itemsOf(int year) {
        if (circleData == null || year < 0 || year >= circleData.size() || circleData.get(year).months == null) {
            return new TimeSelectorItem.DateSelectorItem[0];
        }
        return circleData.get(year).months.toArray(new TimeSelectorItem.DateSelectorItem[0]);
    }

    private String keyOf(int year, int item) {
        TimeSelectorItem.DateSelectorItem[] items = itemsOf(year);
        return item >= 0 && item < items.length ? items[item].key : "";
    }

    private String textOf(int year, int item) {
        TimeSelectorItem.DateSelectorItem[] items = itemsOf(year);
        return item >= 0 && item < items.length ? circleData.get(year).label + " " + items[item].label : "";
    }
}
