/*
 * Screen side of the nickname change: onModifyResult reports whether the server accepted the name.
 */
package com.velnelia.opalyer.business.selfprofile.modifynickname.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface ModifyNickNameView extends LoadingView {

    void onModifyResult(boolean result);
}
