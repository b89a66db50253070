package com.velnelia.opalyer.business.gamedetail.sendcomment.mvp;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;
import com.velnelia.opalyer.business.gamedetail.sendcomment.data.SendCommentBean;

/**
 * Asks whether the account may comment, then posts a comment or a reply. An account without a
 * verified real name is refused (CommentApi.STATUS_NO_REAL_NAME) and sent to verify.
 */
public class CommentPresenter extends BasePresenter<CommentView> {

    public void checkCommentPermission() {
        CommentApi.post(this, CommentApi.CHECK_PERMISSION, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().sendComment();
            } else {
                refused(result);
            }
        });
    }

    /**
     * cid names the comment replied to ("" for a new comment).
     */
    public void sendComment(int gindex, String cid, String content, String device, String monthlyCode) {
        CommentApi.post(this, CommentApi.SEND_COMMENT, result -> {
            if (CommentApi.ok(result)) {
                getMvpView().onCommentSent(CommentApi.data(result, SendCommentBean.class));
            } else {
                refused(result);
            }
        }, "gindex", gindex, "cid", cid == null ? "" : cid, "content", content, "device", device == null ? "" : device,
                "monthly_code", monthlyCode == null ? "" : monthlyCode);
    }

    private void refused(DResult result) {
        if (result != null && result.getStatus() == CommentApi.STATUS_NO_REAL_NAME) {
            getMvpView().showRealNameDialog();
        } else {
            getMvpView().showError(CommentApi.message(result));
        }
    }
}
