package com.velnelia.opalyer.business.detailspager.comments.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

import java.util.List;

/**
 * What CommentPresenter reports to the fine comments page, on the main thread.
 */
public interface CommentView extends LoadingView {
    void onCommentsLoaded(List<CommentBean> comments);

    void onLoadError(String msg);

    /**
     * The result of pulling a comment's writer black: 1 done.
     */
    void onCommentCancelled(int result);

    /**
     * The comment the page asked to delete is gone.
     */
    void initToolbar();

    void onCancelFineSuccess();

    void onErrorMessage(String msg);

    void onFineTypesLoaded(FineCommentTypeData data);

    void refreshComments();
}
