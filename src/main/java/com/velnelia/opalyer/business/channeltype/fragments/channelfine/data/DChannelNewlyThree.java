/*
 * Gson model for the section-three response. A list object holds two GameBean arrays, update and
 * completed. The check and displayAll overrides only call the DataBase versions. DChannelData
 * keeps the ListBean from this response through setThreeListBean.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DChannelNewlyThree extends DataBase {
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
         * Null when the "update" key is missing, as is completed for "completed". An empty JSON
         * array gives an empty list, not null.
         */
        @SerializedName("update")
        private List<GameBean> update;
        @SerializedName("completed")
        private List<GameBean> completed;

        @Override
        public void check() {
            super.check();
        }

        @Override
        protected void displayAll() {
            super.displayAll();
        }

        /**
         * The getter and setter pairs appear in a different order from the fields; this has no
         * effect on how Gson maps the keys.
         */
        public List<GameBean> getCompleted() {
            return completed;
        }

        public void setCompleted(List<GameBean> completed) {
            this.completed = completed;
        }

        public List<GameBean> getUpdate() {
            return update;
        }

        public void setUpdate(List<GameBean> update) {
            this.update = update;
        }
    }
}
