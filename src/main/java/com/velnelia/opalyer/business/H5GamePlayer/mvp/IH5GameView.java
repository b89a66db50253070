/*
 * View contract the H5 presenter drives: the loading dialog and message calls from LoadingView,
 * plus three result callbacks: gameShow, gameShowGroup when a mod group applies, and
 * gameDataFinish with the whole, possibly null, H5PlayData.
 */
package com.velnelia.opalyer.business.H5GamePlayer.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodConfig;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;

public interface IH5GameView extends LoadingView {

    @Override
    void showLoadingDialog();

    @Override
    void cancelLoadingDialog();

    @Override
    void showMsg(String msg);

    void gameShow(DataPawn pawn);

    void gameShowGroup(DataPawn pawn, WmodConfig wmodConfig);

    void gameDataFinish(H5GamePresenter.H5PlayData h5PlayData);
}
