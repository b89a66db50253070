package com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ScreenTag;

import java.util.List;

/**
 * The all-games tab's sort choices and its filter groups.
 */
public class SortData {
    @SerializedName("sort_tags")
    private List<ScreenTag> sortTags;
    @SerializedName("filters")
    private List<FilterGroup> filterData;

    public List<ScreenTag> getSortTags() {
        return sortTags;
    }

    public List<FilterGroup> getFilterData() {
        return filterData;
    }

    /**
     * One filter: its title and its choices, the first of which is the default.
     */
    public static class FilterGroup {
        @SerializedName("title")
        public String title;
        @SerializedName("options")
        public List<ScreenTag> options;
    }
}
