/*
 * Builds a home-page fragment that shows two ranking pages behind a tab strip. initData runs in a
 * fixed order: it reads titles from a string array, creates both page fragments with those titles,
 * styles the strip, and then gives the pager its adapter, disables swiping and links the strip to
 * the pager. The adapter serves fragments from the shared pageFragments array and titles from
 * tabTitles. So pageCount, the array length and the string array must all agree.
 */
package com.velnelia.opalyer.homepager.first.ranklist;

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
import com.velnelia.opalyer.Root.tracking.ClickTracker;
import com.velnelia.opalyer.Root.pagetrack.PageTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.ChannelRankList;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import com.velnelia.opalyer.util.display.DensityUtil;

/**
 * @desc 首页 - 排行榜
 */
public class FirstRankListPager extends BaseV4Fragment {


    @BindView(R.id.home_first_rank_list_tabs)
    public PagerSlidingTabStrip homeFirstRankListTabs;
    @BindView(R.id.home_first_rank_view_pager)
    public CustViewPager custViewPager;


    /**
     * This one value sets both the adapter's page count and the offscreen limit. createFragments
     * fills only indices 0 and 1, so raising it alone leaves null slots that getItem would hand
     * back.
     */
    private final int pageCount = 2;

    private RankPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private Fragment[] pageFragments;


    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_rank_list, null);
    }


    @Override
    protected void initData() {

        PageTracker.onPageInit(getContext(), "");

        // Titles must load before createFragments, which passes tabTitles[0] and tabTitles[1] into
        // the pages. A string array with fewer than two entries throws
        // ArrayIndexOutOfBoundsException there.
        loadTitles();

        createFragments();

        setupTabs();

        setupViewPager();

        setupAdapter();

    }


    private void loadTitles() {
        tabTitles = getResources().getStringArray(R.array.home_first_rank_str);
    }


    private void createFragments() {

        pageFragments = new Fragment[pageCount];

        pageFragments[0] = new TotalStationPager().setTabInfo(0, tabTitles[0]);
        pageFragments[1] = new ChannelRankList().setTabInfo(1, tabTitles[1]);


    }


    private void setupTabs() {

        homeFirstRankListTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);// 设置 指示器 颜色
        homeFirstRankListTabs.setIndicatorHeight(DensityUtil.dip2px(getContext(), 0));// 设置指示器 高度
        homeFirstRankListTabs.setUnderlineHeight(DensityUtil.dip2px(getContext(), 0));// 设置下划线 高度
        homeFirstRankListTabs.setIndentWidth(DensityUtil.dip2px(getContext(), 18));// 设置indicator 比当前标题 多出的宽度
        homeFirstRankListTabs.setTabPaddingLeftRight(DensityUtil.dip2px(getContext(), 12));// 设置 tabs中间间隔
        homeFirstRankListTabs.setTextSize(DensityUtil.dip2px(getContext(), 14));// 设置 标题文本 大小
        homeFirstRankListTabs.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
        homeFirstRankListTabs.setTextUnCheckColor(ResourceUtil.getColor(R.color.color_font_grey2_666666));
        homeFirstRankListTabs.setDividerColorResource(R.color.transparent);
        homeFirstRankListTabs.setAnimationLonger(false);

        // Tab taps are only reported to ClickTracker here. Any exception, such as an index past
        // the end of tabTitles, is caught and printed so that tracking cannot break the tap.
        homeFirstRankListTabs.setOnTabClickEvent(new PagerSlidingTabStrip.OnTabClickEvent() {
            @Override
            public void onTabClick(View clickedTabView, int clickedTabIndex) {

                try {
                    ClickTracker.trackClick(getContext(), String.valueOf(clickedTabView.getId()), clickedTabView.getClass().getName(), tabTitles[clickedTabIndex], ResourceUtil.getString(R.string.firstpagetitle_rank), clickedTabView.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    private void setupViewPager() {
        // With a limit of 2 and only two pages, each fragment stays alive once created instead of
        // being destroyed when it goes off screen.
        custViewPager.setOffscreenPageLimit(pageCount);
    }


    private void setupAdapter() {

        // The child manager is used because the pages are nested inside this fragment, so their
        // lifecycle follows this fragment.
        FragmentManager childFragmentManager = getChildFragmentManager();

        pagerAdapter = new RankPagerAdapter(childFragmentManager);

        pagerAdapter.setTitles(tabTitles);

        custViewPager.setAdapter(pagerAdapter);

        // 设置ViewPager 不能滑动
        custViewPager.setScrollable(false);

        setupTabs();

        // The strip reads the pager's adapter when it is linked, so this call must follow
        // setAdapter.
        homeFirstRankListTabs.setViewPager(custViewPager);

        custViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Returns the fragments built in createFragments instead of creating new ones.
     * FragmentPagerAdapter calls getItem only when it has no stored fragment for that position.
     * getPageTitle throws a NullPointerException if setTitles was never called.
     */
    public class RankPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public RankPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments[position];
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
