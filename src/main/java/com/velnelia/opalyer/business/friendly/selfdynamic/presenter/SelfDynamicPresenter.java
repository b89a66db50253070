/*
 * Sends the dynamics request for one user and page through SocialApi, with the parameters
 * FriendlyPresenter builds from uid and page. On success the answer's "list" member becomes
 * SelfDynamicBean objects for the view, and on failure the message, passed through
 * FriendlyPresenter.error, goes to onLoadError.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.SocialApi;
import com.velnelia.opalyer.business.friendly.home.mvp.FriendlyPresenter;
import com.velnelia.opalyer.business.friendly.selfdynamic.data.SelfDynamicBean;

import java.util.List;

/**
 * Loads a page of a user's dynamics.
 */
public class SelfDynamicPresenter extends BasePresenter<SelfDynamicView> {
    public static final String DYNAMICS = "friend/v1/friend/get_user_dynamic";

    public void loadDynamics(int page, String uid) {
        SocialApi.path(this, DYNAMICS, FriendlyPresenter.params(uid, page), new SocialApi.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The anonymous TypeToken subclass keeps the List<SelfDynamicBean> element type at
                // run time, which List.class alone could not carry; data must be a JSON object, or
                // getAsJsonObject throws.
                List<SelfDynamicBean> list = SocialApi.parse(data.getAsJsonObject().get("list"),
                        new TypeToken<List<SelfDynamicBean>>() {
                        }.getType());
                getMvpView().onDataLoaded(list);
            }

            @Override
            public void onFail(int status, String msg) {
                getMvpView().onLoadError(FriendlyPresenter.error(msg));
            }
        });
    }
}
