/*
 * Runs the app's main screen, which holds five tab fragments in a pager that the bottom navigation
 * bar drives, and starts app-wide work such as binding the download service, registering
 * listeners, running startup tasks and recording launch and exit events. onCreate reads the saved
 * flags, and then init builds or recovers the shared fragments array, indexed 0–4 by tab. findview
 * and setListener then wire the pager and bar, so selecting a tab moves the pager, and
 * onPageSelected changes the status bar and notifies the home tab. Launch extras, from the first
 * intent or from onNewIntent, open other screens or switch tabs. Many methods cast fixed array
 * slots to each tab's fragment type, so the slot order must match the bar's item order.
 */
package com.velnelia.opalyer;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.gson.Gson;
import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.CustomControl.CustomDialog;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkManager;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.Notification.NotificationHelper2;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.Root.logging.AppDataManager;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.pagetrack.PageTracker;
import com.velnelia.opalyer.Root.tracking.StatsTask;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.Down.DownService;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.H5GamePlayer.H5GameStart;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseAppCpmpatActivity;
import com.velnelia.opalyer.business.config.AppFlags;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.downningQueue.DownningQueueActivity;
import com.velnelia.opalyer.business.softwarewall.task.WallLoadTask;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;
import com.velnelia.opalyer.homepager.guide.HomeChannelFragment;
import com.velnelia.opalyer.homepager.makergame.HomeMakerGame;
import com.velnelia.opalyer.homepager.mygame.HomeMyGame;
import com.velnelia.opalyer.homepager.self.HomeSelf;
import com.velnelia.opalyer.homepager.self.userhp.dialog.LoginPromptDialog;
import com.velnelia.opalyer.homepager.self.userhp.reward.AbilityTask;
import com.velnelia.opalyer.homepager.self.userhp.reward.LoginTask;
import com.velnelia.opalyer.homepager.self.userhp.reward.SignTask;
import com.velnelia.opalyer.localnotify.data.bean.LocalNotifyEvent;
import com.velnelia.opalyer.localnotify.localtimer.LocalTimer;
import com.velnelia.opalyer.localnotify.localtimer.WorkServer;
import com.velnelia.opalyer.noticetips.view.NoticeTipView;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.CommentUserOfflineHelper;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.NetworkUpdateListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 主页面
 */
public class MainActive extends BaseAppCpmpatActivity implements ViewPager.OnPageChangeListener, BottomNavigationBar.OnTabSelectedListener, NetworkUpdateListener {

    /**
     * Tag passed to every Logger.log call in this activity.
     */
    private String logTag = MainActive.class.getSimpleName();
    public CustViewPager viewPager;
    public BottomNavigationBar bottomBar;
    NoticeTipView noticeView;
    private Fragment[] fragments;
    private String[] titles;
    private final int pageIcons[] = {R.drawable.page_1, R.drawable.page_2, R.drawable.page_3, R.drawable.page_4, R.drawable.page_5,};
    /**
     * 0 on a fresh start and 1 after recreation, because onSaveInstanceState always writes 1. init
     * reads it to choose between new fragments and the ones the FragmentManager re-created.
     */
    private int backFlag = 0;
    public final String backKey = "is_back";
    /**
     * Restored tab index. setListener passes it to bottomBar.selectTab as its last step, and it
     * stays 0 on a fresh start.
     */
    private int selectedTab = 0;
    public final String selectKey = "is_select";
    private NotificationHelper2 notificationHelper;
    private Intent serviceIntent;
    /**
     * Null until onServiceConnected runs, because binding is asynchronous, and set back to null on
     * disconnect.
     */
    private DownService downService;

    /**
     * The cast in onServiceConnected requires DownService to return a DownService.DownBinder from
     * its binder; any other binder type throws ClassCastException.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        // 当该Activity与Service断开连接时回调该方法
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 将downService置为null
            downService = null;
        }

        // 当该Activity与Service连接成功时回调该方法
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // 获取DownBinder对象
            DownService.DownBinder binder = (DownService.DownBinder) service;
            // 获取Service实例
            downService = binder.getService();
        }
    };

    /**
     * In this file only the type-6 launch extra writes it, setting it to 1, and getTabIndex
     * exposes it.
     */
    int tabIndex;//标签索引
    /**
     * Only built while AppFlags.dubPopShown is false. Its positive callback dismisses it and sets
     * the flag, so later findview calls skip it for as long as that static flag lasts.
     */
    CustomDialog dialog;
    /**
     * Created at the end of onCreate. onStart, onStop and request code 10001 in onActivityResult
     * forward to it, so it must exist before onStart runs.
     */
    private JPluginPlatformInterface pluginInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved flags are read before init() so that backFlag chooses where the fragments come
        // from. init must also run before setListener, which reads titles and gives the pager an
        // adapter over fragments.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            backFlag = savedInstanceState.getInt(backKey, 0);
            selectedTab = savedInstanceState.getInt(selectKey, 0);
        }
        setContentView(R.layout.main_layout);
        // Startup work runs before the views are set up and does not wait for them.
        runStartupTask();
        runStatTask();
        bindDownService();
        setStatusBarColor(getResources().getColor(R.color.white));
        init();
        findview();
        setSupportActionBar(toolbar);
        setupPlaceholder();
        // setListener needs the views from findview and the arrays from init, which is why it
        // comes third.
        setListener();
        notificationHelper = new NotificationHelper2();
        // Each registration here has an unregister call in onDestroy, made with the same helper.
        notificationHelper.register(this);
        CommentUserOfflineHelper.getInstance().register(this);
        // This activity is the NetworkUpdateListener for both helpers, so their callbacks arrive
        // at the refresh and switch methods further down.
        CommentUserOfflineHelper.getInstance().setListener(this);

        //检测网络
        ONetWorkManager.getInstance().register(this);
        ONetWorkManager.getInstance().setListener(this);
        // Runs after setListener because several extra types call bottomBar.selectTab, which needs
        // the initialised bar.
        handleLaunchExtras(getIntent().getExtras());
        showLoginPromptIfNeeded();
        EventTracker.getInstance().sendEvent(0, "");
        AppDataManager.getInstance().loadData();

        LocalTimer localTimer = new LocalTimer(this);
        //极光推送
        pluginInterface = new JPluginPlatformInterface(getApplicationContext());
        // Runs last so that a failed launch record cannot stop the rest of onCreate.
        recordLaunch();
    }

    /**
     * Stores a local event of type "8" with the API base, the numeric uid, today's date as
     * year-month-day and the current time in milliseconds as a string. Integer.parseInt throws on
     * a null or non-numeric uid, and a null login chain throws too; the catch only prints these,
     * so the launch goes unrecorded and onCreate carries on.
     */
    private void recordLaunch() {
        try {
            Date currentTime = new Date();
            // SimpleDateFormat uses the device's default locale and time zone, so the stored day
            // follows local time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = formatter.format(currentTime);
            LocalNotifyEvent LaunchEvent = new LocalNotifyEvent("8",
                    MyApplication.webConfig.apiApart, Integer.parseInt(MyApplication.utilityData.login.uid),
                    dateString, System.currentTimeMillis() + "", 0, null);
            DatabaseHelper.insertEvent(LaunchEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 运行启动任务
     */
    private void runStartupTask() {
        // A new task is created on every onCreate, so recreating the activity runs it again.
        new WallLoadTask(this).execute(0);
    }

    /**
     * Required by the base activity; this screen handles no clicks through it.
     */
    @Override
    protected void clickEvent(int id) {

    }

    @Override
    protected void findview() {
        // The null checks let findview run again without looking up views that are already bound.
        if (viewPager == null) {
            viewPager = (CustViewPager) findViewById(R.id.main_view_pager);
        }
        if (bottomBar == null) {
            bottomBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        }
        Log.e("------>", "" + AppFlags.dubPopShown);
        if (!AppFlags.dubPopShown) {
            dialog = new CustomDialog(true, MainActive.this,
                    ResourceUtil.getString(R.string.dub_pop_title),
                    AppFlags.dubPopContent,
                    ResourceUtil.getString(R.string.account_check_know),
                    "", new CustomDialog.CustomDialogCallback() {
                @Override
                public void onPositive() {
                    dialog.dismiss();
                    AppFlags.dubPopShown = true;
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }


    private void setupPlaceholder() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always 1, so any restored instance takes the recover-fragments branch in init.
        outState.putInt(backKey, 1);
        // Stores the visible page so that, after recreation, setListener() passes it back to
        // bottomBar.selectTab(). On a fresh start that value is 0.
        outState.putInt(selectKey, viewPager.getCurrentItem());
    }

    @Override
    protected void setListener() {

        // The adapter reads the shared fragments array directly, so init must already have filled
        // it.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        // With five pages, a limit of 5 keeps every tab's fragment alive, so switching tabs does
        // not destroy or recreate them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setScrollable(false);
        bottomBar.setTabSelectedListener(this);
        bottomBar.setMode(1);
        bottomBar.setBackgroundStyle(0);
        bottomBar.setBarBackgroundColor(com.velnelia.opalyer.R.color.white);
        // The labels' 12sp size and the items' 1dp top margin come from the bar's dimens
        // (values/dimens.xml).
        bottomBar
                .addItem(new BottomNavigationItem(R.mipmap.page_1_2x, titles[0]).setInactiveIconResource(R.mipmap.page_1))
                .addItem(new BottomNavigationItem(R.mipmap.page_2_2x, titles[1]).setInactiveIconResource(R.mipmap.page_2))
                .addItem(new BottomNavigationItem(R.mipmap.page_3_2x, titles[2]).setInactiveIconResource(R.mipmap.page_3))
                .addItem(new BottomNavigationItem(R.mipmap.page_4_2x, titles[3]).setInactiveIconResource(R.mipmap.page_4))
                .addItem(new BottomNavigationItem(R.mipmap.page_5_2x, titles[4]).setInactiveIconResource(R.mipmap.page_5))
                .setActiveColor(com.velnelia.opalyer.R.color.orange_2).setInActiveColor(
                com.velnelia.opalyer.R.color.grey_4c525b).initialise();
        // A tap on an item is tracked; the bar's own click selects the tab.
        ViewGroup items = (ViewGroup) bottomBar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // Each child index is the tab position, because the items were added in tab order 0–4.
        for (int i = 0; i < items.getChildCount(); i++) {
            final int position = i;
            // Returning false leaves the touch unconsumed, so the item's own click handling still
            // selects the tab after onTabClick has tracked it on ACTION_UP.
            items.getChildAt(i).setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTabClick(v, position);
                }
                return false;
            });
        }

        // Through the listener set above, this also runs onTabSelected, which moves the pager and
        // sends the page-view notice. For example, a restored value of 2 reopens the My Game tab.
        bottomBar.selectTab(selectedTab);
    }

    @Override
    protected void init() {
        // The titles order is the tab order 0–4, and it matches the fragments array and the bar
        // items.
        titles = new String[]{ResourceUtil.getContextString(this, R.string.first_page),
                ResourceUtil.getContextString(this, R.string.guide),
                ResourceUtil.getContextString(this, R.string.my_game),
                ResourceUtil.getContextString(this, R.string.make_game),
                ResourceUtil.getContextString(this, R.string.self)
        };
        // Fresh start: a new fragment for each tab, each told its index and title through
        // setTabInfo.
        if (backFlag == 0) {
            fragments = new Fragment[]{
                    new HomeFirstPager().setTabInfo(0, titles[0]),
                    new HomeChannelFragment().setTabInfo(1, titles[1]),
                    new HomeMyGame().setTabInfo(2, titles[2]),
                    new HomeMakerGame().setTabInfo(3, titles[3]),
                    new HomeSelf().setTabInfo(4, titles[4])
            };

        } else {

            // After recreation the FragmentManager has already re-added the pager's fragments, so
            // they are sorted into slots by type. A type it did not restore leaves its slot null,
            // and the null checks elsewhere skip that slot.
            fragments = new Fragment[]{null, null, null, null, null};
            List<Fragment> fs = getSupportFragmentManager().getFragments();
            // If the manager reports no fragment list, new fragments are built as on a fresh
            // start.
            if (fs != null) {
                for (Fragment f : fs) {
                    if (f instanceof HomeFirstPager) {
                        fragments[0] = (Fragment) f;
                    } else if (f instanceof HomeChannelFragment) {
                        fragments[1] = (Fragment) f;
                    } else if (f instanceof HomeMyGame) {
                        fragments[2] = (Fragment) f;
                    } else if (f instanceof HomeMakerGame) {
                        fragments[3] = (Fragment) f;
                    } else if (f instanceof HomeSelf) {
                        fragments[4] = (Fragment) f;
                    }
                }
            } else {
                fragments = new Fragment[]{
                        new HomeFirstPager().setTabInfo(0, titles[0]),
                        new HomeChannelFragment().setTabInfo(1, titles[1]),
                        new HomeMyGame().setTabInfo(2, titles[2]),
                        new HomeMakerGame().setTabInfo(3, titles[3]),
                        new HomeSelf().setTabInfo(4, titles[4])
                };
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The bounds check keeps an out-of-range position from reaching the pager.
        if (position >= 0 && position < fragments.length) {
            viewPager.setCurrentItem(position, false);
        }

        // Any tab other than 0 reloads the home tab's nice choice, and tab 2 also refreshes its
        // current page. If slot 0 is missing, the method returns before notifyFragmentSelected.
        // Example: position 2 moves the pager to 2, reloads home, refreshes HomeMyGame and then
        // tracks its page view.
        if (position != 0) {
            if (fragments == null || fragments.length == 0) {return;}
            if (fragments[0] == null) {return;}
            ((HomeFirstPager) fragments[0]).reloadNiceChoice();
            if (position == 2) {((HomeMyGame) fragments[2]).refreshCurrentPage();}
        }
        // Casts fragments[position] to that tab's type to send the page-view notice.
        notifyFragmentSelected(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
        // Only the home tab reacts to reselection, by refreshing its nice choice.
        if (position == 0) {
            ((HomeFirstPager) fragments[position]).refreshNiceChoice();
        }
    }

    public void onTabClick(View v, int position) {

        Logger.log(logTag, "position:" + position + "view:" + v.getId());
        // Tracking needs a valid title index and a view. It sends one view-click record and then
        // one click property map, whose page title is always the home-page label.
        if (titles != null && position >= 0 && position < titles.length && v != null) {
            TrackingUtil.trackViewClick(this, String.valueOf(v.getId()),
                    v.getClass().getName(),
                    titles[position],
                    getTitle().toString(), this.getClass().getName());
            HashMap<String, String> map = TrackingUtil.newProperties();
            map.put("$element_content", titles[position]);
            map.put("$title", "首页");
            TrackingUtil.trackClick(map);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the lifecycle call to the push plugin created in onCreate.
        pluginInterface.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to PageTracker.
        PageTracker.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        pluginInterface.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When MyApplication.startedCount is 1 this is skipped; otherwise the current page's view
        // is tracked again on every resume.
        if (viewPager != null && MyApplication.startedCount != 1) {

            int index = viewPager.getCurrentItem();
            if (index < fragments.length) {
                notifyFragmentSelected(index);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes first to the maker tab's handleBack, then to the home tab's
        // consumeBackPress, and only on ACTION_DOWN opens the exit dialog. The short-circuit &&
        // means later handlers run only if earlier ones decline. Other keys go to super.
        boolean result;
        //如果制作游戏界面实行返回
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                ((HomeMakerGame) fragments[3]).handleBack()) {
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && ((HomeFirstPager) fragments[0]).consumeBackPress()) {
            result = true;//首页返回
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 退出程序的代码
     */
    private void showExitDialog() {
        // Only the positive button acts; the negative button just closes the dialog.
        new MaterialDialog.Builder(this)
                .title(com.velnelia.opalyer.R.string.app_name)
                .content(com.velnelia.opalyer.R.string.exit_box)
                .positiveText(com.velnelia.opalyer.R.string.yes)
                .positiveColor(ResourceUtil.getColor(com.velnelia.opalyer.R.color.orange_2))
                .negativeText(com.velnelia.opalyer.R.string.no)
                .negativeColor(ResourceUtil.getColor(com.velnelia.opalyer.R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction which) {
                        Date currentTime = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        // As for the launch record, a uid that is not a number (a guest) skips
                        // the record, and the app still exits.
                        try {
                            // Stores an event of type "7" tagged "exit_box" with the date and the
                            // current time in milliseconds.
                            DatabaseHelper.insertEvent(new LocalNotifyEvent("7", "exit_box",
                                    Integer.parseInt(MyApplication.utilityData.login.uid), formatter.format(currentTime),
                                    "" + System.currentTimeMillis(), 0, null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyApplication applicationContext = (MyApplication) MainActive.this.getApplicationContext();
                        // Every activity tracked by the app manager is finished before the
                        // application's exitApp runs.
                        MyApplication.getAppManager().finishAllActivities();
                        ((MyApplication) MainActive.this.getApplicationContext()).exitApp();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Routes results to fixed tabs by request code. 102 goes to tab 2, 200 to tabs 2 and 4,
        // and 39, 555 and 1 go to tab 0. 10001 goes to the push plugin, and 30583 or 34952 go to
        // tabs 0 and 3. A null slot is skipped.
        if (requestCode == 102) {
            if (fragments[2] != null) {
                fragments[2].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 200) {
            if (fragments[2] != null) {
                fragments[2].onActivityResult(requestCode, resultCode, data);
            }
            if (fragments[4] != null) {
                fragments[4].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 39) {
            if (fragments[0] != null) {
                fragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 555) {
            if (fragments[0] != null) {
                fragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1) {
            if (fragments[0] != null) {
                fragments[0].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10001) {
            pluginInterface.onActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 30583 || requestCode == 34952) {
            if (fragments[0] != null) {
                fragments[0].onActivityResult(requestCode, resultCode, data);
            }
            if (fragments[3] != null) {
                fragments[3].onActivityResult(requestCode, resultCode, data);
            }
        }
        // The base class gets every result, whether or not a fragment also received it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. Because all steps share one try, an exception in one step
        // skips the unregister and unbind steps after it.
        try {
            super.onDestroy();
            notificationHelper.unregister(this);
            CommentUserOfflineHelper.getInstance().unregister(this);
            ONetWorkManager.getInstance().unregister(this);
            unbindDownService();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Gives an intent delivered to the running instance the same routing as the first launch.
        handleLaunchExtras(intent.getExtras());
    }

    /**
     * Routes by TranBundleData.type. Type 1 opens the download queue when content is "0" and game
     * details otherwise. 2 opens a web page with the whole extras, 4 opens content, 5, 7 and 11
     * select tabs 1, 2 and 4, and 6 selects tab 0 with tabIndex 1. 9 views content as a URL, 8
     * tracks and starts the game, and 10 tracks and opens the check-in page. Other types are only
     * logged.
     */
    public void handleLaunchExtras(Bundle extras) {
        if (extras != null) {
            Logger.log(logTag, "有参数启动");
            TranBundleData extra = (TranBundleData) extras.getSerializable("extra_bundle");
            if (extra != null) {
                if (extra.type == 1) {
                    if (extra.content.equals(String.valueOf(0))) {
                        Navigator.open(MainActive.this, DownningQueueActivity.class, null);
                        Logger.log(logTag, "启动队列");
                    } else {
                        Logger.log(logTag, "启动游戏");
                        Bundle b = new Bundle();
                        b.putString("gindex", extra.content);
                        b.putString("gName", extra.name);
                        // Ad fields are added only when advID is non-empty. For example, advID
                        // "12" and advName "banner" give source "ad_12_banner".
                        if (!TextUtils.isEmpty(extra.advID)) {
                            b.putString("advID", extra.advID);
                            b.putString("advName", extra.advName);
                            b.putString("source", "ad_" + extra.advID + "_" + extra.advName);
                        }
                        Navigator.open(MainActive.this, DetailRevisionNewPager.class, b);
                    }
                } else if (extra.type == 2) {
                    Logger.log(logTag, "启动网页");
                    // Passes the incoming extras bundle itself, so the web page receives the same
                    // "extra_bundle" entry.
                    Navigator.open(MainActive.this, BaseWebActivity.class, extras);
                } else if (extra.type == 5) {
                    Logger.log(logTag, "H5唤醒分类页面");
                    bottomBar.selectTab(1);
                } else if (extra.type == 4) {
                    Navigator.openContent(MainActive.this, extra.content, extra.name);
                } else if (extra.type == 6) {
                    bottomBar.selectTab(0);
                    setTabIndex(1);
                } else if (extra.type == 7) {
                    bottomBar.selectTab(2);
                } else if (extra.type == 9) {
                    Logger.log(logTag, "启动外部网页");

                    Intent intent = new Intent();
                    // Hands the URL in content to whichever app handles ACTION_VIEW for it.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(extra.content);
                    intent.setData(content_url);
                    startActivity(intent);

                } else if (extra.type == 8) {
                    // The tracking sits in its own try, so a failure there still lets the game
                    // start.
                    try {
                        Map<String, String> data = new HashMap<String, String>();
                        data.put("utm_name",
                                MyApplication.settings.getChannel(MyApplication.appContext));
                        data.put("type_desc",
                                "5-由通知进入在线玩引擎");
                        data.put("string_value_2", WorkServer.statusText);
                        Map<String, Integer> datas = new HashMap<String, Integer>();
                        // The number field carries WorkServer.lastTaskType, and the string field
                        // carries WorkServer.statusText.
                        datas.put("number_value_1", WorkServer.lastTaskType);
                        TrackingUtil.trackEvent(12, 5, MyApplication.utilityData.login.uid, datas, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showGameDetail(Integer.parseInt(extra.content));
                } else if (extra.type == 10) {
                    try {
                        Map<String, String> data = new HashMap<String, String>();
                        data.put("utm_name",
                                MyApplication.settings.getChannel(MyApplication.appContext));
                        data.put("type_desc",
                                "4-由通知进入APP首页");
                        data.put("string_value_2", WorkServer.statusText);
                        Map<String, Integer> datas = new HashMap<String, Integer>();
                        datas.put("number_value_1", WorkServer.lastTaskType);
                        TrackingUtil.trackEvent(12, 4, MyApplication.utilityData.login.uid, datas, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Opens the reward page URL from webConfig in the in-app browser.
                    Navigator.openWeb(this, "七日签到", "", MyApplication.webConfig.rewardUser, "");
                } else if (extra.type == 11) {
                    bottomBar.selectTab(4);//切换我的
                } else {
                    Logger.log(logTag, "无参数2");
                }
            } else {
                Logger.log(logTag, "无参数1");
            }
        }
    }

    /**
     * 标签索引
     */
    public void setTabIndex(int tabIndex) {
        // The type-6 launch extra is the only caller in this file.
        this.tabIndex = tabIndex;
    }

    /**
     * 获得标签索引
     */
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * 绑定downService
     */
    private void bindDownService() {
        // 创建启动DownService的Intent
        serviceIntent = new Intent(this, DownService.class);
        // 绑定指定Service
        bindService(serviceIntent,
                serviceConnection, Service.BIND_AUTO_CREATE);
    }

    // 解绑downService
    private void unbindDownService() {
        // serviceConnection is assigned once where it is declared and never reassigned here.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // After the unbind, stopService uses the same intent so that the service also ends if
        // something started it.
        stopService(serviceIntent);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int index) {
        // Tab 4 gets the brown status bar and asks HomeSelf to refresh for a new day; every other
        // tab gets white.
        if (index == 4) {
            setStatusBarColor(getResources().getColor(R.color.color_brown_self_topback));//更改状态栏颜色
            if (fragments[index] instanceof HomeSelf) {
                ((HomeSelf) fragments[index]).refreshAfterNewDay();
            }
        } else {
            setStatusBarColor(getResources().getColor(R.color.white));//更改状态栏颜色
        }
        if (noticeView != null) {
            noticeView.refresh();
        }
        // Tab 0 sends a local "changeTitle" broadcast with type_welfare 1 and isneednotify false.
        // Any other tab instead resumes the home tab's nice choice.
        if (index == 0) {
            try {
                Intent intentOne2 = new Intent();
                intentOne2.setAction("changeTitle");
                intentOne2.putExtra("type_welfare", 1);
                intentOne2.putExtra("isneednotify", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentOne2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragments != null && fragments.length > 0 && fragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) fragments[0]).resumeNiceChoice();
        }
        Logger.log(logTag, "onPageSelected:" + index);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the login prompt to at most once per activity instance.
     */
    boolean loginPromptShown = false;

    /**
     * Shows the prompt only when task data exists, at least one of the login, sign and ability
     * tasks is incomplete, isFirst is false and the prompt has not been shown yet. For example, a
     * completed login task with an unfinished sign task shows it. A null anywhere in the chain is
     * caught and nothing is shown.
     */
    public void showLoginPromptIfNeeded() {
        try {
            if (MyApplication.utilityData.login.loginRewardData.tasks != null) {
                LoginTask loginTask = MyApplication.utilityData.login.loginRewardData.tasks.loginTask;
                SignTask signTask = MyApplication.utilityData.login.loginRewardData.tasks.signTask;
                AbilityTask abilityTask = MyApplication.utilityData.login.loginRewardData.tasks.abilityTask;

                if (loginTask.completed && signTask.completed && abilityTask.completed) {
                    //已完成
                } else {
                    if (!MyApplication.utilityData.isFirst && !loginPromptShown) {
                        LoginPromptDialog loginPromptDialog = new LoginPromptDialog(this);
                        loginPromptDialog.show();
                        loginPromptShown = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs exactly five slots. It sends a synthetic result of code 300 with RESULT_OK and null
     * data to tabs 2 and 4 so they refresh, then stops the home tab's nice choice.
     */
    @Override
    public void refreshUserFragments() {
        if (fragments == null) {
            return;
        }
        if (fragments.length != 5) {
            return;
        }
        fragments[2].onActivityResult(300, Activity.RESULT_OK, null);
        fragments[4].onActivityResult(300, Activity.RESULT_OK, null);
        if (fragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) fragments[0]).stopNiceChoice();
        }
    }

    @Override
    public void switchToFirstTab() {
        // Goes through the bar so that onTabSelected moves the pager.
        if (bottomBar != null) {
            bottomBar.selectTab(0);
        }
    }

    @Override
    public void onAccountNotice() {

    }

    @Override
    public void checkLoginPrompt() {
        // Repeats the check only while the prompt has not been shown in this instance.
        if (!loginPromptShown) {
            showLoginPromptIfNeeded();
        }
    }

    /**
     * Same synthetic code-300 result as refreshUserFragments, but only for tab 4.
     */
    @Override
    public void refreshSelfFragment() {
        if (fragments == null) {
            return;
        }
        if (fragments.length != 5) {
            return;
        }
        fragments[4].onActivityResult(300, Activity.RESULT_OK, null);
    }

    @Override
    public void switchToWelfare() {
        if (fragments != null && fragments[0] instanceof HomeFirstPager) {
            // Moves the pager directly instead of through the bar, so onPageSelected runs but
            // onTabSelected does not.
            viewPager.setCurrentItem(0);
            ((HomeFirstPager) fragments[0]).showWelfarePage();
        }
    }

    @Override
    public void pauseHomeNiceChoice() {
        if (fragments == null) {
            return;
        }
        // The instanceof check also covers an empty slot after recreation.
        if (fragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) fragments[0]).pauseNiceChoice();
        }
    }

    @Override
    public void startHomeNiceChoice() {
        if (fragments == null) {
            return;
        }
        if (fragments[0] instanceof HomeFirstPager) {
            ((HomeFirstPager) fragments[0]).startNiceChoice();
        }
    }


    /**
     * On the io scheduler, sends a synchronous GET for the game's info with gindex and the login
     * token. On success, the generic data is converted to JSON with Gson and parsed into
     * NewGameDetailBean, then check() runs. Any failure returns null, and the main-thread callback
     * then launches nothing.
     */
    private void showGameDetail(final int gameIndex) {
        rx.Observable.just("")
                .map(new Func1<String, NewGameDetailBean>() {
                    @Override
                    public NewGameDetailBean call(String s) {
                        String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                        NewGameDetailBean data = null;
                        try {
                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put("gindex", gameIndex + "");
                            param.put("token", MyApplication.utilityData.login.token);
                            DResult result = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
                            if (result.isSuccess()) {
                                Gson gson = new Gson();
                                String gamedetail = gson.toJson(result.getData());
                                data = gson.fromJson(gamedetail, NewGameDetailBean.class);
                                data.check();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return data;
                    }

                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<NewGameDetailBean>() {
            @Override
            public void call(NewGameDetailBean newGameDetailBean) {
                if (newGameDetailBean != null) {
                    boolean isTransvers = false;
                    if (newGameDetailBean != null) {
                        // Width not above height counts as portrait. For example, 720x1280 gives
                        // true, so the game starts with the last argument false, while 1280x720
                        // passes true.
                        isTransvers = newGameDetailBean.getWidth() <= newGameDetailBean.getHeight();
                    }
                    if (this != null) {
                        H5GameStart.GameStart(MainActive.this, gameIndex, OrgConfigPath.PathBase + "share.png", newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2, newGameDetailBean.getRealThumb(), !isTransvers);
                    } else {
                        H5GameStart.GameStart(MainActive.this, gameIndex, OrgConfigPath.PathBase + "share.png", newGameDetailBean.getGname(), newGameDetailBean.getAuthorUname(), 2, newGameDetailBean.getRealThumb(), !isTransvers);

                    }
                }
            }
        });
    }

    public void refreshSelfPage() {
        try {
            // Exceptions from the refresh are caught and printed.
            if (fragments != null && fragments[4] instanceof HomeSelf) {
                ((HomeSelf) fragments[4]).refreshAfterCharge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the page-view notice to the tab at index, casting each slot to its own type. Indexes
     * outside 0–4 do nothing.
     */
    private void notifyFragmentSelected(int index) {

        if (index == 0) { //第一页
            ((HomeFirstPager) fragments[0]).trackPageView();

        } else if (index == 1) { //分类
            ((HomeChannelFragment) fragments[1]).trackPageView();

        } else if (index == 2) { //我的游戏
            ((HomeMyGame) fragments[2]).trackPageView();
        } else if (index == 3) { //制作游戏
            ((HomeMakerGame) fragments[3]).trackPageView();

        } else if (index == 4) { //我的
            ((HomeSelf) fragments[4]).trackPageView();

        }

    }


    private void runStatTask() {
        // Runs on every onCreate, right after the startup task.
        new StatsTask().execute(0);
    }

    /**
     * Serves the shared fragments array. A FragmentPagerAdapter reuses the fragment its manager
     * already holds for a position and calls getItem only when none exists.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void switchToSelfTab() {
        //我的tab
        if (bottomBar != null) {
            // Selects the Self tab, index 4, which moves the pager through onTabSelected.
            bottomBar.selectTab(4);
        }
    }

}
