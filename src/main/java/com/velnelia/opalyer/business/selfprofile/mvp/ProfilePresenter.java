/*
 * Loads one user's profile and saves the edited one, both through AccountApi.run, whose second
 * lambda receives the DResult and returns early once the presenter is destroyed. loadProfile turns
 * the result's data into a UserInfoBean with a Gson round trip. commitProfile flattens the
 * screen's rows into a single parameter map using ROW_KEYS.
 */
package com.velnelia.opalyer.business.selfprofile.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;
import com.velnelia.opalyer.business.selfprofile.data.SelfProfileBean;

import java.util.HashMap;
import java.util.List;

/**
 * The profile screen's requests: the user's profile (actions get_user_profile and
 * set_user_profile). The rows of the screen's list map to the profile fields by position.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    /** Field and visibility-switch key of each list row; row 0 is the header. */
    private static final String[][] ROW_KEYS = {null, {"birth", "birth_state"}, {"sex", null},
            {"post_bar", "post_bar_state"}, {"seat_of", "seat_of_state"}, {"qq", "qq_state"},
            {"qq_group", "qq_group_state"}, {"micro_blog_id", "micro_blog_id_state"},
            {"we_chat", "we_chat_state"}, {null, "login_time_state"}};

    public void loadProfile(final String uid) {
        AccountApi.run(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", uid);
            return AccountApi.action("get_user_profile", params);
        }, (DResult result) -> {
            if (isOnDestroy()) {
                return;
            }
            // A null result also falls to the else branch, so AccountApi.message is handed null in
            // that case.
            if (result != null && result.isSuccess()) {
                Gson gson = new Gson();
                // Whatever getData returns is written back to JSON text and parsed again, which
                // turns it into a typed UserInfoBean.
                getMvpView().showUserInfo(gson.fromJson(gson.toJson(result.getData()), UserInfoBean.class));
            } else {
                getMvpView().showMsg(AccountApi.message(result));
            }
        });
    }

    public void commitProfile(final List<SelfProfileBean> beans) {
        final HashMap<String, String> params = new HashMap<>();
        // The loop starts at 1 because row 0 is the header, and it stops at the shorter of
        // ROW_KEYS and beans; with 5 beans, only rows 1 to 4 (birth, sex, post_bar, seat_of) are
        // sent.
        for (int i = 1; i < ROW_KEYS.length && i < beans.size(); i++) {
            // A null key or a null value leaves the parameter out; row 2 (sex) never sends a
            // visibility switch, and row 9 sends only login_time_state.
            if (ROW_KEYS[i][0] != null && beans.get(i).profileMsg != null) {
                params.put(ROW_KEYS[i][0], beans.get(i).profileMsg);
            }
            if (ROW_KEYS[i][1] != null && beans.get(i).labelState != null) {
                params.put(ROW_KEYS[i][1], beans.get(i).labelState);
            }
        }
        // The lambda captures the finished map, so the request sends exactly what the loop
        // collected.
        AccountApi.run(() -> AccountApi.action("set_user_profile", params), (DResult result) -> {
            if (!isOnDestroy()) {
                // A null result counts as failure, and unlike loadProfile no message is shown
                // here.
                getMvpView().onCommitResult(result != null && result.isSuccess());
            }
        });
    }
}
