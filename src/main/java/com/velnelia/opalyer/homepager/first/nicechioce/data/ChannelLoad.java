package com.velnelia.opalyer.homepager.first.nicechioce.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The whole answer of a channel's first page.
 */
public class ChannelLoad extends DataBase {
    public int status;
    public String msg;
    public ChannelPage data;
}
