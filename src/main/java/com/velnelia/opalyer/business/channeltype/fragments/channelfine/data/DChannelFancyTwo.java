/*
 * Gson model for the section-two response. A single list object holds three arrays of GameBean
 * under the keys flower, dynamic and week. The check and displayAll overrides only call the
 * DataBase versions. DChannelData keeps the ListBean from this response through setTwoListBean.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DChannelFancyTwo extends DataBase {

    /**
     * This key maps one JSON object, not an array. getList returns null if the key is absent.
     */
    @SerializedName("list")
    private ListBean list;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean extends DataBase {
        /**
         * Each list is null when its key is absent and empty when the JSON array is empty, so
         * callers must handle both cases before indexing.
         */
        @SerializedName("flower")
        private List<GameBean> flower;
        @SerializedName("dynamic")
        private List<GameBean> dynamic;
        @SerializedName("week")
        private List<GameBean> week;

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        @Override
        public void check() {
            super.check();
        }

        public List<GameBean> getFlower() {
            return flower;
        }

        public void setFlower(List<GameBean> flower) {
            this.flower = flower;
        }

        public List<GameBean> getDynamic() {
            return dynamic;
        }

        public void setDynamic(List<GameBean> dynamic) {
            this.dynamic = dynamic;
        }

        public List<GameBean> getWeek() {
            return week;
        }

        public void setWeek(List<GameBean> week) {
            this.week = week;
        }
    }
}
