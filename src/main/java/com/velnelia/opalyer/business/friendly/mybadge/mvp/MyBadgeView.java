package com.velnelia.opalyer.business.friendly.mybadge.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.friendly.mybadge.data.MyBadgeBean;

public interface MyBadgeView extends LoadingView {

    /**
     * list is null when the user has no badge.
     */
    void showBadges(MyBadgeBean list);

    void showLoadError(String msg);
}
