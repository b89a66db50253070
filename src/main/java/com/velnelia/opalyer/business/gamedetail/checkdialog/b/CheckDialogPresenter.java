/*
 * Posts the game index and reply id to the comment dialogue endpoint through CommentApi. It then
 * builds a DialogContent for each object in the answer's "list" array and hands the list to the
 * view, while a refused or missing answer goes to showError.
 */
package com.velnelia.opalyer.business.gamedetail.checkdialog.b;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.checkdialog.data.DialogContent;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the dialogue a reply belongs to: the comments it answers, oldest first, then itself.
 */
public class CheckDialogPresenter extends BasePresenter<CheckDialogView> {

    public void loadDialogs(String gindex, String cid) {
        CommentApi.post(this, CommentApi.COMMENT_DIALOG, result -> {
            if (!CommentApi.ok(result)) {
                getMvpView().showError(CommentApi.message(result));
                return;
            }
            List<DialogContent> list = new ArrayList<>();
            JSONArray array = CommentApi.json(result).optJSONArray("list");
            // A missing "list" leaves array null, so the view gets an empty list rather than an
            // error.
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new DialogContent(array.getJSONObject(i)));
            }
            getMvpView().showDialogs(list);
        }, "gindex", gindex, "cid", cid);
    }
}
