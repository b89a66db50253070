package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The download sizes of a game's high and low quality; a quality flag is "1" when it exists.
 */
public class GameRealSizeBean extends DataBase {
    public String qualityOph = "0";
    public String qualityOpl = "0";
    public long highSize;
    public long lowSize;
}
