/*
 * Runs RegisterModel calls on the io scheduler and delivers each DResult on the Android main
 * thread, turning it into RegisterView callbacks. Status 1 triggers the success callback, any
 * other status shows a message, and a null result shows the network-error string. Every callback
 * checks isOnDestroy first, so nothing reaches the view once the presenter is marked destroyed.
 */
package com.velnelia.opalyer.business.register.mvp;

import com.velnelia.opalyer.R;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    private final String tag = "RegisterPresenter";
    private RegisterDataSource model;

    /**
     * Each presenter owns its own RegisterModel instance.
     */
    public RegisterPresenter() {
        model = new RegisterModel();
    }

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号码
     * @param type     验证码方式
     */
    public void sendIdCode(final String phoneNum, final String type) {
        //io线程请求数据 ,UI线程显示
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
                // The empty string emitted by just is only a trigger; the blocking model call runs
                // inside map on the io thread.
                return model.requestIdCode(phoneNum,type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                if (dResult != null) {
                    if (dResult.getStatus() == 1) {
                        if (!isOnDestroy) {
                            ((RegisterView) getMvpView()).onGetIdCodeSuccess();
                        }
                    } else {
                        if (!isOnDestroy) {
                            // Status 0 gets a local prompt about the phone number instead of the
                            // server message; any other non-1 status shows dResult.getMsg().
                            if (dResult.getStatus() == 0) {
                                getMvpView().showMsg(ResourceUtil.getString(R.string.bind_input_phone_number));
                            } else {
                                getMvpView().showMsg(dResult.getMsg());
                            }
                        }
                    }

                } else {
                    if (!isOnDestroy) {
                        getMvpView().showMsg(ResourceUtil.getString(R.string.net_error));
                    }
                }
            }
        });
    }

    /**
     * 进行注册
     * @param userName          用户名/手机/邮箱
     * @param nickname          昵称
     * @param password          密码
     * @param passwordAgain     再次输入密码
     * @param idCode        验证码
     */
    public void register(final String userName, final String nickname, final String password, final String passwordAgain, final String idCode) {
        // Same thread pattern as sendIdCode, except that every non-1 status shows the server's
        // message.
        Observable.just("").map(new Func1<String, DResult>() {
            @Override
            public DResult call(String s) {
               return model.registerAccount(userName,nickname,password,passwordAgain,idCode);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DResult>() {
            @Override
            public void call(DResult dResult) {
                if (dResult != null) {
                    if (dResult.getStatus() == 1) {
                        if (!isOnDestroy) {
                            ((RegisterView) getMvpView()).onRegisterSuccess();
                        }
                    } else {
                        if (!isOnDestroy) {
                            getMvpView().showMsg(dResult.getMsg());
                        }
                    }
                } else {
                    if (!isOnDestroy) {
                        getMvpView().showMsg(ResourceUtil.getString(R.string.net_error));
                    }
                }
            }
        });

    }
}
