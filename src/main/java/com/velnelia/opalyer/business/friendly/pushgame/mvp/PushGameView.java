package com.velnelia.opalyer.business.friendly.pushgame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.pushgame.data.PushGameBean;

public interface PushGameView extends LoadingView {

    void showGames(PushGameBean data);

    void resetLoading(String msg);

    /**
     * The fav_game answer's status: 1 done, 6 already a favourite, -2 the user's own game.
     */
    void onFavoriteResult(int result);

    void showError(String msg);
}
