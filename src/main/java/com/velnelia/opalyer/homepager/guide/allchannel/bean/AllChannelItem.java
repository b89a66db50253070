/*
 * A row model for a mixed list. The constructor used decides which one payload a row carries:
 * nothing, a title, a second-level channel, a tag with its column, or a recent-channel list. The
 * other fields stay null or 0. type travels with every row so an adapter can pick the view, and
 * getType and getItemType return the same value.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.bean;

import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse.ChannelGroup.ChannelItem;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse.ChannelGroup.ChannelTag;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.List;

/**
 * One row of the all-categories list: a title, a second-level channel (or a group of tags), a tag
 * cell in column 1 to 3, the recent channels, or the blank footer. The type is the adapter's view
 * type.
 */
public class AllChannelItem {
    private int type;
    private String title;
    private ChannelItem secondItem;
    private ChannelTag tag;
    /**
     * Set only by the tag constructor; rows built any other way read 0.
     */
    private int columnIndex;
    private List<ChannelInfo> recentList;
    private String groupName;

    public AllChannelItem(int type) {
        this.type = type;
    }

    public AllChannelItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public AllChannelItem(ChannelItem secondItem, int type) {
        this.secondItem = secondItem;
        this.type = type;
    }

    public AllChannelItem(ChannelTag tag, int type, int columnIndex) {
        this.tag = tag;
        this.type = type;
        this.columnIndex = columnIndex;
    }

    /**
     * A bare null passed to a two-argument constructor does not compile, because the String,
     * ChannelItem and List overloads all accept it; it needs a cast.
     */
    public AllChannelItem(List<ChannelInfo> recentList, int type) {
        this.recentList = recentList;
        this.type = type;
    }

    /**
     * Returns this so it can be chained, e.g. new AllChannelItem(title, type).setGroupName(name).
     */
    public AllChannelItem setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getType() {
        return type;
    }

    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ChannelItem getSecondItem() {
        return secondItem;
    }

    public ChannelTag getTag() {
        return tag;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public List<ChannelInfo> getRecentList() {
        return recentList;
    }
}
