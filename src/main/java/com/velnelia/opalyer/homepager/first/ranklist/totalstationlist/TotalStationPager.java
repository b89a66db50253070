/*
 * Hosts a five-tab ranking page: a tab strip over a pager whose pages are created here, with tab 3
 * as an investor list and the others as a common style list. initData runs in a fixed order:
 * titles come from a string array, pages are built from those titles, the tab strip is styled, and
 * the pager adapter is attached and linked to the strip. Selecting a page and clicking a tab both
 * send tracking events. Saved state marks the fragment as restored and records the current tab.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.tracking.ClickTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.CommonStylePager;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorPager;
import com.velnelia.opalyer.util.display.DensityUtil;

public class TotalStationPager extends BaseV4Fragment {

    @BindView(R.id.home_first_rank_totalStation_tabs)
    public PagerSlidingTabStrip homeFirstRankTotalStationTabs;

    @BindView(R.id.home_first_rank_totalStatio_view_pager)
    public CustViewPager custViewPager;

    private String[] titles;
    /**
     * Sets both the number of pages built and the offscreen limit, and must equal the fixed 5
     * returned by TotalStationPagerAdapter.getCount.
     */
    private final int pageCount = 5;

    private Fragment[] fragments;
    private TotalStationPagerAdapter pagerAdapter;


    // 1 once the fragment has been restored from saved state
    private int isBack = 0;
    public final String backKey = "is_back";

    private int selectedIndex = 0;
    public final String selectKey = "is_select";


    @Override
    protected void initData() {
        EventTracker.onEvent(getContext(), "切换全站榜");

        // Titles must load first, since createFragments reads titles[i] for each of the five
        // pages; a string array with fewer than five entries would throw there.
        loadTitles();

        createFragments();

        setupTabs();

        setupViewPager();

        initPager();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.home_first_rank_list_totalstation, null);
    }


    private void loadTitles() {
        titles = getResources().getStringArray(R.array.home_first_rank_total_str);
    }

    // The fourth tab (index 3) is the investor list, all others share the common style
    private void createFragments() {
        if (isBack == 0) {
            fragments = new Fragment[pageCount];
            for (int i = 0; i < pageCount; i++) {
                if (i != 3) {
                    CommonStylePager c = new CommonStylePager();
                    // Page type is the tab index plus one, so tab 0 gets type 1 and tab 4 gets
                    // type 5.
                    c.setTabInfo(i, titles[i]);
                    c.setPageType(i + 1);
                    fragments[i] = c;
                } else {
                    // Tab 3 gets an InvestorPager with type 4, set through setType instead of
                    // setPageType.
                    InvestorPager c = new InvestorPager();
                    c.setTabInfo(i, titles[i]);
                    c.setType(i + 1);
                    fragments[i] = c;
                }
            }
        } else {
            fragments = new Fragment[pageCount];
            for (int i = 0; i < pageCount; i++) {
                if (i != 3) {
                    CommonStylePager c = new CommonStylePager();
                    c.setTabInfo(i, titles[i]);
                    c.setPageType(i + 1);
                    fragments[i] = c;
                } else {
                    InvestorPager c = new InvestorPager();
                    c.setTabInfo(i, titles[i]);
                    c.setType(i + 1);
                    fragments[i] = c;
                }
            }
        }
    }

    private void setupTabs() {
        homeFirstRankTotalStationTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);
        // Sizes are given in dp and converted to pixels for the current screen density; the zero
        // values remove the underline and the indent.
        homeFirstRankTotalStationTabs.setIndicatorHeight(DensityUtil.dp2px(getContext(), 2f));
        homeFirstRankTotalStationTabs.setUnderlineHeight(DensityUtil.dp2px(getContext(), 0f));
        homeFirstRankTotalStationTabs.setIndentWidth(DensityUtil.dp2px(getContext(), 0f));
        homeFirstRankTotalStationTabs.setTabPaddingLeftRight(DensityUtil.dp2px(getContext(), 8f));
        homeFirstRankTotalStationTabs.setTextSize(DensityUtil.dp2px(getContext(), 12f));
        homeFirstRankTotalStationTabs.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
        homeFirstRankTotalStationTabs.setTextUnCheckColor(ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C));
        homeFirstRankTotalStationTabs.setDividerColorResource(R.color.transparent);
        homeFirstRankTotalStationTabs.setOnTabClickEvent(new PagerSlidingTabStrip.OnTabClickEvent() {
            @Override
            public void onTabClick(View view, int position) {
                // titles[position] can throw for a position beyond the title array; the catch
                // keeps a tracking failure from breaking the tab click.
                try {
                    ClickTracker.onViewClick(TotalStationPager.this.getContext(), String.valueOf(view.getId()), view.getClass().getName(), titles[position], ResourceUtil.getString(R.string.firstpagetitle_rank), view.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start there is no bundle and both fields stay 0; when restoring, missing keys
        // also default to 0.
        if (savedInstanceState != null) {
            isBack = savedInstanceState.getInt(backKey, 0);
            selectedIndex = savedInstanceState.getInt(selectKey, 0);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes 1, so any recreation from this bundle sets isBack; the current pager item
        // is stored under selectKey.
        outState.putInt(backKey, 1);
        outState.putInt(selectKey, custViewPager.getCurrentItem());
    }

    private void setupViewPager() {
        // A limit of 5 keeps up to five pages alive on each side of the current one, so all five
        // pages keep their views when tabs switch.
        custViewPager.setOffscreenPageLimit(pageCount);
    }

    private void initPager() {
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new TotalStationPagerAdapter(fragmentManager);
        pagerAdapter.setTitles(titles);
        custViewPager.setAdapter(pagerAdapter);
        custViewPager.setScrollable(false);

        setupTabs();

        // Linking happens after the adapter is set, since the strip reads the page count and
        // titles from the pager's adapter.
        homeFirstRankTotalStationTabs.setViewPager(custViewPager);

        custViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection sends a page view event for the page that is now current.
                trackPageView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void trackPageView() {
        super.trackPageView();

        // Returns early when the views are not bound yet or were cleared by the unbinder.
        if (custViewPager == null) {
            return;
        }

        int i = custViewPager.getCurrentItem();
        // Skips tracking if the pages are not built yet or the current index has no entry in the
        // array.
        if (fragments == null || i >= fragments.length) return;

        Fragment viewPagerFragment = fragments[i];
        if (viewPagerFragment instanceof CommonStylePager) {
            ((CommonStylePager) viewPagerFragment).trackPageView();
        } else if (viewPagerFragment instanceof InvestorPager) {
            ((InvestorPager) viewPagerFragment).trackPageView();
        }
    }

    /**
     * Declared as an inner class rather than a static one, so getItem can return entries of the
     * outer fragments array. FragmentPagerAdapter calls getItem only when the fragment manager has
     * no fragment for that position yet.
     */
    public class TotalStationPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public TotalStationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Fixed count. It must match the lengths of fragments and titles, which getItem(...) and
            // getPageTitle(...) index by position.
            return 5;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from setTitles, which initPager calls before attaching the adapter, so
            // the tab strip sees them when it is linked.
            return titles[position];
        }
    }
}
