package com.velnelia.opalyer.business.gamedetail.comment.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

/**
 * Loads a game's comments for its comment tab and runs the author's actions on them (pull black,
 * delete, mark or unmark as fine).
 */
public class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * The tab's position in its page, kept for the page that asks.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * One page of the game's comments; typeId 0 is all comments, another id the fine comments of
     * that type.
     */
    public void fetchComments(int gindex, int page, int limit, int typeId) {
        CommentApi.post(this, CommentApi.COMMENT_LIST, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onCommentsLoaded(CommentApi.comments(result));
            } else {
                getMvpView().onErrorMessage(CommentApi.message(result));
            }
        }, "gindex", gindex, "page", page, "limit", limit, "type_id", typeId, "fine", typeId == 0 ? 0 : 1);
    }

    public void loadFineTypes(int gindex) {
        CommentApi.post(this, CommentApi.FINE_TYPES, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onFineTypesLoaded(CommentApi.data(result, FineCommentTypeData.class));
            }
        }, "gindex", gindex);
    }

    public void pullBlack(int cid, int gindex, int uid, int status, String typeId) {
        getMvpView().showLoadingDialog();
        CommentApi.post(this, CommentApi.PULL_BLACK, result -> {
            getMvpView().cancelLoadingDialog();
            getMvpView().onCommentCancelled(CommentApi.ok(result) ? 1 : 0);
        }, "cid", cid, "gindex", gindex, "uid", uid, "status", status, "type_id", typeId);
    }

    public void deleteComment(int cid, int gindex) {
        getMvpView().showLoadingDialog();
        CommentApi.post(this, CommentApi.DELETE_COMMENT, result -> {
            getMvpView().cancelLoadingDialog();
            if (CommentApi.ok(result)) {
                getMvpView().onDeleteSuccess();
            } else {
                getMvpView().showToast(CommentApi.message(result));
            }
        }, "cid", cid, "gindex", gindex);
    }

    /**
     * Marks the comment as fine (add) or takes the mark off; typeId "" keeps its type.
     */
    public void setFineComment(int cid, int gindex, String typeId, boolean add) {
        getMvpView().showLoadingDialog();
        CommentApi.post(this, CommentApi.SET_FINE, result -> {
            getMvpView().cancelLoadingDialog();
            if (CommentApi.ok(result)) {
                getMvpView().onFineActionSuccess();
            } else {
                getMvpView().showToast(CommentApi.message(result));
            }
        }, "cid", cid, "gindex", gindex, "type_id", typeId, "fine", add ? 1 : 0);
    }
}
