/*
 * Sends requests about a game's fine comments through CommentApi.post and reports each result to
 * the attached CommentView. Each method posts one request, passing its parameters as alternating
 * name and value arguments, and a callback checks CommentApi.ok before handing data or a message
 * to the view. The three action methods show a loading dialog before posting. Their callbacks
 * cancel it before anything else, so the dialog closes on success and on failure alike.
 */
package com.velnelia.opalyer.business.detailspager.comments.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;

/**
 * Loads a game's fine comments and their types, and runs the author's actions on them.
 */
public class CommentPresenter extends BasePresenter<CommentView> {

    public void getFineTypes(int gindex) {
        // A failure here goes to onErrorMessage, while a failed comment page goes to onLoadError,
        // so the page can handle the two differently.
        CommentApi.post(this, CommentApi.FINE_TYPES, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onFineTypesLoaded(CommentApi.data(result, FineCommentTypeData.class));
            } else {
                getMvpView().onErrorMessage(CommentApi.message(result));
            }
        }, "gindex", gindex);
    }

    /**
     * One page of the fine comments of a type; typeId 0 is every fine comment.
     */
    public void getFineComments(int gindex, int page, int limit, int typeId) {
        // The "fine" parameter is always 1, so only fine comments come back; page and limit go to
        // the server unchanged.
        CommentApi.post(this, CommentApi.COMMENT_LIST, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onCommentsLoaded(CommentApi.comments(result));
            } else {
                getMvpView().onLoadError(CommentApi.message(result));
            }
        }, "gindex", gindex, "page", page, "limit", limit, "type_id", typeId, "fine", 1);
    }

    public void pullBlackComment(int cid, int gindex, int uid, int status, String typeId) {
        getMvpView().showLoadingDialog();
        CommentApi.post(this, CommentApi.PULL_BLACK, result -> {
            getMvpView().cancelLoadingDialog();
            // Only success or failure reaches the view, mapped to 1 or 0; the server's message is
            // dropped here.
            getMvpView().onCommentCancelled(CommentApi.ok(result) ? 1 : 0);
        }, "cid", cid, "gindex", gindex, "uid", uid, "status", status, "type_id", typeId);
    }

    /**
     * The page's delete action (its confirmation asks to delete the comment).
     */
    public void reportComment(int cid, int gindex) {
        getMvpView().showLoadingDialog();
        CommentApi.post(this, CommentApi.DELETE_COMMENT, result -> {
            getMvpView().cancelLoadingDialog();
            if (CommentApi.ok(result)) {
                getMvpView().initToolbar();
            } else {
                getMvpView().onErrorMessage(CommentApi.message(result));
            }
        }, "cid", cid, "gindex", gindex);
    }

    public void cancelFineComment(int cid, int gindex, String typeId, boolean add) {
        getMvpView().showLoadingDialog();
        // One request both sets and clears: add true sends fine=1, false sends fine=0. Success
        // calls onCancelFineSuccess in either case.
        CommentApi.post(this, CommentApi.SET_FINE, result -> {
            getMvpView().cancelLoadingDialog();
            if (CommentApi.ok(result)) {
                getMvpView().onCancelFineSuccess();
            } else {
                getMvpView().onErrorMessage(CommentApi.message(result));
            }
        }, "cid", cid, "gindex", gindex, "type_id", typeId, "fine", add ? 1 : 0);
    }
}
