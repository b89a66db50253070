/*
 * Both requests build the same base parameters (action, gindex and the current token) and go
 * through post. post shows the loading dialog and runs the POST on RxJava's io scheduler, then
 * returns to the main thread. There it cancels the dialog and hands a successful result to the
 * caller's Done callback, or shows the server's message. A null result shows network_abnormal.
 * Results arriving after destroy or detach are dropped, dialog cancel included.
 */
package com.velnelia.opalyer.business.gamedetail.record.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordConstant;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the user's dubbing groups of a game (get_user_group_list) and sets the one the game
 * plays with (set_user_play_group; no group plays the original voice), by POST on apiBaseNew.
 */
public class DubbingPresenter extends BasePresenter<DubbingView> {

    public void loadGroups(String gindex) {
        HashMap<String, String> param = param(RecordConstant.ACTION_GET_USER_GROUP_LIST, gindex);
        // Gson re-serializes the data to JSON and parses it again as DubUserGroupData.
        post(param, result -> getMvpView().onGroupsLoaded(new Gson().fromJson(new Gson().toJson(result.getData()), DubUserGroupData.class)));
    }

    public void setPlayGroup(String gindex, final DubUserGroupData.ListBean group) {
        HashMap<String, String> param = param(RecordConstant.ACTION_SET_USER_PLAY_GROUP, gindex);
        // A null group sends an empty group_id, and onPlayGroupSet then receives null for the
        // original voice.
        param.put(RecordConstant.KEY_GROUP_ID, group == null ? "" : group.groupId);
        post(param, result -> getMvpView().onPlayGroupSet(group));
    }

    private static HashMap<String, String> param(String action, String gindex) {
        HashMap<String, String> param = new HashMap<>();
        param.put("action", action);
        param.put("gindex", gindex);
        param.put("token", MyApplication.utilityData.login.token);
        return param;
    }

    private interface Done {
        void call(DResult result);
    }

    /**
     * A success goes to done, anything else to showMsg.
     */
    private void post(final HashMap<String, String> param, final Done done) {
        // Runs synchronously on the caller's thread before the request starts, so the view must
        // already be attached when loadGroups or setPlayGroup is called.
        getMvpView().showLoadingDialog();
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isOnDestroy() || getMvpView() == null) {
                        return;
                    }
                    getMvpView().cancelLoadingDialog();
                    if (result != null && result.isSuccess()) {
                        done.call(result);
                    } else {
                        getMvpView().showMsg(result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
