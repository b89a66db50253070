package com.velnelia.opalyer.business.channeltype.fragments.cmschannel.model;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A channel's recommend (CMS) tab: its title and the page parameter its content is loaded with;
 * no param means the channel has no such tab.
 */
public class CmsChannelTag extends DataBase {
    @SerializedName("title")
    private String title;
    @SerializedName("param")
    private String param;

    public String getTitle() {
        return title;
    }

    public String getParam() {
        return param;
    }
}
