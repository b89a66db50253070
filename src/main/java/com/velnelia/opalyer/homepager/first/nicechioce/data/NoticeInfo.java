package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The whole answer of the official notice: data.notice is the notice shown above the feed.
 */
public class NoticeInfo extends DataBase {
    public Data data;

    public static class Data extends DataBase {
        public Notice notice;
    }

    public static class Notice extends DataBase {
        public String id;
        public String content;
        public String url;
    }
}
