package com.velnelia.opalyer.business.gamedetail.detail.ui.presenter;

import com.velnelia.opalyer.business.gamedetail.detail.data.CommentCount;

/**
 * The older detail page's frame: its comment tab counts and its download button.
 */
public interface GameDetailView {
    void updateCommentCount(CommentCount count);

    void restartDownload();

    void showMsg(String msg);

    void cancelLoadingDialog();
}
