/*
 * Callbacks for code and registration success; message display comes from the LoadingView it
 * extends.
 */
package com.velnelia.opalyer.business.register.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface RegisterView extends LoadingView {
    /**
     * 注册成功
     */
    void onRegisterSuccess();

    /**
     * 获取验证码成功
     */
    void onGetIdCodeSuccess();

}
