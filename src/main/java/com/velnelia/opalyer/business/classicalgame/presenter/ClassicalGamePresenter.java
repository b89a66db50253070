/*
 * Requests the classic-games zone's level list through ActionCall, with no parameters. The reply
 * goes to onTagLoaded and a failure's text to showMsg, each only while a view is attached.
 */
package com.velnelia.opalyer.business.classicalgame.presenter;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.classicalgame.data.ClassicalGameConstant;
import com.velnelia.opalyer.business.classicalgame.data.ClassicalGameTag;

import java.util.HashMap;

/**
 * Loads the classic-games zone's levels.
 */
public class ClassicalGamePresenter extends BasePresenter<ClassicalGameView> {

    public void loadLevelList() {
        ActionCall.get(ClassicalGameConstant.ACTION_GET_CLASSIC_LEVEL_LIST, new HashMap<String, String>(), ClassicalGameTag.class,
                new ActionCall.Callback<ClassicalGameTag>() {
                    @Override
                    public void onLoaded(ClassicalGameTag data) {
                        // With no view attached the result is discarded, and the request is not
                        // retried.
                        if (getMvpView() != null) {
                            getMvpView().onTagLoaded(data);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showMsg(msg);
                        }
                    }
                });
    }
}
