package main.opalyer.business.register.mvp;

import main.opalyer.business.base.view.ivew.BaseView;

/**
 * The presenter calls these on the main thread. Failures arrive through showMsg from BaseView.
 */
public interface RegisterView extends BaseView{
    /**
     * 注册成功
     */
    void onRegisterSuccess();

    /**
     * 获取验证码成功
     */
    void onGetIdCodeSuccess();

}
