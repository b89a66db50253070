/*
 * Gson model of the album tags: a list of first-level tags, each with an id, a name and its own
 * list of second-level tags. The positions in these lists are the indices that TagAdapter and
 * SecondTagAdapter pass back on a tap.
 */
package com.velnelia.opalyer.homepager.first.album.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The album tags: first-level tags, each with its second-level tags.
 */
public class DAlbumTags extends DataBase {
    @SerializedName("tags")
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean extends DataBase {
        @SerializedName("tag_id")
        private String tagId;
        @SerializedName("tag_name")
        private String tagName;
        /**
         * The second-level tags of this tag; null when the response leaves the field out.
         */
        @SerializedName("second")
        private List<SecondBean> second;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public List<SecondBean> getSecond() {
            return second;
        }

        public static class SecondBean extends DataBase {
            @SerializedName("tag_id")
            private String tagId;
            @SerializedName("tag_name")
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
