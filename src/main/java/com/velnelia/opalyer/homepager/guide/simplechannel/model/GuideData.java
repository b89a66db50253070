/*
 * Gson model of the hot categories. The list key holds a content object with the left fixed
 * channels, which carry an icon URL, and the right channels to explore as ChannelInfo. getContent
 * and its list getters never return null: a missing object or list yields a new empty one, which
 * is not stored back.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot categories from get_channel_summary: the fixed channels ("left") and the channels to
 * explore ("right"). A missing list reads as empty.
 */
public class GuideData extends DataBase {
    /**
     * The JSON key list maps to an object here, not to an array.
     */
    @SerializedName("list")
    private GuideContent content;

    public GuideContent getContent() {
        return content == null ? new GuideContent() : content;
    }

    public static class GuideContent extends DataBase {
        @SerializedName("left")
        private List<FixedChannel> fixedChannels;
        /**
         * Right entries are parsed by ChannelInfo's own tid and tname keys, so they carry no icon.
         */
        @SerializedName("right")
        private List<ChannelInfo> exploreChannels;

        public List<FixedChannel> getFixedChannels() {
            return fixedChannels == null ? new ArrayList<FixedChannel>() : fixedChannels;
        }

        public List<ChannelInfo> getExploreChannels() {
            return exploreChannels == null ? new ArrayList<ChannelInfo>() : exploreChannels;
        }

        public static class FixedChannel extends DataBase {
            @SerializedName("tid")
            private String id;
            @SerializedName("tname")
            private String name;
            /**
             * May be absent; the icon grid then shows no image for that channel.
             */
            @SerializedName("icon_url")
            private String iconUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
