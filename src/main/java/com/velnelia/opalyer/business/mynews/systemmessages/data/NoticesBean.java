package com.velnelia.opalyer.business.mynews.systemmessages.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A system message. It may name a game (gindex, gname) and a user (uid, uname), or carry links
 * (hrefMapList); hrefType says what a plain message opens (4 the account page, others its
 * hrefUrl). status is 1 while unread. init() fills the fields the message's menu reads.
 */
public class NoticesBean {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public String content = "";
    @SerializedName("timeline")
    public long timeline;
    @SerializedName("status")
    public int status;
    @SerializedName("href_type")
    public int hrefType;
    @SerializedName("href_url")
    public String hrefUrl;
    @SerializedName("gindex")
    public String gindex = "";
    @SerializedName("gname")
    public String gname = "";
    @SerializedName("uid")
    public String uid = "";
    @SerializedName("uname")
    public String uname = "";
    @SerializedName("href_map")
    public List<HrefMapBean> hrefMapList;

    /**
     * The game's gindex and the user's uid.
     */
    public String[] items;
    /**
     * The game's and the user's names.
     */
    public String comment1;
    public String comment2;

    public void init() {
        items = new String[]{gindex, uid};
        comment1 = gname;
        comment2 = uname;
        if (hrefMapList == null) {
            hrefMapList = new ArrayList<>();
        }
    }

    /**
     * The menu of a message naming a game and a user: view the game, view the user (only the user
     * for hrefType 3).
     */
    public String[] getImtes() {
        String look = ResourceUtil.getString(R.string.look_up) + " ";
        if (hrefType == 3) {
            return new String[]{look + uname};
        }
        return new String[]{look + gname, look + uname};
    }

    /**
     * The menu of a message with links: one entry per link.
     */
    public String[] getImtesNew() {
        String[] names = new String[hrefMapList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ResourceUtil.getString(R.string.look_up) + " " + hrefMapList.get(i).hrefName;
        }
        return names;
    }

    /**
     * A link: hrefCate 0 a web page, 1 a game (hrefUrl is its gindex), 2 a user (hrefUrl is the
     * uid), 3 the account page.
     */
    public static class HrefMapBean {
        @SerializedName("href_cate")
        public int hrefCate;
        @SerializedName("href_url")
        public String hrefUrl;
        @SerializedName("href_name")
        public String hrefName;
    }
}
