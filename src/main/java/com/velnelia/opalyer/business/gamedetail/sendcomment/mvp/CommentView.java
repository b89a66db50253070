package com.velnelia.opalyer.business.gamedetail.sendcomment.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

/**
 * What CommentPresenter reports to the page that writes a comment, on the main thread.
 */
public interface CommentView extends LoadingView {
    /**
     * The account may comment: the page sends its comment now.
     */
    void sendComment();

    void onCommentSent(SendCommentBean value);

    void showRealNameDialog();

    void showError(String msg);
}
