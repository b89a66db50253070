package com.velnelia.opalyer.business.channeltype.fragments.channelall.data;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;

import java.util.Arrays;

/**
 * The older all-games tab's choice: a sort (flower, new, update) and a status (all, serial,
 * finished) within channel tid.
 */
public class DGameScreening {
    public static final String[] SORTS = {"flower", "new", "update"};
    public static final String[] STATUS = {"", "0", "1"};

    public String sortType = SORTS[0];
    public int statusIndex;
    private int tid;

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * The filters as one request value: "tid=..&status=..".
     */
    public String BePack() {
        return "tid=" + tid + "&status=" + STATUS[statusIndex];
    }

    /**
     * The choice in words, for the bar above the list.
     */
    public String beContdionText() {
        String[] names = MyApplication.appContext.getResources().getStringArray(R.array.channel_all_screening);
        int sort = Arrays.asList(SORTS).indexOf(sortType);
        return names[sort] + " · " + names[3 + statusIndex];
    }
}
