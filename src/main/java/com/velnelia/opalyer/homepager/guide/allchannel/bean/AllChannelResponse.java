/*
 * Gson models for the all-categories answer: a list of groups, each with a title, second-level
 * channel items and tags, and each item holding third-level sub items. Gson fills the fields
 * through their SerializedName keys, so renaming a Java field is harmless but changing a key
 * breaks parsing. When a list field is null, its getter returns a new empty ArrayList, so callers
 * can iterate without a null check. Items added to that empty list are lost, because it is not
 * stored back.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.bean;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * All categories ("groups" of get_channel_summary): each group has a title, its second-level
 * channels (each with third-level ones) and its common tags. A missing list reads as empty.
 */
public class AllChannelResponse extends DataBase {
    /**
     * Left null when the JSON has no groups key; getGroups hides that.
     */
    @SerializedName("groups")
    private List<ChannelGroup> groups;

    public List<ChannelGroup> getGroups() {
        // A null field yields a fresh list on each call, so two calls return different objects.
        return groups == null ? new ArrayList<ChannelGroup>() : groups;
    }

    public static class ChannelGroup extends DataBase {
        @SerializedName("title")
        private String title;
        @SerializedName("sub_items")
        private List<ChannelItem> subItems;
        @SerializedName("tags")
        private List<ChannelTag> tags;

        public String getTitle() {
            return title;
        }

        public List<ChannelItem> getSubItems() {
            return subItems == null ? new ArrayList<ChannelItem>() : subItems;
        }

        public List<ChannelTag> getTags() {
            return tags == null ? new ArrayList<ChannelTag>() : tags;
        }

        /**
         * A second-level channel; its third-level channels are its sub items.
         */
        public static class ChannelItem extends DataBase {
            /**
             * The server's tid maps to id and its tname to name; getId and getName return them.
             */
            @SerializedName("tid")
            private String id;
            @SerializedName("tname")
            private String name;
            /**
             * Colours are kept as the server's raw strings and are not parsed here.
             */
            @SerializedName("background_color")
            private String backgroundColor;
            @SerializedName("text_color")
            private String textColor;
            /**
             * A missing key leaves these booleans at Java's default, false.
             */
            @SerializedName("is_new")
            private boolean isNew;
            @SerializedName("is_hot")
            private boolean isHot;
            @SerializedName("sub_items")
            private List<ChannelSubItem> subItems;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getTextColor() {
                return textColor;
            }

            public boolean isNew() {
                return isNew;
            }

            public boolean isHot() {
                return isHot;
            }

            public List<ChannelSubItem> getSubItems() {
                return subItems == null ? new ArrayList<ChannelSubItem>() : subItems;
            }

            /**
             * Stores null as given; getSubItems still reads it back as an empty list.
             */
            public void setSubItems(List<ChannelSubItem> subItems) {
                this.subItems = subItems;
            }

            /**
             * A third-level channel that carries both a display name and a tname.
             * AllChannelThirdAdapter shows the name but reports tagId when the item is tapped.
             */
            public static class ChannelSubItem extends DataBase {
                @SerializedName("name")
                private String name;
                @SerializedName("icon")
                private String icon;
                @SerializedName("type_id")
                private String typeId;
                @SerializedName("description")
                private String description;
                @SerializedName("tid")
                private String tagId;
                @SerializedName("tname")
                private String tagName;
                /**
                 * count and sort_index arrive as strings and are kept unparsed, so any ordering by
                 * them must convert first.
                 */
                @SerializedName("count")
                private String count;
                @SerializedName("sort_index")
                private String sortIndex;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setTypeId(String typeId) {
                    this.typeId = typeId;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public void setSortIndex(String sortIndex) {
                    this.sortIndex = sortIndex;
                }
            }
        }

        /**
         * A common tag of a group; getId is the tag id as the list cells read it.
         */
        public static class ChannelTag extends DataBase {
            /**
             * A tag combines a sub item's fields (name, icon, tid, count) with an item's look
             * (colours and the new and hot flags).
             */
            @SerializedName("name")
            private String name;
            @SerializedName("icon")
            private String icon;
            @SerializedName("type_id")
            private String typeId;
            @SerializedName("description")
            private String description;
            @SerializedName("tid")
            private String tagId;
            @SerializedName("tname")
            private String tagName;
            /**
             * As with sub items, these stay raw strings; comparing them as text orders "10" before
             * "9".
             */
            @SerializedName("count")
            private String count;
            @SerializedName("sort_index")
            private String sortIndex;
            @SerializedName("background_color")
            private String backgroundColor;
            @SerializedName("text_color")
            private String textColor;
            /**
             * Absent flags read as false.
             */
            @SerializedName("is_new")
            private boolean isNew;
            @SerializedName("is_hot")
            private boolean isHot;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getDescription() {
                return description;
            }

            public String getTagId() {
                return tagId;
            }

            /**
             * getId and getTagId both return the tid value, so code that reads either one sees the
             * same id.
             */
            public String getId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public String getCount() {
                return count;
            }

            public String getSortIndex() {
                return sortIndex;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getTextColor() {
                return textColor;
            }

            public boolean isNew() {
                return isNew;
            }

            public boolean isHot() {
                return isHot;
            }
        }
    }
}
