/*
 * Gson model of one page of a tag's albums. The album list has no initial value, so it stays null
 * when the response has no "albums" field. Each album holds its id, name, game count, two images,
 * web address, hot flag and description as strings.
 */
package com.velnelia.opalyer.homepager.first.album.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * One page of a tag's albums. An album opens its web page (imgUrl) and shares its image.
 */
public class DAlbumInfo extends DataBase {
    @SerializedName("albums")
    private List<AlbumsBean> albums;

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    /**
     * The constructor lets code build an album directly, not only through Gson, with the fields in
     * the same order as they are declared.
     */
    public static class AlbumsBean extends DataBase {
        @SerializedName("id")
        private String id;
        @SerializedName("tag_name")
        private String tagName;
        @SerializedName("game_count")
        private String gameCount;
        @SerializedName("image")
        private String image;
        @SerializedName("small_image")
        private String smallImage;
        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("hot")
        private String hot;
        @SerializedName("description")
        private String description;

        /**
         * Every value is stored as given, null included.
         */
        public AlbumsBean(String id, String tagName, String gameCount, String image, String smallImage, String imgUrl,
                          String hot, String description) {
            this.id = id;
            this.tagName = tagName;
            this.gameCount = gameCount;
            this.image = image;
            this.smallImage = smallImage;
            this.imgUrl = imgUrl;
            this.hot = hot;
            this.description = description;
        }

        public String getTagName() {
            return tagName;
        }

        public String getImage() {
            return image;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
