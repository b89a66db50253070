package com.velnelia.opalyer.business.gamedetail.record.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;

/**
 * What DubbingPresenter reports to the dubbing group screen, on the main thread.
 */
public interface DubbingView extends LoadingView {

    void onGroupsLoaded(DubUserGroupData groups);

    /** group is null for the original voice. */
    void onPlayGroupSet(DubUserGroupData.ListBean group);
}
