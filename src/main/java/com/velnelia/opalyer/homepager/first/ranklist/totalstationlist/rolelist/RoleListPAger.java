/*
 * Fragment for the role ranking tab. initData records a tracking event under a fixed name each
 * time it runs, and initView inflates the tab's layout with a null parent, so the view is not
 * attached here.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.rolelist;

import android.view.LayoutInflater;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;

public class RoleListPAger extends BaseV4Fragment {
    @Override
    protected void initData() {

        EventTracker.trackEvent(getContext(), "切换角色榜");
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_rank_list_totalstation_child, null);
    }
}
