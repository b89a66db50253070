package com.velnelia.opalyer.homepager.mygame.downgame.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface DownGameView extends LoadingView {

    /** Whether a downloaded game waits for an update. */
    void notifyListener(boolean isUpdating);

    /** The downloaded list has changed. */
    void refreshEmptyState();

    /** The download-queue row has changed. */
    void notifyFirstItemChanged();
}
