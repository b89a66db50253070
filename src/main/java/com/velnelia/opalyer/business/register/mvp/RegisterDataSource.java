package com.velnelia.opalyer.business.register.mvp;

import com.velnelia.opalyer.NetWork.Data.DResult;

/**
 * The sign-up requests RegisterPresenter makes. Both block; null means no answer.
 */
public interface RegisterDataSource {

    DResult requestIdCode(String phone, String type);

    DResult registerAccount(String userName, String nickname, String password, String passwordAgain, String idCode);
}
