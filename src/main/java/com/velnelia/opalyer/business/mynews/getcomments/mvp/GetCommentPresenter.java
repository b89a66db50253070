/*
 * Fetches a page of mentions and gives the view the parsed page first. It then collects the ids of
 * entries whose status is not 0 and sends them in one mark-read request, whose outcome is ignored.
 */
package com.velnelia.opalyer.business.mynews.getcomments.mvp;

import com.google.gson.JsonElement;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.mynews.getcomments.data.AtMeCmtConstant;
import com.velnelia.opalyer.business.mynews.getcomments.data.AtsBean;
import com.velnelia.opalyer.business.mynews.getcomments.data.DAtData;

import java.util.HashMap;

/**
 * Loads a page of the comments that mention the logged-in user (action list_at); the unread ones
 * shown are then marked read (set_at_read).
 */
public class GetCommentPresenter extends BasePresenter<GetCommentView> {

    public void loadAtData(int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AtMeCmtConstant.KEY_PAGE, String.valueOf(page));
        params.put(AtMeCmtConstant.KEY_LIMIT, String.valueOf(limit));
        SocialApi.action(this, AtMeCmtConstant.ACTION_LIST_AT, params, new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                DAtData at = SocialApi.parse(data, DAtData.class);
                // The view sees the statuses as received, before any are marked read.
                getMvpView().onAtDataLoaded(at);
                // Skipped when the page has no list, since markRead iterates it.
                if (at.getAts() != null) {
                    markRead(at);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onLoadError();
            }
        });
    }

    private void markRead(DAtData at) {
        StringBuilder ids = new StringBuilder();
        for (AtsBean bean : at.getAts()) {
            if (bean.getStatus() != 0) {
                // Joins ids with commas and no leading comma: statuses 1, 0, 1 on ids 7, 8, 9 give
                // "7,9".
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        // No request is sent when every entry already has status 0.
        if (ids.length() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put(AtMeCmtConstant.KEY_AT_IDS, ids.toString());
            SocialApi.path(this, URLBusinessParam.SET_AT_COMMENT_READ, params, new SocialApi.Callback() {
                // Both outcomes are dropped; the view is not told whether marking worked.
                @Override
                public void onSuccess(JsonElement data) {
                }

                @Override
                public void onFail(int status, String msg) {
                }
            });
        }
    }
}
