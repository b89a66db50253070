package com.velnelia.opalyer.business.batchdelete.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * What BatchDeletePresenter asks of the batch-delete screen, on the main thread.
 */
public interface BatchDeleteView extends LoadingView {

    /** Reloads the list of downloaded games. */
    void initToolbar();

    /** used is the share of the storage in use (0 to 100); text is shown as given. */
    void setStorageInfo(int used, String text);

    void updateDeleteButton(boolean needInit);

    void updateProgress(int max, int current);
}
