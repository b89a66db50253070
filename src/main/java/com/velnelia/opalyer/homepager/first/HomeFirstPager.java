/*
 * Hosts four child fragments in a CustViewPager with a styled tab strip, and relays events between
 * the host activity and those children. initData needs the bound views: it fills the titles and
 * the fragment array, then sets up the pager, adapter and tabs. Every later method reads that
 * array by fixed index (0 FirstNiceChoice, 1 TotalStationPager, 2 and 3 two WelfarePager
 * instances, the last with dub-free set). Page changes and tab taps send analytics, remove the
 * index 0 header and hide any notice tip. Activity results go to children by request code, and the
 * four nice-choice methods let the host drive hooks on the index 0 page.
 */
package com.velnelia.opalyer.homepager.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.Data.AppUtilityData;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.stats.EventLogger;
import com.velnelia.opalyer.Root.track.TrackUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.business.update.DownloadHelper;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.search.SearchActivity;
import com.velnelia.opalyer.homepager.first.nicechioce.FirstNiceChoice;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.TotalStationPager;
import com.velnelia.opalyer.homepager.first.shortstory.ShortStoryPager;
import com.velnelia.opalyer.homepager.first.welfare.WelfarePager;
import com.velnelia.opalyer.noticetips.view.NoticeTipView;

import java.util.HashMap;

import org.json.JSONObject;

public class HomeFirstPager extends BaseV4Fragment {

    @BindView(R.id.home_first_view_pager)
    public CustViewPager    homeFirstViewPager;
    @BindView(R.id.home_first_tabs)
    public PagerSlidingTabStrip homeFirstTabs;


    /**
     * Sets the length of titles and fragments, the adapter count and the offscreen limit, so
     * changing it needs matching entries in initData.
     */
    private int pageCount = 4;
    private Fragment[]     fragments;
    /**
     * Sized when the object is built; field initializers run in textual order, so pageCount must
     * stay declared above this line or the array would have length 0.
     */
    private String[]       titles = new String[pageCount];
    private TabsAdapter    tabsAdapter;
    private DownloadHelper pagerLoader;
    @BindView(R.id.search)
    public ImageView      search;
    private NoticeTipView noticeTipView;

    private ShortStoryPager shortStoryPager;
    /**
     * Holds only the index 2 page; the dub-free page at index 3 is a separate instance, so
     * showWelfarePage acts on index 2.
     */
    private WelfarePager    welfarePager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated with no parent, so layout attributes on the layout's root are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.home_first, null);
    }

    @Override
    protected void initData() {
        EventLogger.logEvent(getContext(), "切换首页");
        titles[0] = ResourceUtil.getString(R.string.firstpagetitle_fine);
        titles[1] = ResourceUtil.getString(R.string.firstpagetitle_rank);
        titles[2] = ResourceUtil.getString(R.string.firstpagetitle_new);
        titles[3] = ResourceUtil.getString(R.string.dub_free);
        // A new array is built on each initData call, replacing any child instances held before.
        fragments = new Fragment[pageCount];
        fragments[0] = new FirstNiceChoice().setTabInfo(0, titles[0]);
        fragments[1] = new TotalStationPager().setTabInfo(1, titles[1]);
        welfarePager = new WelfarePager();
        welfarePager.setTabInfo(2, titles[2]);
        fragments[2] = welfarePager;
        // This local of the same name shadows the field, so the field still points to the index 2
        // instance after these lines.
        WelfarePager welfarePager = new WelfarePager();
        welfarePager.setDubFree(true);
        welfarePager.setTabInfo(3, titles[3]);
        fragments[3] = welfarePager;
        // Both steps read the filled titles and fragments arrays, so they must run after the
        // assignments above.
        setupViewPager();
        initTabs();

    }

    public void refreshNiceChoice() {
        // This needs initData to have run: only the slot is checked, and a null fragments array
        // throws here.
        if (fragments[0] != null) {
            ((FirstNiceChoice) fragments[0]).onRefresh();
        }
    }

    private void setupViewPager() {
        // With the limit equal to the page count, all four children stay alive once created
        // instead of being destroyed off screen.
        homeFirstViewPager.setOffscreenPageLimit(pageCount);
    }

    private void initTabs() {
        FragmentManager fragmentManager = getChildFragmentManager();
        tabsAdapter = new TabsAdapter(fragmentManager);
        tabsAdapter.setTitles(titles);
        homeFirstViewPager.setAdapter(tabsAdapter);
        homeFirstViewPager.setScrollable(false);
        styleTabs();
        // The strip reads titles from the pager's adapter, so it is attached only after
        // setAdapter.
        homeFirstTabs.setViewPager(homeFirstViewPager);
        try {
            // Makes sure the shared utilityData exists before onPageSelected reads its isFirst
            // flag.
            if (MyApplication.utilityData == null) {
                MyApplication.utilityData = new AppUtilityData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerLoader = new DownloadHelper();
        // A new helper and version check start each time the tabs are built.
        pagerLoader.checkVersion(getContext());
        homeFirstViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换首页重新加载推荐
                try {
                    // While isFirst is true the index 0 header is left alone; otherwise every page
                    // change removes it through reloadNiceChoice.
                    if (!MyApplication.utilityData.isFirst) {
                        reloadNiceChoice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (noticeTipView != null) {
                    noticeTipView.dismiss();
                }
                if (position == 3 && shortStoryPager != null) {
                    shortStoryPager.checkDateAndRefresh();
                }
                //切换到新游戏福利，回复原样
                if (position == 2) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("changeTitle");
                        intent.putExtra("type_welfare", 1);
                        intent.putExtra("isneednotify", false);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any page but 0 calls hideRecordGameBar on the index 0 fragment.
                if (position != 0) {
                    resumeNiceChoice();
                }
                // Runs after the updates above and logs the view of the page now selected.
                trackPageView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        homeFirstTabs.setOnTabClickEvent(new PagerSlidingTabStrip.OnTabClickEvent() {
            @Override
            public void onTabClick(View v, int position) {
                HashMap<String, String> map = TrackUtil.newEventProperties();
                // position indexes titles directly, so the strip must hold exactly pageCount tabs.
                map.put("$element_content", titles[position]);
                map.put("$title", "首页");
                TrackUtil.trackEvent(map);
                // A tracking failure is only logged and does not interrupt the tap.
                try {
                    String buttonName = ResourceUtil.getString(R.string.first_page);
                    TrackUtil.trackViewClick(getContext(), String.valueOf(v.getId()), v.getClass().getName(), titles[position], buttonName, v.getClass().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reloadNiceChoice() {
        // Unlike refreshNiceChoice, this returns quietly before initData has filled the array.
        if (fragments == null || fragments.length == 0) {
            return;
        }
        if (fragments[0] == null) {
            return;
        }
        ((FirstNiceChoice) fragments[0]).removeHeaderView();
    }

    @SensorsDataTrackViewOnClick
    @OnClick(R.id.search_layout)
    public void setSearch() {
        // Opens search, then removes the header and hides the tip as a page change does, and logs
        // the tap last.
        EventLogger.logEvent(getActivity(), "打开搜索界面");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        reloadNiceChoice();
        if (noticeTipView != null) {
            noticeTipView.dismiss();
        }
        HashMap<String, String> map = TrackUtil.newEventProperties();
        map.put("$element_content", "搜索");
        map.put("$title", "首页");
        TrackUtil.trackEvent(map);
    }


    private void styleTabs() {
        homeFirstTabs.setIndicatorColorResource(R.color.color_orange_F66F0C);
        homeFirstTabs.setIndicatorHeight(DensityUtil.dipToPx(getContext(), 3));
        // A zero height draws no underline below the tabs.
        homeFirstTabs.setUnderlineHeight(DensityUtil.dipToPx(getContext(), 0));

        homeFirstTabs.setIndentWidth(DensityUtil.dipToPx(getContext(), 18));
        // The strip is told to use one indent width for every tab rather than varying it.
        homeFirstTabs.setIsNeedSameIndentWidth(true);//设置导航是需要等距离
        homeFirstTabs.setTabPaddingLeftRight(DensityUtil.dipToPx(getContext(), 12));

        homeFirstTabs.setTextSize(DensityUtil.dipToPx(getContext(), 17));
        homeFirstTabs.setTextColor(getResources().getColor(R.color.color_orange_F66F0C));//字体的选中color
        homeFirstTabs.setTextUnCheckColor(getResources().getColor(R.color.color_font_grey1_2C2C2C));//字体的未选中color
        homeFirstTabs.setDividerColorResource(R.color.transparent);
        homeFirstTabs.setAnimationLonger(true);
    }

    private void selectPage(int index) {
        // Indexes outside 0 to pageCount-1 are ignored; with 4 pages, selectPage(4) does nothing.
        if (index < 0 || index >= pageCount) {
            return;
        }
        homeFirstViewPager.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the class name in the saved bundle, keyed by that same string, before the base
        // class adds its own state.
        outState.putString(getClass().getName(), getClass().getName());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        //按请求码把结果转给对应的子页面
        try {
            // Codes 39 and 555 go to index 0, code 1 to index 2, and 30583 or 34952 to both
            // WelfarePager pages. super runs for every code after that forwarding, and any
            // exception from a child or super is printed and swallowed.
            if (requestCode == 39 || requestCode == 555) {
                if (fragments[0] != null) {
                    fragments[0].onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 1) {
                if (fragments[2] != null) {
                    fragments[2].onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 30583 || requestCode == 34952) {
                if (fragments[2] != null) {
                    fragments[2].onActivityResult(requestCode, resultCode, data);
                }
                if (fragments[3] != null) {
                    fragments[3].onActivityResult(requestCode, resultCode, data);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActive, since this cast throws for any other activity. When its
        // tab index is 1, the pager moves to page 1 on each resume.
        if (((MainActive) getActivity()).getTabIndex() == 1) {
            selectPage(1);
        }
    }

    public boolean consumeBackPress() {
        try {
            // Returns true only when the host's own pager is on item 0 and the child at index 3
            // reports the back press handled. Any exception in these calls is printed and yields
            // false.
            if (((MainActive) getActivity()).viewPager.getCurrentItem() == 0) {
                return ((ShortStoryPager) fragments[3]).goBackInWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showWelfarePage() {
        try {
            // Skipped until both the pager view and welfarePager exist, so calling it before
            // initData does nothing.
            if (homeFirstViewPager != null && welfarePager != null) {
                homeFirstViewPager.setCurrentItem(2);
                welfarePager.showFirstPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseNiceChoice() {
        // instanceof is false for null, so this hook and the three below it do nothing before
        // initData or if slot 0 holds another type.
        try {
            if (fragments != null && fragments.length > 0 && fragments[0] instanceof
                    FirstNiceChoice) {
                ((FirstNiceChoice) fragments[0]).refreshRecordGame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startNiceChoice() {
        // Unlike pauseNiceChoice, this and the next two hooks let exceptions from the child reach
        // the caller.
        if (fragments != null && fragments.length > 0 && fragments[0] instanceof
                FirstNiceChoice) {
            ((FirstNiceChoice) fragments[0]).hideFloatButton();
        }
    }

    public void resumeNiceChoice() {
        if (fragments != null && fragments.length > 0 && fragments[0] instanceof
                FirstNiceChoice) {
            ((FirstNiceChoice) fragments[0]).hideRecordGameBar();
        }
    }

    public void stopNiceChoice() {
        if (fragments != null && fragments.length > 0 && fragments[0] instanceof
                FirstNiceChoice) {
            ((FirstNiceChoice) fragments[0]).refreshFirstPage();
        }
    }

    /**
     * Reads the outer fragments array and pageCount directly but keeps its own titles reference,
     * so setTitles must be called before the strip asks for titles or getPageTitle throws.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no attached fragment for the
            // position, so replacing an array entry later does not change a page it already holds.
            return fragments[position];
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

    @Override
    public JSONObject getTrackProperties() {
        // Creates the inherited trackProperties object if needed and sets $title on every call
        // before the base method returns it.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", "首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        // Forwards to the current child's own trackPageView by its class. Index 3 is also a
        // WelfarePager, so it reports through that branch. A null pager or an index past the array
        // logs nothing.
        if (homeFirstViewPager != null) {
            int current = homeFirstViewPager.getCurrentItem();
            if (fragments != null && current < fragments.length) {
                Fragment fragment = fragments[current];
                if (fragment instanceof FirstNiceChoice) {
                    ((FirstNiceChoice) fragment).trackPageView();
                } else if (fragment instanceof TotalStationPager) {
                    ((TotalStationPager) fragment).trackPageView();
                } else if (fragment instanceof WelfarePager) {
                    ((WelfarePager) fragment).trackPageView();
                }
            }
        }
    }
}
