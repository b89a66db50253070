package com.velnelia.opalyer.business.bindsecurity.fragments.identity.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface IdentityVerifyView extends LoadingView {

    /** The identity is verified: the screen goes on to the bind page. */
    void returnToSettings();

    void resetGetCodeButton();
}
