/*
 * Receives the maker groups to list, or a message to show when loading fails.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.mvp;

import com.velnelia.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;

import java.util.List;

public interface RelatedGameView {
    void showStudios(List<RelatedStudioList> studios);

    void showMsg(String msg);
}
