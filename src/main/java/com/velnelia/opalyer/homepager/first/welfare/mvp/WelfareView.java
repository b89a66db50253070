/*
 * Callbacks a welfare screen implements on top of LoadingView: the loaded welfare data, an empty
 * state, and a reload of the current fragment.
 */
package com.velnelia.opalyer.homepager.first.welfare.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.first.welfare.data.WelfareData;

public interface WelfareView extends LoadingView {

    void showWelfare(WelfareData welfareData);

    /**
     * No tags, or the request failed.
     */
    void showEmpty();

    void reloadCurrentFragment();
}
