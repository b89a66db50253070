package com.velnelia.opalyer.homepager.first.welfare.data;

import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The welfare tags: one tab each, showing the tag's web page. isAndroid says the tag is offered
 * on this platform.
 */
public class WelfareData extends DataBase {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends DataBase {
        private String tagName;
        private String tagUrl;
        private boolean android;

        public String getTagName() {
            return tagName;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public boolean isAndroid() {
            return android;
        }
    }
}
