/*
 * Runs the liveness page's server calls through one helper. load passes a dummy item through a
 * blocking query on an io thread. It hands the result to a main-thread callback only while the
 * view is alive, and prints any error. getData does the shared token-carrying GET and Gson
 * conversion for tasks, liveness value and config. loadOrange parses the whole answer, not just
 * its data, and receiveReward posts an encrypted, signed request and parses the raw JSON as
 * RewardBean. Null results are dropped silently, except for tasks and rewards, which show a
 * message.
 */
package com.velnelia.opalyer.business.liveness.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.liveness.data.LivenessConfig;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.liveness.data.LivenessValueBean;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.business.liveness.data.RewardBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The liveness (activity) page's server calls (the active_system_* and orange-count addresses of
 * the config): each runs on an io thread and answers the view on the main thread.
 */
public class LivenessPresenter extends BasePresenter<LivenessView> {
    /**
     * One Gson instance serves every query on the io threads.
     */
    private final Gson gson = new Gson();

    private <T> void load(Func1<String, T> query, final Action1<T> accept) {
        // The empty string only starts the chain, and queries ignore it. Without the error action,
        // an exception thrown in a query would surface in RxJava as OnErrorNotImplementedException
        // and not be printed.
        Observable.just("").map(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // Because of this check, accept can call getMvpView() without its own null
                        // check.
                        if (!isOnDestroy && getMvpView() != null) {
                            accept.call(t);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * A fresh map is made on each call because receiveReward adds task_type to the one it gets.
     */
    private static HashMap<String, String> tokenParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(UrlParam.TOKEN_KEY, MyApplication.utilityData.login.token);
        return params;
    }

    /**
     * The answer's data as type, or null.
     */
    private <T> T getData(String url, Type type) {
        try {
            DResult result = new DefaultHttp().createGet().url(url).setParam(tokenParams()).getResultSyn();
            // A successful answer with null data also gives null, and callers treat that like a
            // failure.
            if (result != null && result.isSuccess() && result.getData() != null) {
                return gson.fromJson(gson.toJson(result.getData()), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadTasks() {
        // The anonymous TypeToken subclass keeps the List element type, so Gson builds
        // LivenessTaskBean objects and not maps.
        load(s -> this.<List<LivenessTaskBean>>getData(MyApplication.webConfig.activeTaskList,
                new TypeToken<List<LivenessTaskBean>>() { }.getType()), tasks -> {
            if (tasks != null) {
                getMvpView().showTasks(tasks);
            } else {
                // Only the task list tells the user about a failure; the value, config and orange
                // loads ignore a null result.
                getMvpView().showMsg(ResourceUtil.getString(R.string.network_abnormal));
            }
        });
    }

    public void loadLivenessValue() {
        load(s -> this.<LivenessValueBean>getData(MyApplication.webConfig.activeValues, LivenessValueBean.class), value -> {
            if (value != null) {
                getMvpView().updateValue(value);
            }
        });
    }

    public void loadConfig() {
        load(s -> this.<LivenessConfig>getData(MyApplication.webConfig.activeConfig, LivenessConfig.class), config -> {
            if (config != null) {
                getMvpView().updateConfig(config);
            }
        });
    }

    /**
     * The orange coupons; the whole answer is the bean.
     */
    public void loadOrange() {
        load(s -> {
            try {
                DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.orangeshopGetUserOrangeCount)
                        .setParam(tokenParams()).getResultSyn();
                if (result != null && result.isSuccess()) {
                    // Here the whole DResult is serialized and read, which matches OrangeBean's
                    // status, msg and data layout.
                    return gson.fromJson(gson.toJson(result), OrangeBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }, orange -> {
            if (orange != null) {
                getMvpView().updateOrange(orange);
            }
        });
    }

    /**
     * Claims the reward of the task of taskType (signed POST); the server pays each reward once.
     */
    public void receiveReward(final int taskType) {
        load(s -> {
            try {
                String token = MyApplication.utilityData.login.token;
                String url = MyApplication.webConfig.activeReward;
                HashMap<String, String> params = tokenParams();
                params.put("task_type", String.valueOf(taskType));
                // The signature hashes the token, an empty string, the url's last path segment and
                // the current time in seconds. For example, an address ending in /x/y gives y as
                // the segment.
                String express = UrlParam.getHashValues(UrlParam.getBaseUrlInfo(token, "",
                        url.substring(url.lastIndexOf('/') + 1), System.currentTimeMillis() / 1000));
                // The raw body comes back as a string, and a null body gives a null bean on the
                // next line.
                String json = new DefaultHttp().createPostEncrypt().url(url).setExpress(express).setParam(params).getResultSynBeString();
                return json == null ? null : gson.fromJson(json, RewardBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }, reward -> {
            // Only status 1 with a reward object counts as success. Otherwise the server's msg is
            // shown, or the network-abnormal text when there is no bean or msg is empty.
            if (reward != null && reward.status == 1 && reward.livenessReward != null) {
                getMvpView().showReward(reward.livenessReward);
            } else {
                getMvpView().showMsg(reward == null || TextUtils.isEmpty(reward.msg)
                        ? ResourceUtil.getString(R.string.network_abnormal) : reward.msg);
            }
        });
    }
}
