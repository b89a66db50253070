package com.velnelia.opalyer.homepager.guide.simplechannel.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the channel entry of the category tab's lists.
 */
public class SimpleChannelResponse {

    public static class ChannelGroup {

        /**
         * One channel (a tag) as the server names it, "tid" and "tname"; the all-categories page
         * reads the same values through getTid and getTname.
         */
        public static class ChannelInfo {
            @SerializedName("tid")
            private String id;
            @SerializedName("tname")
            private String name;
            private boolean selected;
            private boolean checked;
            private boolean highlighted;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTid() {
                return id;
            }

            public String getTname() {
                return name;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setHighlighted(boolean highlighted) {
                this.highlighted = highlighted;
            }
        }
    }
}
