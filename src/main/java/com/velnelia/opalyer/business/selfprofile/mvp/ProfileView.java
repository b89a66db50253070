/*
 * Callbacks ProfilePresenter drives: the loaded profile, and whether saving the edited rows
 * succeeded.
 */
package com.velnelia.opalyer.business.selfprofile.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;

public interface ProfileView extends LoadingView {

    void showUserInfo(UserInfoBean infoBean);

    void onCommitResult(boolean result);
}
