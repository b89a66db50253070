/*
 * Data source for the H5 presenter, keyed by game index: group creation, mod open status, game
 * detail and mod play reporting. H5GameModel implements it with blocking HTTP calls.
 */
package com.velnelia.opalyer.business.H5GamePlayer.mvp;

import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;

public interface IH5GetModel {
    GroupData getDownConfig(int gindex, int modId, String guid, int gameVer);

    WmodIsOpenData getRecordIsOpen(int gindex);

    NewGameDetailBean getGameDetail(int gindex);

    void reportH5PlayMod(int gindex, String groupId);
}
