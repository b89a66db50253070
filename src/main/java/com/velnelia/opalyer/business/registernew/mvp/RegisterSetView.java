/*
 * Step-2 screen callback; failures come through the inherited showMsg.
 */
package com.velnelia.opalyer.business.registernew.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface RegisterSetView extends LoadingView {

    void onSetPasswordSuccess();
}
