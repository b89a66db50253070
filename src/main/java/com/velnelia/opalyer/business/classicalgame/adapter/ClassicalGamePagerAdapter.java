/*
 * Feeds a ViewPager one fragment per classic level and uses the level's name as the tab title. The
 * fragment and level lists are matched by index, so they must have the same order and length, and
 * the page count is taken from the fragments.
 */
package com.velnelia.opalyer.business.classicalgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velnelia.opalyer.business.classicalgame.data.LevelListBean;

import java.util.List;

/**
 * One page per classic level, titled with the level's name.
 */
public class ClassicalGamePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<LevelListBean> levels;

    public ClassicalGamePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<LevelListBean> levels) {
        super(fm);
        this.fragments = fragments;
        this.levels = levels;
    }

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
        return levels.get(position).getName();
    }
}
