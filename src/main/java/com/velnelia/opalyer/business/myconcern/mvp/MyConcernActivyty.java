/*
 * Hosts a tabbed screen with a ViewPager: one Dynamic feed page plus, when logged in, two
 * ConcernWithPeople pages with page indexes 1 and 2. onCreate inflates the layout, then init
 * builds or recovers the fragment list, findview looks up the views, and setListener wires tabs,
 * pager and adapter. This order matters because setListener reads both the list and the views. The
 * fragments list is shared with ConcernPagerAdapter and with onPageSelected, which casts entries
 * by position. Three pending flags, set by initToolbar and onLoginSuccess, make each page refresh
 * once the next time it is selected.
 */
package com.velnelia.opalyer.business.myconcern.mvp;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.myconcern.frienddynamic.Dynamic;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.ConcernWithPeople;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivyty extends BaseBusinessActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Dynamic.DynamicListener, ConcernWithPeople.ConcernChangeListener {
    @BindView(R.id.concern_tab)
    TabLayout concernTab;
    @BindView(R.id.title_layout)
    AppBarLayout titleLayout;
    @BindView(R.id.concern_vp)
    ViewPager concernVp;
    private View rootView6;
    /**
     * Read from the saved bundle. onSaveInstanceState always writes 1, so any recreated activity
     * takes init's reuse branch.
     */
    private int backState = 0;//是为回退【保存当前fragment的标志】
    private List<Fragment> fragments;
    private String[] titles;

    /*动态、我的关注、关注我的是否需要刷新布局的标志*/
    private boolean dynamicPending = false;
    private boolean myConcernPending = false;
    private boolean concernMePending = false;
    private ConcernPagerAdapter pagerAdapter;

    @Override
    public void setBackResultCode(int backResultCode) {
        super.setBackResultCode(backResultCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null){
            backState = savedInstanceState.getInt("is_back", 0);
        }
        AppBarHelper.PageTracker.trackPage(this, "我的关注");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rootView6 = this.getLayoutInflater().inflate(R.layout.activity_myconcern, null);
        this.setTitle(ResourceUtil.getString(R.string.my_follow));
        setLayout(rootView6);
        init();
        findview();
        setListener();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Ignores the passed title and always shows the my_follow string.
     */
    public void setTitle(CharSequence title) {
        super.setTitle(ResourceUtil.getString(R.string.my_follow));
    }

    protected void init() {
        super.init();
        // titles is indexed by position for the tabs, the page titles and click tracking, so it
        // needs at least as many entries as there are fragments.
        titles = getResources().getStringArray(R.array.concern_s);
        if (backState == 0){
            fragments = new ArrayList<>();
            fragments.add(new Dynamic().setTabInfo(0, titles[0]));
            if (MyApplication.utilityData.login.isLogin) {
                fragments.add(new ConcernWithPeople().setTabInfo(1, titles[1]));
                fragments.add(new ConcernWithPeople().setTabInfo(2, titles[2]));
            }
        }else {
            /*从保存状态恢复时复用已有的fragment*/
            List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
            if (fragments==null){
                fragments = new ArrayList<>();
            }
            // The manager can hold other fragments too. Only Dynamic pages and ConcernWithPeople
            // pages with index 1 or 2 are kept, in the manager's order.
            for (Fragment fragment:fragmentsList){
                if (fragment instanceof Dynamic){
                    fragments.add(fragment);
                }else if (fragment instanceof ConcernWithPeople){
                    if (((ConcernWithPeople) fragment).getPageIndex() == 1){
                        fragments.add(fragment);
                    }else if (((ConcernWithPeople) fragment).getPageIndex() == 2){
                        fragments.add(fragment);
                    }
                }
            }

            // If nothing matched, the same pages as a fresh start are created.
            if (fragments.size() == 0){
                fragments.add(new Dynamic().setTabInfo(0, titles[0]));
                if (MyApplication.utilityData.login.isLogin) {
                    fragments.add(new ConcernWithPeople().setTabInfo(1, titles[1]));
                    fragments.add(new ConcernWithPeople().setTabInfo(2, titles[2]));
                }
            }

        }

    }

    protected void setListener() {
        super.setListener();
        concernTab.setTabMode(TabLayout.MODE_FIXED);
        // One tab per fragment, so a logged-out user gets a single tab.
        for (int i = 0; i < fragments.size(); i++) {
            concernTab.addTab(concernTab.newTab().setText(titles[i]));
        }
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new ConcernPagerAdapter(fm);
        concernVp.setAdapter(pagerAdapter);
        // When logged out, the app bar holding the tabs is hidden. When logged in, an off-screen
        // limit of 2 keeps all three pages alive at once.
        if (MyApplication.utilityData.login.isLogin) {
            titleLayout.setVisibility(View.VISIBLE);
            concernVp.setOffscreenPageLimit(2);
        }else {
            titleLayout.setVisibility(View.GONE);
        }
        concernVp.addOnPageChangeListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which replaces the
        // tabs added above.
        concernTab.setupWithViewPager(concernVp);
        concernTab.addOnTabSelectedListener(this);
    }


    protected void findview() {
        super.findview();
        // Overwrites the @BindView fields with direct lookups in rootView6, the view passed to
        // setLayout.
        concernTab = (TabLayout) rootView6.findViewById(R.id.concern_tab);
        titleLayout = (AppBarLayout) rootView6.findViewById(R.id.title_layout);
        concernVp = (ViewPager) rootView6.findViewById(R.id.concern_vp);
    }


    protected void clickEvent(int viewId) {
        super.clickEvent(viewId);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the state so the next onCreate reuses the fragments the manager restores instead
        // of creating new ones.
        outState.putInt("is_back", 1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each flag causes one refresh for its page and is then cleared, so later visits do not
        // reload. For example, after initToolbar, selecting page 1 reloads it once.
        if (position == 0 && dynamicPending) {
            ((Dynamic) fragments.get(position)).onRefresh();
            dynamicPending = false;
        } else if (position == 1 && myConcernPending) {
            myConcernPending = false;
            ((ConcernWithPeople) fragments.get(position)).reload();
        } else if (position == 2 && concernMePending) {
            concernMePending = false;
            ((ConcernWithPeople) fragments.get(position)).reload();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoginSuccess() {
        // Appends the two people pages and marks all three pages for refresh on their next
        // selection. The new pages get fixed tab names instead of entries from titles.
        if (MyApplication.utilityData.login.isLogin) {
            titleLayout.setVisibility(View.VISIBLE);
            concernVp.setOffscreenPageLimit(2);
            dynamicPending = true;
            myConcernPending = true;
            concernMePending = true;
            fragments.add(new ConcernWithPeople().setTabInfo(1, "myconcern"));
            fragments.add(new ConcernWithPeople().setTabInfo(2, "concernme"));
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets every pending flag, so each page refreshes the first time onPageSelected reaches it
     * afterwards.
     */
    @Override
    public void initToolbar() {
        /*动态、我关注的人、关注我的在切换到时需要刷新*/
        dynamicPending = true;
        myConcernPending = true;
        concernMePending = true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes titles. Any failure while building or sending the tracking
        // event is printed and swallowed, so tab switching carries on.
        try {
            TrackingUtil.EventTracker.trackClick(this, concernTab.getId()+"", concernTab.getClass().getName(), titles[tab.getPosition()], titleView.getText()+"", concernTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            TrackingUtil.EventTracker.trackClick(this, concernTab.getId()+"", concernTab.getClass().getName(), titles[tab.getPosition()], titleView.getText()+"", concernTab.getClass().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pages and their count come from the shared fragments list, so calling notifyDataSetChanged
     * after appending to it is enough to show the new pages.
     */
    public class ConcernPagerAdapter extends FragmentPagerAdapter {

        public ConcernPagerAdapter(FragmentManager fm) {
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
            /*fragments的title与上面大标题栏上面的选项卡一致*/
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
