package com.velnelia.opalyer.business.gamedetail.comment.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

import java.util.List;

/**
 * What CommentPresenter reports to a game's comment tab, on the main thread.
 */
public interface CommentView extends LoadingView {
    void onCommentsLoaded(List<CommentBean> comments);

    void onErrorMessage(String msg);

    /**
     * The result of pulling a comment's writer black: 1 done.
     */
    void onCommentCancelled(int result);

    void onDeleteSuccess();

    void onFineActionSuccess();

    void showToast(String message);

    void onFineTypesLoaded(FineCommentTypeData fineData);

    void onRefreshListeners();
}
