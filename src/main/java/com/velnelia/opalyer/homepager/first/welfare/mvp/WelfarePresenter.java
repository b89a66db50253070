/*
 * loadWelfare picks the free-tag action when dubFree is set and the welfare-zone action otherwise.
 * It sends the login token to apiApart plus that action on a new thread and parses the reply's
 * data with snake_case field mapping. The result is posted to the main thread, where the view gets
 * either the tags or the empty state.
 */
package com.velnelia.opalyer.homepager.first.welfare.mvp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.first.welfare.data.WelfareContant;
import com.velnelia.opalyer.homepager.first.welfare.data.WelfareData;

import java.util.HashMap;

/**
 * Loads the welfare tags (the dub-free page loads its free links instead) on a background thread
 * and hands them to the view on the main thread.
 */
public class WelfarePresenter extends BasePresenter<WelfareView> {

    public void loadWelfare(final boolean dubFree) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on a non-1 status or on any exception, which leads to showEmpty.
                WelfareData data = null;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", MyApplication.utilityData.login.token);
                    String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart
                            + (dubFree ? WelfareContant.ACTION_FREE_TAG : WelfareContant.ACTION_GET_WELFARE_ZONE_TAG))
                            .setParam(params).getResultSynBeString();
                    JsonObject result = new JsonParser().parse(json).getAsJsonObject();
                    if (result.get("status").getAsInt() == 1) {
                        // The lower-case-with-underscores policy maps JSON names to fields. For
                        // example, "tag_name" maps to tagName and "tag_url" maps to tagUrl.
                        data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                                .fromJson(result.get("data"), WelfareData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final WelfareData welfareData = data;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WelfareView view = getMvpView();
                        // A view detached while the request ran gets nothing.
                        if (view == null) {
                            return;
                        }
                        // A failed request, a missing list and an empty list all show the same
                        // empty state.
                        if (welfareData != null && welfareData.getList() != null && !welfareData.getList().isEmpty()) {
                            view.showWelfare(welfareData);
                        } else {
                            view.showEmpty();
                        }
                    }
                });
            }
        }).start();
    }
}
