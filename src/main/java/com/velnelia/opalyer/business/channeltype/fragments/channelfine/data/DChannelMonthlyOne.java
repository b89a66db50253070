/*
 * Gson model for the section-one response. A list object holds two arrays: images, made of
 * ImagesBean entries, and rec, made of RecBean entries. ImagesBean keeps every field as a String,
 * including weight, status and dates, so the caller must parse any value it uses as a number or
 * date. RecBean holds game data close to GameBean's, but flower and release_word_sum are Strings
 * and it adds five boolean flags. Because it is a separate type, a RecBean cannot be passed where
 * a GameBean is expected. All check and displayAll overrides only call the DataBase versions.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DChannelMonthlyOne extends DataBase {

    /**
     * A single object under "list"; getList returns null if the key is missing.
     */
    @SerializedName("list")
    private ListBean list;


    @Override
    protected void displayAll() {
        super.displayAll();
    }

    @Override
    public void check() {
        super.check();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean extends DataBase {
        /**
         * Null when "images" is missing and empty for an empty JSON array; the order is the order
         * of the response.
         */
        @SerializedName("images")
        private List<ImagesBean> images;
        @SerializedName("rec")
        private List<RecBean> rec;

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        @Override
        public void check() {
            super.check();
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<RecBean> getRec() {
            return rec;
        }

        public void setRec(List<RecBean> rec) {
            this.rec = rec;
        }

        /**
         * One entry of the "images" array. Every field is a String, and each is null when its key
         * is absent.
         */
        public static class ImagesBean extends DataBase {
            @SerializedName("link_url")
            private String linkUrl;
            @SerializedName("ad_id")
            private String adId;
            /**
             * Its JSON key is "tid", the same string that ChannelFineConstant.KEY_TID holds.
             */
            @SerializedName("tid")
            private String tid;
            /**
             * This is a string, so sorting by it compares characters: "10" sorts before "9". Parse
             * the values to numbers before ordering entries by weight.
             */
            @SerializedName("weight")
            private String weight;
            @SerializedName("ad_type")
            private String adType;
            @SerializedName("img_url")
            private String imgUrl;
            @SerializedName("status")
            private String status;
            /**
             * Stored unparsed; a numeric use needs Integer.parseInt or similar, with handling for
             * null and for NumberFormatException.
             */
            @SerializedName("second")
            private String second;
            /**
             * Kept as the raw string the server sends; no date parsing happens here.
             */
            @SerializedName("add_date")
            private String addDate;
            @SerializedName("add_uid")
            private String addUid;

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            @Override
            public void check() {
                super.check();
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getAdType() {
                return adType;
            }

            public void setAdType(String adType) {
                this.adType = adType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public String getAddUid() {
                return addUid;
            }

            public void setAddUid(String addUid) {
                this.addUid = addUid;
            }
        }

        /**
         * One entry of the "rec" array. Its fields resemble GameBean's, but flower and
         * release_word_sum are Strings here, and the class does not implement Parcelable.
         */
        public static class RecBean extends DataBase {
            @SerializedName("gindex")
            private String gindex;
            @SerializedName("gname")
            private String gname;
            @SerializedName("real_thumb")
            private String realThumb;
            @SerializedName("author_uid")
            private String authorUid;
            @SerializedName("weight")
            private String weight;
            @SerializedName("author_uname")
            private String authorUname;
            @SerializedName("flower")
            private String flower;
            /**
             * A String here but an int in GameBean. Turning it into a number needs parsing that
             * handles null and non-numeric text.
             */
            @SerializedName("release_word_sum")
            private String releaseWordSum;
            /**
             * These five flags are primitives, so any missing key reads as false, the same as an
             * explicit false.
             */
            @SerializedName("if_classic")
            private boolean ifClassic;
            @SerializedName("if_fine")
            private boolean ifFine;
            @SerializedName("if_new")
            private boolean ifNew;
            /**
             * The serialized key "if_complate" must match the JSON exactly; any other spelling
             * would leave the flag false on every entry.
             */
            @SerializedName("if_complate")
            private boolean ifComplate;
            @SerializedName("if_update")
            private boolean ifUpdate;

            @Override
            public void check() {
                super.check();
            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            public String getGindex() {
                return gindex;
            }

            public void setGindex(String gindex) {
                this.gindex = gindex;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getAuthorUid() {
                return authorUid;
            }

            public void setAuthorUid(String authorUid) {
                this.authorUid = authorUid;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getAuthorUname() {
                return authorUname;
            }

            public void setAuthorUname(String authorUname) {
                this.authorUname = authorUname;
            }

            public String getRealThumb() {
                return realThumb;
            }

            public void setRealThumb(String realThumb) {
                this.realThumb = realThumb;
            }

            public String getFlower() {
                return flower;
            }

            public void setFlower(String flower) {
                this.flower = flower;
            }

            public String getReleaseWordSum() {
                return releaseWordSum;
            }

            public void setReleaseWordSum(String releaseWordSum) {
                this.releaseWordSum = releaseWordSum;
            }

            /**
             * The getters follow the bean pattern is + field name, which gives isIfClassic and the
             * names that follow.
             */
            public boolean isIfClassic() {
                return ifClassic;
            }

            public void setIfClassic(boolean ifClassic) {
                this.ifClassic = ifClassic;
            }

            public boolean isIfFine() {
                return ifFine;
            }

            public void setIfFine(boolean ifFine) {
                this.ifFine = ifFine;
            }

            public boolean isIfNew() {
                return ifNew;
            }

            public void setIfNew(boolean ifNew) {
                this.ifNew = ifNew;
            }

            public boolean isIfComplate() {
                return ifComplate;
            }

            public void setIfComplate(boolean ifComplate) {
                this.ifComplate = ifComplate;
            }

            public boolean isIfUpdate() {
                return ifUpdate;
            }

            public void setIfUpdate(boolean ifUpdate) {
                this.ifUpdate = ifUpdate;
            }
        }
    }
}
