package com.velnelia.opalyer.business.detailspager.wmod.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * Whether a game has an official dubbing mod (check_game_offical_audio), and its mod id.
 */
public class WmodIsOpenData extends DataBase {

    private boolean isopen;
    private int modid;

    public boolean isIsopen() {
        return isopen;
    }

    public int getModid() {
        return modid;
    }
}
