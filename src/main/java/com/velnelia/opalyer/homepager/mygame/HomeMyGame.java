/*
 * Hosts a "my games" screen: a scrollable tab strip over a ViewPager whose pages are pager
 * fragments chosen by tab position, plus toolbar buttons for updating all downloads and for batch
 * delete. initData builds the page list, wires tabs, pager and listeners, then restores the last
 * tab from PrefStore. onPageSelected saves each newly chosen tab and asks that page to reload.
 * Slot 0 is treated as the DownGamePager, which reports pending updates through a listener into
 * hasUpdate and the update-all button. After a state save, initFragments reuses the pagers the
 * child fragment manager still holds instead of creating new ones.
 */
package com.velnelia.opalyer.homepager.mygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.ImageView27b5;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.batchdelete.BatchDeleteActivity;
import com.velnelia.opalyer.homepager.mygame.config.MyGameConstants;
import com.velnelia.opalyer.homepager.mygame.view.MyGameView;
import com.velnelia.opalyer.homepager.mygame.browsegame.MyBrowseGamePager;
import com.velnelia.opalyer.homepager.mygame.downgame.DownGamePager;
import com.velnelia.opalyer.homepager.mygame.hadgame.MyHadGamePager;
import com.velnelia.opalyer.homepager.mygame.othersgame.MyGamesOthersPager;
import com.velnelia.opalyer.homepager.mygame.trygame.TryGamePager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HomeMyGame extends BaseV4Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, MyGameView {
    @BindView(R.id.my_game_tabl)
    TabLayout myGameTabl;
    @BindView(R.id.my_game_vp)
    public ViewPager myGameVp;
    @BindView(R.id.my_game)
    CoordinatorLayout myGame;
    @BindView(R.id.ad_iv)
    ImageView27b5 adIv;
    @BindView(R.id.title_head_comment_layout)
    Toolbar titleHeadCommentLayout;
    @BindView(R.id.title_head_comment_title)
    TextView toobarTitleTv;
    /**
     * Pages in tab order, so the index equals the tab position. The adapter, onClick,
     * onPageSelected and onActivityResult all index into this list by position and cast the entry
     * to the type expected there.
     */
    private List<Fragment> fragments;
    /**
     * Titles from R.array.home_my_game. Its length decides how many pages initFragments creates
     * when it builds them fresh.
     */
    private String[] tabTitles;
    @BindView(R.id.title_head_left)
    TextView titleHeadLeft;
    @BindView(R.id.title_head_right)
    TextView titleHeadRight;

    /**
     * 0 on a fresh start and 1 when onCreate found saved state; a value of 1 makes initFragments
     * reuse existing pagers.
     */
    private int backFlag = 0;
    /**
     * Last state reported by the DownGamePager listener. It is kept while another page is shown,
     * so onPageSelected(0) can show the update-all button again.
     */
    public boolean hasUpdate = false;
    /**
     * When true, the next selection of a page other than 0 clears the flag and skips page-view
     * tracking.
     */
    private boolean skipNextRefresh;
    /**
     * Created in initData; saveCurrentTab does nothing while this is still null.
     */
    private PrefStore prefs;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSaveInstanceState always writes 1, so any recreation from saved state sets backFlag to
        // 1. A missing key falls back to 0.
        if (savedInstanceState != null) {
            backFlag = savedInstanceState.getInt("is_back", 0);
        }

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_mygame, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("is_back", 1);
    }

    @Override
    protected void initData() {
        AppBarHelper.EventTracker.trackEvent(getContext(), "我的游戏");
        // Order matters: setupViews loops over fragments and hands the list to the adapter, so
        // initFragments must run first.
        initFragments();
        initBindings();
        setupViews();
        try {
            // prefs is created after the pager listeners are attached, so any onPageSelected fired
            // while wiring finds prefs null and saves nothing. The setCurrentItem calls below do
            // save, writing the restored tab back.
            prefs = new PrefStore(MyApplication.appContext, MyGameConstants.PREFS_FILE);
            // The value is the tab index as a string, written by saveCurrentTab. A value matching
            // none of the constants below leaves the pager on its current page.
            String tabIndex = prefs.getString(MyGameConstants.KEY_CURRENT_TAB, "0");
            if (tabIndex.equals(MyGameConstants.TAB_INDEX_1)) {
                myGameVp.setCurrentItem(1);
            } else if (tabIndex.equals(MyGameConstants.TAB_INDEX_2)) {
                myGameVp.setCurrentItem(2);
            } else if (tabIndex.equals(MyGameConstants.TAB_INDEX_3)) {
                myGameVp.setCurrentItem(3);
            } else if (tabIndex.equals(MyGameConstants.TAB_INDEX_4)) {
                myGameVp.setCurrentItem(4);
            } else if (tabIndex.equals(MyGameConstants.TAB_INDEX_5)) {
                myGameVp.setCurrentItem(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBindings() {

    }

    private void setupViews() {

        toobarTitleTv.setText(ResourceUtil.getString(this.getContext(), R.string.my_game));
        myGameTabl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Adds one tab per page using tabTitles[i], so tabTitles must be at least as long as
        // fragments.
        for (int i = 0; i < fragments.size(); i++) {
            myGameTabl.addTab(myGameTabl.newTab().setText(tabTitles[i]));
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager);
        myGameVp.setAdapter(tabPagerAdapter);
        // Keeps up to five pages on each side alive. With six pages, for example, moving from tab
        // 0 to tab 5 destroys none, so each pager keeps its state.
        myGameVp.setOffscreenPageLimit(5);
        myGameVp.addOnPageChangeListener(this);
        // Links tabs and pager in both directions. The tab texts are filled from
        // TabPagerAdapter.getPageTitle.
        myGameTabl.setupWithViewPager(myGameVp);
        // Extends the listener that switches the pager, so super must run first. Selecting and
        // reselecting a tab both send the same tracking event with that tab's title.
        myGameTabl.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(myGameVp) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                HashMap<String, String> homeArgs = TrackingUtil.EventTracker.newProperties();
                homeArgs.put("$element_content", tabTitles[tab.getPosition()]);
                homeArgs.put("$title", "我的");
                homeArgs.put("profile_name", "顶部导航栏");
                TrackingUtil.EventTracker.track(homeArgs);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                HashMap<String, String> homeArgs = TrackingUtil.EventTracker.newProperties();
                homeArgs.put("$element_content", tabTitles[tab.getPosition()]);
                homeArgs.put("$title", "我的");
                homeArgs.put("profile_name", "顶部导航栏");
                TrackingUtil.EventTracker.track(homeArgs);
            }
        });
        titleHeadLeft.setOnClickListener(this);
        titleHeadLeft.setText(R.string.update_all);
        titleHeadLeft.setTextColor(ResourceUtil.getColor(this.getContext(), R.color.color_666666));
        // Update-all starts hidden. setUpdateAllVisible shows it when the DownGamePager reports
        // updates while page 0 is shown.
        titleHeadLeft.setVisibility(View.GONE);
        titleHeadRight.setVisibility(View.VISIBLE);
        titleHeadRight.setOnClickListener(this);
        titleHeadRight.setText(ResourceUtil.getAppString(R.string.edit_all));
        titleHeadRight.setTextColor(ResourceUtil.getColor(this.getContext(), R.color.color_666666));

        // Slot 0 holds the DownGamePager, for new pagers and, once sorted, for reused ones.
        if (fragments.size() >= 1) {
            ((DownGamePager) fragments.get(0)).setListener(new DownGamePager.StateListener() {
                // Runs when the download pager's update state changes. It stores the new state
                // first so it survives page switches, then shows or hides the button.
                @Override
                public void onStateChanged(boolean state) {
                    hasUpdate = state;
                    setUpdateAllVisible(state);
                }
            });
        }

        adIv.setOnClickListener(this);

        // A second page listener, separate from this fragment's own onPageSelected. It only
        // decides whether to send page-view tracking.
        myGameVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (skipNextRefresh && position != 0) {
                    skipNextRefresh = false;
                } else {
                    trackPageView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Asks the DownGamePager to update everything, then hides the button and clears hasUpdate
        // at once rather than waiting for the listener.
        if (v.getId() == titleHeadLeft.getId()) {
            AppBarHelper.EventTracker.trackEvent(this.getContext(), "全部更新");
            ((DownGamePager) fragments.get(0)).updateAll();
            hasUpdate = false;
            titleHeadLeft.setVisibility(View.GONE);
        } else if (v.getId() == titleHeadRight.getId()) {
            // Request code 100 makes onActivityResult reload the download list when the
            // batch-delete screen returns, whatever its result code.
            Navigator.startForResult(this, BatchDeleteActivity.class, null, 100);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        tabTitles = this.getContext().getResources().getStringArray(R.array.home_my_game);

        // On a fresh start, one new pager is made per title, chosen by index: 0 DownGamePager, 1
        // MyHadGamePager, 3 TryGamePager, 4 MyBrowseGamePager, and MyGamesOthersPager for every
        // other index, such as 2 and 5.
        if (backFlag == 0) {
            int i = 0;
            for (String s : tabTitles) {
                if (i == 0) {
                    fragments.add(new DownGamePager().setTabInfo(i, s));
                } else if (i == 1) {
                    fragments.add(new MyHadGamePager().setTabInfo(i, s));
                } else if (i == 3) {
                    fragments.add(new TryGamePager().setTabInfo(i, s));
                } else if (i == 4) {
                    fragments.add(new MyBrowseGamePager().setTabInfo(i, s));
                } else {
                    fragments.add(new MyGamesOthersPager().setTabInfo(i, s));
                }
                i++;
            }
        } else {
            // Only pager types this screen uses are taken. For MyGamesOthersPager only tab indexes
            // 2 and 5 are taken. The manager reports them in the order they were added, which
            // starts at the tab shown first, so they are sorted back into tab order.
            for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
                if (fragment instanceof DownGamePager) {
                    fragments.add(fragment);
                } else if (fragment instanceof MyGamesOthersPager) {
                    if (((MyGamesOthersPager) fragment).getPageIndex() == 2) {
                        fragments.add(fragment);
                    } else if (((MyGamesOthersPager) fragment).getPageIndex() == 5) {
                        fragments.add(fragment);
                    }
                } else if (fragment instanceof MyBrowseGamePager) {
                    fragments.add(fragment);
                } else if (fragment instanceof TryGamePager) {
                    fragments.add(fragment);
                } else if (fragment instanceof MyHadGamePager) {
                    fragments.add(fragment);
                }
            }
            // Example: if the manager returns Others(2), Down, Had, tabOf gives 2, 0, 1 and the
            // sort yields Down, Had, Others(2). That is the order the adapter and the
            // position-based casts expect.
            Collections.sort(fragments, new Comparator<Fragment>() {
                @Override
                public int compare(Fragment a, Fragment b) {
                    return tabOf(a) - tabOf(b);
                }
            });

            // If the manager held none of these pagers, the method falls back to the same fresh
            // build as above.
            if (fragments.size() == 0) {
                int i = 0;
                for (String s : tabTitles) {
                    if (i == 0) {
                        fragments.add(new DownGamePager().setTabInfo(i, s));
                    } else if (i == 1) {
                        fragments.add(new MyHadGamePager().setTabInfo(i, s));
                    } else if (i == 3) {
                        fragments.add(new TryGamePager().setTabInfo(i, s));
                    } else if (i == 4) {
                        fragments.add(new MyBrowseGamePager().setTabInfo(i, s));
                    } else {
                        fragments.add(new MyGamesOthersPager().setTabInfo(i, s));
                    }
                    i++;
                }
            }
        }


    }

    /** The tab a reused pager belongs on. */
    private static int tabOf(Fragment fragment) {
        if (fragment instanceof DownGamePager) {
            return 0;
        } else if (fragment instanceof MyHadGamePager) {
            return 1;
        } else if (fragment instanceof TryGamePager) {
            return 3;
        } else if (fragment instanceof MyBrowseGamePager) {
            return 4;
        }
        // Reached only for MyGamesOthersPager, since initFragments keeps no other type. Its own
        // page index, such as 2 or 5, is the tab.
        return ((MyGamesOthersPager) fragment).getPageIndex();
    }

    public void setUpdateAllVisible(boolean visible) {
        // Does nothing unless the views are bound and page 0 is current. hasUpdate still records
        // the state, and onPageSelected(0) applies it later.
        if (titleHeadLeft != null && myGameVp != null && myGameVp.getCurrentItem() == 0) {
            if (visible) {
                titleHeadLeft.setVisibility(View.VISIBLE);
            } else {
                titleHeadLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this.getContext(), msg);
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showLoadingDialog() {
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Ignores positions outside 0 to count-1 of the adapter, whose count is fragments.size().
        if (position >= 0 && position < myGameVp.getAdapter().getCount()) {
            //记录当前页Position
            saveCurrentTab(position);
            //每次切换Fragment都刷新
            if (position == 0) {
                // Edit and update-all belong to the download tab only; every other tab hides both.
                titleHeadRight.setVisibility(View.VISIBLE);
                setUpdateAllVisible(hasUpdate);
                if (fragments != null && fragments.size() > position) {
                    final DownGamePager downGamePager = (DownGamePager) fragments.get(position);
                    if (downGamePager != null) {
                        downGamePager.refreshEmptyState();
                        downGamePager.updateCount();
                    }
                }
            } else {
                titleHeadRight.setVisibility(View.GONE);
                titleHeadLeft.setVisibility(View.GONE);
            }

            // These casts rely on fragments being in tab order, as initFragments builds or sorts
            // it. Tabs 4 and 5 get no reload here.
            if (position == 2 && fragments != null && fragments.size() > position) {
                ((MyGamesOthersPager) fragments.get(position)).hasMore();
            }
            if (position == 1 && fragments != null && fragments.size() > position) {
                ((MyHadGamePager) fragments.get(position)).reloadFirstPage();
            }
            if (position == 3 && fragments != null && fragments.size() > position) {
                ((TryGamePager) fragments.get(position)).loadGames();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 102 reload the download list whatever the result. Codes 200 and 300 act
        // only when resultCode is -1, the value of Activity.RESULT_OK.
        if (requestCode == 100) {
            // Each branch returns early if slot 0 is missing, so a result arriving before the page
            // list exists is dropped.
            if (fragments == null || fragments.size() == 0 || fragments.get(0) == null) {
                return;
            }
            ((DownGamePager) fragments.get(0)).reloadList();
        } else if (requestCode == 102) {
            if (fragments == null || fragments.size() == 0 || fragments.get(0) == null) {
                return;
            }
            ((DownGamePager) fragments.get(0)).reloadList();
        } else if (requestCode == 200) {
            if (resultCode == -1) {
                if (fragments == null || fragments.size() == 0 || fragments.get(0) == null) {
                    return;
                }
                ((DownGamePager) fragments.get(0)).refresh();
            }
        } else if (requestCode == 300) {
            if (resultCode == -1) {
                if (fragments == null || fragments.size() == 0 || fragments.get(0) == null) {
                    return;
                }
                Logger.log("HomeMyGame", "refreshFirstItem");
                ((DownGamePager) fragments.get(0)).notifyFirstItemChanged();
            }
        }
    }


    /**
     * Reloads tabs 1 to 4; tab 0 shows or hides its empty text by the games downloaded meanwhile.
     * Tab 5 is left as it is.
     */
    public void refreshCurrentPage() {
        if (myGameVp != null && fragments != null) {
            // Only the page now shown is acted on. Tab 4 is reloaded only here, never by
            // onPageSelected.
            int currentItem = myGameVp.getCurrentItem();

            if (currentItem == 0 && fragments.size() > currentItem) {
                ((DownGamePager) fragments.get(currentItem)).refreshEmptyState();
            }

            if (currentItem == 2 && fragments != null && fragments.size() > currentItem) {
                ((MyGamesOthersPager) fragments.get(currentItem)).hasMore();
            }
            if (currentItem == 4 && fragments != null && fragments.size() > currentItem) {
                ((MyBrowseGamePager) fragments.get(currentItem)).reload();
            }
            if (currentItem == 1 && fragments != null && fragments.size() > currentItem) {
                ((MyHadGamePager) fragments.get(currentItem)).reloadFirstPage();
            }
            if (currentItem == 3 && fragments != null && fragments.size() > currentItem) {
                ((TryGamePager) fragments.get(currentItem)).loadGames();
            }
        }
    }

    public void saveCurrentTab(int tabIndex) {
        try {
            if (prefs != null) {
                // Stored as a string because initData compares it with the MyGameConstants string
                // values.
                prefs.putString(MyGameConstants.KEY_CURRENT_TAB, String.valueOf(tabIndex));
                prefs.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackPageView() {
        if (myGameVp != null) {
            int currentItem = myGameVp.getCurrentItem();
            if (fragments != null && currentItem < fragments.size()) {
                Fragment item = fragments.get(currentItem);
                // Dispatches by pager type rather than by position, so the matching page's
                // tracking runs even if the slots are out of tab order.
                if (item instanceof DownGamePager) {
                    ((DownGamePager)item).trackPageView();
                } else if (item instanceof MyHadGamePager) {
                    ((MyHadGamePager)item).trackPageView();
                } else if (item instanceof TryGamePager) {
                    ((TryGamePager)item).trackPageView();
                } else if (item instanceof MyBrowseGamePager) {
                    ((MyBrowseGamePager) item).trackPageView();
                } else if (item instanceof MyGamesOthersPager) {
                    ((MyGamesOthersPager)item).trackPageView();
                }
            }
        }
    }

    /**
     * Reads fragments and tabTitles at each call, so it must not be asked for pages before
     * initFragments fills them. getItem returns the list's own instance for each position rather
     * than a new one.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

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
            return tabTitles[position];
        }
    }

}
