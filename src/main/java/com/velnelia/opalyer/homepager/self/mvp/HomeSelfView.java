/*
 * Declares the callbacks through which the self page is handed each piece of its data once loaded,
 * on top of the loading calls that LoadingView provides.
 */
package com.velnelia.opalyer.homepager.self.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.settings.data.DUnnamedInfo;
import com.velnelia.opalyer.homepager.self.data.DMyBadgeList;
import com.velnelia.opalyer.homepager.self.data.DNewInfo;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;

import java.util.List;

public interface HomeSelfView extends LoadingView {

    void onGetBadgeList(DMyBadgeList badgeList);

    void onGetNewInfo(DNewInfo newInfo);

    void onGetAdornBadge(DAdornBadge adornBadge);

    void onGetUnnamedInfo(DUnnamedInfo unnamedInfo);

    /**
     * The status is a raw int, and this interface gives its values no meaning.
     */
    void onGetRealNameStatus(int status);

    /**
     * Takes no argument, so the implementer has to read whatever changed from somewhere else.
     */
    void onUserInfoChanged();

    void onGetLivenessTasks(List<LivenessTaskBean> tasks);

    void onGetFirstChargeData(FirstChargeData firstChargeData);
}
