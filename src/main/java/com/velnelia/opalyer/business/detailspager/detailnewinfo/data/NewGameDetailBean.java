package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * A game's detail as game_info answers it (the fields online play reads).
 */
public class NewGameDetailBean extends DataBase {

    private String guid;
    private int width;
    private int height;

    public String getGuid() {
        return guid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
