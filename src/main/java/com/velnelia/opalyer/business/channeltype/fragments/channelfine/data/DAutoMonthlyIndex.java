/*
 * Gson model for the month-index response. The top level holds one list object, which carries a
 * cover map string and a monthly object. The monthly object groups four entries (complete, fine,
 * passed and rank), and each entry is built from the same five keys: image, update_time, url,
 * monthly_name and monthly_type. Gson fills every field from JSON by its @SerializedName key, and
 * callers read the values back through the getters. Every class extends DataBase, and each check
 * and displayAll override here only calls the DataBase version, so no class adds checks for its
 * own fields.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class DAutoMonthlyIndex extends DataBase{
    /**
     * Although the key is "list", this maps a single JSON object, not an array, so Gson fails to
     * parse a response that sends an array here. If the key is absent, getList returns null.
     */
    @SerializedName("list")
    private ListBean list;

    /**
     * Returns whatever Gson stored, or null, so a chain such as
     * getList().getMonthly().getRankList() needs a null check at each step.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean  extends DataBase{
        /**
         * Kept as the raw string from the response; nothing in this class parses it into a map or
         * any other structure.
         */
        @SerializedName("cover_map")
        private String coverMap;
        /**
         * Null when the "monthly" key is missing, and then none of the four entries below can be
         * reached.
         */
        @SerializedName("monthly")
        private MonthlyBean monthly;

        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        public String getCoverMap() {
            return coverMap;
        }

        public void setCoverMap(String coverMap) {
            this.coverMap = coverMap;
        }

        /**
         * Returns the stored object as it is, with no copy and no default, so callers must handle
         * a null.
         */
        public MonthlyBean getMonthly() {
            return monthly;
        }

        public void setMonthly(MonthlyBean monthly) {
            this.monthly = monthly;
        }

        /**
         * Each of the four "_list" keys maps to one object, not an array. The four nested classes
         * match field for field but are separate types, so one cannot be assigned to another. A
         * change to the JSON shape must be made in all four classes.
         */
        public static class MonthlyBean  extends DataBase{
            @SerializedName("complete_list")
            private CompleteListBean completeList;
            @SerializedName("fine_list")
            private FineListBean fineList;
            @SerializedName("passed_list")
            private PassedListBean passedList;
            /**
             * Gson sets each of these four fields independently, so one entry can be present while
             * another stays null.
             */
            @SerializedName("rank_list")
            private RankListBean rankList;

            @Override
            public void check() {
                super.check();
            }

            @Override
            protected void displayAll() {
                super.displayAll();
            }

            public FineListBean getFineList() {
                return fineList;
            }

            public void setFineList(FineListBean fineList) {
                this.fineList = fineList;
            }

            public CompleteListBean getCompleteList() {
                return completeList;
            }

            public void setCompleteList(CompleteListBean completeList) {
                this.completeList = completeList;
            }

            public PassedListBean getPassedList() {
                return passedList;
            }

            public void setPassedList(PassedListBean passedList) {
                this.passedList = passedList;
            }

            public RankListBean getRankList() {
                return rankList;
            }

            public void setRankList(RankListBean rankList) {
                this.rankList = rankList;
            }

            /**
             * Shape of the "rank_list" object; its five keys match PassedListBean,
             * CompleteListBean and FineListBean.
             */
            public static class RankListBean extends DataBase{
                @SerializedName("image")
                private String image;
                /**
                 * Kept as a string in whatever format the server sends; nothing here converts it
                 * to a date or number.
                 */
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * A primitive with no initializer, so a missing "monthly_type" key reads as 0 and
                 * cannot be told apart from a real 0.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }
            }

            /**
             * Shape of the "passed_list" object, with the same keys and defaults as RankListBean.
             */
            public static class PassedListBean extends DataBase{
                @SerializedName("image")
                private String image;
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * As in RankListBean, a missing key leaves this at 0.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }
            }

            /**
             * Shape of the "complete_list" object, with the same keys and defaults as
             * RankListBean.
             */
            public static class CompleteListBean extends DataBase{
                @SerializedName("image")
                private String image;
                @SerializedName("update_time")
                private String updateTime;
                /**
                 * The url string is stored unchecked, so it may be null or empty when the key is
                 * missing or blank.
                 */
                @SerializedName("url")
                private String url;
                @SerializedName("monthly_name")
                private String monthlyName;
                @SerializedName("monthly_type")
                private int monthlyType;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }
            }

            /**
             * Shape of the "fine_list" object, with the same keys and defaults as RankListBean.
             */
            public static class FineListBean extends DataBase{
                @SerializedName("image")
                private String image;
                @SerializedName("update_time")
                private String updateTime;
                @SerializedName("url")
                private String url;
                @SerializedName("monthly_name")
                private String monthlyName;
                /**
                 * A missing key gives 0, the same as in the three sibling classes.
                 */
                @SerializedName("monthly_type")
                private int monthlyType;

                @Override
                public void check() {
                    super.check();
                }

                @Override
                protected void displayAll() {
                    super.displayAll();
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMonthlyName() {
                    return monthlyName;
                }

                public void setMonthlyName(String monthlyName) {
                    this.monthlyName = monthlyName;
                }

                public int getMonthlyType() {
                    return monthlyType;
                }

                public void setMonthlyType(int monthlyType) {
                    this.monthlyType = monthlyType;
                }
            }
        }
    }
}
