/*
 * Callbacks AccountSafePresenter makes while it is not destroyed; failed bind-status and
 * security-info requests arrive through LoadingView's showMsg instead.
 */
package com.velnelia.opalyer.business.accountsafe.presenter;

import com.velnelia.opalyer.business.accountsafe.data.DBindStatus;
import com.velnelia.opalyer.business.accountsafe.data.DUserSecurityInfo;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface AccountSafeView extends LoadingView {

    /** Whether changing a binding first needs the identity verified. */
    void onNeedVerify(boolean verify);

    void onBindStatus(DBindStatus status);

    void onSecurityInfo(DUserSecurityInfo info);
}
