package com.velnelia.opalyer.business.gamedetail.gamevote.presenter;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

/**
 * What VotePresenter reports to the role vote page, on the main thread.
 */
public interface VoteView extends LoadingView {

    void onVoteLoaded(RoleVoteBean roleVote);
}
