/*
 * Builds the channel page's tab set once the rank and recommend tags are known: it clears the
 * fragments left by an earlier build, adds the tabs in a fixed order, and wires them to a
 * ViewPager and a TabLayout. Each tab gets its position and title from addTab, so the recommend
 * tab, when present, sits at index 0, which setCmsVisibleToUser relies on. The fragment and title
 * lists run in parallel and supply the pager adapter's pages and titles.
 */
package com.velnelia.opalyer.business.channeltype.oldpage;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.data.ChannelRankTag;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.NewChannelAllFragment;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.ChannelFineFragment;
import com.velnelia.opalyer.business.channeltype.fragments.channelrank.ChannelRankBang;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.CmsChannel;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.model.CmsChannelTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabbed channel page: the recommend tab when the channel has one (always first), the
 * featured tab, the rank tab when the channel has rank lists, and all its games.
 */
public class ChannelTypeOldView {
    /**
     * Parallel to titles: index i of each list refers to the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    public ChannelTypeOldView(View contentView, String channelId, FragmentManager fm, String tagName, boolean isFinish,
                              ChannelRankTag rankTag, CmsChannelTag cmsTag) {
        ((TextView) contentView.findViewById(R.id.chanel_type_old_title_tv)).setText(tagName);
        // The page is built again once its rank and recommend tabs are known: the tabs of the
        // earlier build go.
        if (fm.getFragments() != null && !fm.getFragments().isEmpty()) {
            FragmentTransaction clear = fm.beginTransaction();
            for (Fragment old : fm.getFragments()) {
                clear.remove(old);
            }
            // commitNow runs the removals before the new adapter below adds fragments to the same
            // manager, and allowing state loss keeps it from throwing once the state has been
            // saved.
            clear.commitNowAllowingStateLoss();
        }
        // A missing tag and an empty param both mean there is no recommend tab.
        if (cmsTag != null && !TextUtils.isEmpty(cmsTag.getParam())) {
            addTab(new CmsChannel().setChannel(channelId, tagName).setParam(cmsTag.getParam()), cmsTag.getTitle());
        }
        addTab(new ChannelFineFragment(), ResourceUtil.getString(R.string.firstpagetitle_fine));
        // Each level is checked in turn, so a missing or empty rank list leaves the tab out
        // instead of failing.
        if (rankTag != null && rankTag.getData() != null && rankTag.getData().getRight() != null
                && !rankTag.getData().getRight().isEmpty()) {
            addTab(new ChannelRankBang().setTypeInfo(channelId, tagName).setRankTag(rankTag),
                    ResourceUtil.getString(R.string.firstpagetitle_rank));
        }
        addTab(new NewChannelAllFragment().setArgs(channelId, tagName), ResourceUtil.getString(R.string.channel_all_games));

        viewPager = (ViewPager) contentView.findViewById(R.id.chanel_type_old_vp);
        // Keeps every tab alive off screen, so switching tabs does not rebuild them; e.g. four
        // tabs give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        ((TabLayout) contentView.findViewById(R.id.chanel_type_old_tabs)).setupWithViewPager(viewPager);
    }

    private void addTab(BaseV4Fragment fragment, String title) {
        // The tab's index is the list size before it is added, so tabs are numbered 0, 1, 2 in the
        // order they are added.
        fragments.add(fragment.setTabInfo(fragments.size(), title));
        titles.add(title);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * The recommend tab is seen only while it is the shown tab and the page is visible.
     */
    public void setCmsVisibleToUser(boolean visible) {
        // Only the first tab can be the recommend one; nothing happens when the page has no
        // recommend tab.
        if (!fragments.isEmpty() && fragments.get(0) instanceof CmsChannel) {
            fragments.get(0).setUserVisibleHint(visible && viewPager.getCurrentItem() == 0);
        }
    }

    /**
     * Back on the page: the shown tab counts as viewed again.
     */
    public void resume(Activity activity) {
        // Skipped while the activity is finishing; the bound check guards the lookup of the
        // current tab.
        if (!activity.isFinishing() && viewPager.getCurrentItem() < fragments.size()) {
            ((BaseV4Fragment) fragments.get(viewPager.getCurrentItem())).trackPageView();
        }
    }
}
