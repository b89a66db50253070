/*
 * Holds the server timestamp parsed from the reply's data. getTimestramp returns it unchanged.
 */
package com.velnelia.opalyer.homepager.first.welfare.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The server's clock, in seconds.
 */
public class ServerTimeData extends DataBase {
    private long timestamp;

    public long getTimestramp() {
        return timestamp;
    }
}
