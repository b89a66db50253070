/*
 * Hosts a gift coupon screen: a TabLayout bound to a ViewPager whose three pages are
 * GiftCouponsFragment instances with status 0, 1 and 2, keyed UNUSED, USED and OVERDUE. onCreate
 * inflates the layout and then must run init, findview and setListener in that order, because
 * setListener needs both the fragment list from init and the views from findview. The inner
 * TabPagerAdapter serves pages from the shared fragments list, and titles come from the
 * giftcoupons string array, indexed by the same positions. Tab selections and reselections are
 * reported to TrackingUtil, and custom transitions are applied on entry and on finish.
 */
package com.velnelia.opalyer.business.giftcoupons;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 礼券界面
 */

public class GiftCouponsActivity extends BaseBusinessActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    /**
     * Built in setListener; it reads the fragments and titles fields of this activity directly.
     */
    private GiftCouponsActivity.TabPagerAdapter pagerAdapter;
    /**
     * Page order is tab order: index 0, 1 and 2 match the status passed to each fragment.
     */
    private List<Fragment> fragments;
    /**
     * Indexed by page position, so it needs at least as many entries as there are fragments.
     */
    private String[] titles;
    public View contentView;
    /**
     * 0 means a fresh start and builds new fragments in init; 1 means the state was saved earlier,
     * and init then reuses the fragments the fragment manager already holds.
     */
    private int backFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Defaults to 0 when the key is absent, so a restored bundle without is_back is still
            // treated as a fresh start.
            backFlag = savedInstanceState.getInt("is_back", 0);
        }
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        contentView = getLayoutInflater().inflate(R.layout.activity_gift_coupons, null);
        setTitle(ResourceUtil.getString(this, R.string.shop_sendflower_title));
        setLayout(contentView);
        // Must come before findview and setListener: setListener loops over the fragments and
        // titles that init fills.
        init();
        findview();
        setListener();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Marks the saved state so that the next onCreate takes the restore branch of init.
        outState.putInt("is_back", 1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    protected void init() {
        super.init();
        // Loaded before the branch so both paths, and the later tab and adapter code, can index it
        // by position.
        titles = getResources().getStringArray(R.array.giftcoupons);
        if (backFlag == 0) {
            fragments = new ArrayList<>();
            // setTabInfo returns the fragment itself, typed as its base class, so it can be added
            // to the list directly.
            fragments.add(new GiftCouponsFragment().setTabInfo(0, "UNUSED"));
            fragments.add(new GiftCouponsFragment().setTabInfo(1, "USED"));
            fragments.add(new GiftCouponsFragment().setTabInfo(2, "OVERDUE"));
        } else {
            // Only GiftCouponsFragment instances are kept; any other fragment the manager holds is
            // skipped.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList
            ) {
                if (fragment instanceof GiftCouponsFragment) {
                    fragments.add(fragment);
                }
            }
            // Falls back to three new pages when the manager holds no fragments at all.
            if (fragmentList.size() == 0) {
                fragments.add(new GiftCouponsFragment().setTabInfo(0, "UNUSED"));
                fragments.add(new GiftCouponsFragment().setTabInfo(1, "USED"));
                fragments.add(new GiftCouponsFragment().setTabInfo(2, "OVERDUE"));
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // One tab per fragment, with titles[i] as its text; three fragments need three titles.
        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        pagerAdapter = new GiftCouponsActivity.TabPagerAdapter(fragmentManager);

        // The adapter has to be set before setupWithViewPager, because that call builds the tabs
        // from the adapter's page titles.
        viewPager.setAdapter(pagerAdapter);
        appBarLayout.setVisibility(View.VISIBLE);
        // With three pages, a limit of 3 covers every other page from any position, so no page's
        // view is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager, so this listener runs alongside the one that call
        // installs to switch pages.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void findview() {
        super.findview();
        tabLayout = (TabLayout) contentView.findViewById(R.id.giftcoupons_tab);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.giftcoupons_title_layout);
        viewPager = (ViewPager) contentView.findViewById(R.id.giftcoupons_vp);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tab position indexes titles, and titleView comes from the base class; any
            // exception is caught and printed, so tracking never breaks tab switching.
            TrackingUtil.EventTracker.trackEvent(GiftCouponsActivity.this, String.valueOf(tabLayout.getId()), tabLayout.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleView.getText()), tabLayout.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            // Same event as onTabSelected, so tapping the tab that is already active is tracked as
            // well.
            TrackingUtil.EventTracker.trackEvent(GiftCouponsActivity.this, String.valueOf(tabLayout.getId()), tabLayout.getClass().getName(), titles[tab.getPosition()], String.valueOf(titleView.getText()), tabLayout.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones in getItem.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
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
            // Also the text shown on each tab after setupWithViewPager.
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass first looks for a fragment already added under this pager and
            // position, and calls getItem only if none is found; after recreation, the page shown
            // can therefore be the restored instance instead of the list entry.
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the closing transition replaces the default one.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
