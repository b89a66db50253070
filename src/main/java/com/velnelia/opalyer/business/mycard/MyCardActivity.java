/*
 * Shows four MyCardFragment pages in a ViewPager tied to fixed tabs, and coordinates refreshes
 * between them. On a fresh start it creates the fragments with tab indices 4, 3, 2 and 1; after a
 * state restore it collects the MyCardFragment instances the fragment manager already holds. The
 * CardRefreshListener callback marks every other page as stale in pageFlags; when the user later
 * switches to a stale page, onPageSelected refreshes it and clears its flag. Each page switch also
 * stops music in every page. Tab selections and reselections are reported to the tracking utility.
 */
package com.velnelia.opalyer.business.mycard;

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
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseBusinessActivity implements TabLayout.OnTabSelectedListener,ViewPager.OnPageChangeListener,MyCardFragment.CardRefreshListener {

    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    public View rootView5;
    private List<Fragment> fragments;
    ViewPager viewPager;
    private MyCardPagerAdapter pagerAdapter;
    private String tabTitles[];
    /**
     * 0 means the fragments are created fresh; 1 means saved state exists and the fragment
     * manager's existing fragments are reused.
     */
    private int restoreFlag = 0;//0,需要重新创建fragments
    /**
     * One stale flag per page; page position p uses index 3 - p, so page 0 (tab index 4) uses
     * index 3.
     */
    private boolean pageFlags[] = new boolean[]{false,false,false,false};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            // Reads the marker that both onSaveInstanceState overloads write.
            restoreFlag = savedInstanceState.getInt("is_back", 0);
        }
        EventTracker.trackPage(this, "");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rootView5 = getLayoutInflater().inflate(R.layout.activity_my_card, null);
        setTitle(ResourceUtil.getString(this, R.string.mycard_titlename));
        setLayout(rootView5);
        // Order matters: init fills fragments and tabTitles, findview looks up the views, and
        // setListener needs both.
        init();
        findview();
        setListener();
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("is_back", 1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        super.init();
        tabTitles = getResources().getStringArray(R.array.mycard_s);
        if(restoreFlag == 0){
            fragments = new ArrayList<Fragment>();
            fragments.add(new MyCardFragment().setTabInfo(4,""));
            fragments.add(new MyCardFragment().setTabInfo(3,""));
            fragments.add(new MyCardFragment().setTabInfo(2,"hong"));
            fragments.add(new MyCardFragment().setTabInfo(1,"cheng"));
        }else{
            fragments = new ArrayList<Fragment>();
            // Reuses the restored fragments instead of creating duplicates; page order follows the
            // order the fragment manager returns them in.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for(Fragment f:fragmentList){
                if(f instanceof MyCardFragment){
                    fragments.add(f);
                }
            }
        }

    }



    @Override
    protected void setListener() {
        super.setListener();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // One tab per fragment, so tabTitles needs at least fragments.size() entries.
        for (int i = 0; i < fragments.size(); i++) {

            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MyCardPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        appBarLayout.setVisibility(View.VISIBLE);
        // With four pages, a limit of 3 keeps every page's fragment alive whichever page is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener)this);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which come from the
        // same tabTitles array.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void findview() {
        super.findview();
        tabLayout = (TabLayout) rootView5.findViewById(R.id.mycard_tab);
        appBarLayout = (AppBarLayout) rootView5.findViewById(R.id.mycard_title_layout);
        viewPager = (ViewPager)   rootView5.findViewById(R.id.mycard_vp);

    }

    @Override
    protected void clickEvent(int resourceId) {
        super.clickEvent(resourceId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("is_back", 1);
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



    /**
     * Serves the activity's fragments list and tabTitles directly, so both must be filled before
     * the adapter is set.
     */
    public class MyCardPagerAdapter extends FragmentPagerAdapter {

        public MyCardPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(fragments != null){
            for(int i =0;i < fragments.size();i++){
                // The cast holds because both init paths put only MyCardFragment instances in the
                // list.
                MyCardFragment fragment = (MyCardFragment) fragments.get(i);
                if(fragment != null){
                    // Music stops on every page, including the one just selected.
                    fragment.stopMusic();
                }
                // Example: selecting position 1 gives pageFlag 2, the flag for the page whose tab
                // index is 3.
                int pageFlag = 3 - position;
                //判断切换的时候是否需要刷新
                if(i == position && pageFlag <= pageFlags.length){
                    if(pageFlags[pageFlag]){
                        // The page is refreshed only if it was marked stale, and the flag is
                        // cleared so the next visit does not refresh it again.
                        fragment.onRefresh();
                        pageFlags[pageFlag] = false;
                    }
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCardRefresh(int flag) {
        // Example: flag 2 gives pageFlags {true, false, true, true}, marking every page stale
        // except the one at index 1.
        if (flag <= pageFlags.length){
            for(int i = 0;i <pageFlags.length;i++){
                if(i == flag -1){
                    pageFlags[i] = false;
                }else{
                    pageFlags[i] = true;
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tracking failures are caught and printed so they cannot break tab switching; titleView
        // comes from the base activity.
        try {
            TrackingUtil.trackClick(MyCardActivity.this,
                    tabLayout.getId()+"",
                    tabLayout.getClass().getName(),
                    tabTitles[tab.getPosition()],
                    titleView.getText()+"",
                    tabLayout.getClass().getName());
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
            TrackingUtil.trackClick(MyCardActivity.this,
                    tabLayout.getId()+"",
                    tabLayout.getClass().getName(),
                    tabTitles[tab.getPosition()],
                    titleView.getText()+"",
                    tabLayout.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
