/*
 * Shows the user's messages as a two-page tabbed screen, with comments on page 0, system messages
 * on page 1 and a read-all action in the title bar. onCreate reads the intent extras, builds or
 * reuses the page fragments in init, looks up the views in findview and then wires the tabs, pager
 * and listeners in setListener. Each of these steps uses fields that the one before it sets. The
 * start page comes from the choosetype extra or, without it, from the counts loaded by
 * NoticeTipsLoader. MyNewsPresenter runs the mark-all-read request and answers through the
 * MyNewsView methods.
 */
package com.velnelia.opalyer.business.mynews.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.mynews.mvp.MyNewsPresenter;
import com.velnelia.opalyer.business.mynews.mvp.MyNewsView;
import com.velnelia.opalyer.business.mynews.getcomments.GetCommentFragment;
import com.velnelia.opalyer.business.mynews.systemmessages.SystemMessageFragment;
import com.velnelia.opalyer.noticetips.NoticeTips;
import com.velnelia.opalyer.noticetips.NoticeTipsLoader;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseBusinessActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener
        , MyNewsView {

    @BindView(R.id.mynews_tab)
    TabLayout mynewsTab;
    /**
     * Root of the inflated activity_mynews layout; findview looks up all four view fields inside
     * it.
     */
    private View rootView7;
    @BindView(R.id.mynews_vp)
    ViewPager mynewsVp;
    /**
     * Tab titles indexed by page position. The tabs, the adapter titles and click tracking all
     * read this array, so it needs at least as many entries as there are fragments.
     */
    private String[] titles;
    /**
     * Page fragments in pager order, with the comment fragment at index 0 and the system message
     * fragment at index 1; the adapter serves pages straight from this list.
     */
    private List<Fragment> fragments;
    private MyNewsPagerAdapter pagerAdapter;

    /**
     * True while there are unread system messages; it decides whether the read-all action shows on
     * page 1.
     */
    private boolean hasNewMsg;
    @BindView(R.id.mynews_title_layout)
    AppBarLayout titleLayout;
    private MyNewsPresenter presenter;
    /**
     * Requested start page from the intent: -1 means decide from the loaded notice counts, 1 opens
     * the system messages page and any other value opens page 0.
     */
    private int chooseType;

    @BindView(R.id.org_girl_loading_layout)
    public LinearLayout loadview;

    private LoadingDialog loadingDialog;

    // 恢复状态时为1，复用已有的fragment
    private int backFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onSaveInstanceState writes is_back. A value of 1 here therefore means the activity
        // is being recreated, and init should reuse the fragments the manager kept.
        if (savedInstanceState != null) {
            this.backFlag = savedInstanceState.getInt("is_back", 0);
        }
        AppBarHelper.EventTracker.trackPage(this, "我的消息");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rootView7 = getLayoutInflater().inflate(R.layout.activity_mynews, null);
        setTitle(getString(R.string.mynews_title));
        // Read before init, which copies it into the system message fragment's arguments.
        hasNewMsg = this.getIntent().getBooleanExtra("isHaveMsg" , false);

        rightTitle.setText(ResourceUtil.getString(this, R.string.readall_title));
        rightTitle.setOnClickListener(this);


        presenter = new MyNewsPresenter();
        presenter.attachView(this);

        setLayout(rootView7);
        chooseType = this.getIntent().getIntExtra("choosetype" , -1);
        init();
        findview();
        initLoadingIndicator();
        setListener();
        initLoadingDialog();

        // Without a requested page, the loading view stays up until the notice counts arrive. With
        // one, the page is chosen at once and the loading view is hidden. For example, choosetype
        // 1 selects page 1, while 0 or 5 both select page 0.
        if (chooseType == -1) {
            loadNoticeTips();

        } else if (mynewsVp != null && loadview != null){
            if (chooseType == 1) {
                mynewsVp.setCurrentItem(1);
            } else {
                mynewsVp.setCurrentItem(0);
            }
            loadview.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the notice counts and picks the start page from them. Both callbacks return early if
     * the views are gone, and otherwise end by hiding the loading view.
     */
    private void loadNoticeTips() {
        NoticeTipsLoader tipsLoader = new NoticeTipsLoader(new NoticeTipsLoader.NoticeTipsCallback() {
            @Override
            public void onLoaded(NoticeTips tips) {
                if (mynewsVp == null || loadview == null) {
                    return;
                }

                if (tips == null) {
                    mynewsVp.setCurrentItem(0);
                    loadview.setVisibility(View.GONE);
                } else {
                    int type = tips.getCommentCount();
                    int unreadCount = tips.getMessageCount();

                    if (unreadCount != 0) {
                        MyNewsActivity.this.hasNewMsg = true;
                    } else {
                        MyNewsActivity.this.hasNewMsg = false;
                    }

                    // Opens system messages only when there are no comments but some unread
                    // messages. A comment count of 0 with a message count of 3 selects page 1,
                    // while a comment count of 2 with a message count of 3 selects page 0.
                    if (type == 0 && unreadCount != 0) {
                        mynewsVp.setCurrentItem(1);
                        loadview.setVisibility(View.GONE);
                    } else {
                        mynewsVp.setCurrentItem(0);
                        loadview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (mynewsVp == null || loadview == null) {
                    return;
                }

                mynewsVp.setCurrentItem(0);
                loadview.setVisibility(View.GONE);
            }
        });
        tipsLoader.load();
    }

    /**
     * 初始化加载动画
     */
    private void initLoadingIndicator() {
        // Uses loadview, so it must run after findview.
        ProgressBar bar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        bar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    /**
     * 初始化子fragment
     */
    @Override
    protected void init() {
        super.init();
        titles = getResources().getStringArray(R.array.mynews_title);
        // A fresh start builds both fragments and passes hasNewMsg to the system message fragment
        // as its isHaveMsg argument.
        if (backFlag == 0) {
            fragments = new ArrayList<>();
            fragments.add(new GetCommentFragment().setTabInfo(0, titles[0]));
            SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
            systemMessageFragment.setTabInfo(1, "mess");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHaveMsg", hasNewMsg);
            systemMessageFragment.setArguments(bundle);
            fragments.add(systemMessageFragment);
        } else {
            FragmentManager manager = getSupportFragmentManager();
            // After a restore, reuses the fragments the manager recreated, so the pager does not
            // get a second copy of each. The comment fragment is put first, in page order.
            List<Fragment> currentFragments = manager.getFragments();
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            for (Fragment fragment : currentFragments) {
                if (fragment instanceof GetCommentFragment) {
                    fragments.add(0, fragment);
                } else if (fragment instanceof SystemMessageFragment) {
                    fragments.add(fragment);
                }
            }
            // If the manager held neither fragment, two new ones are created so the pager still
            // has both pages.
            if (fragments.size() == 0) {
                fragments.add(new GetCommentFragment().setTabInfo(0, titles[0]));
                fragments.add(new SystemMessageFragment().setTabInfo(1, titles[1]));
            }
        }

    }


    @Override
    protected void setListener() {
        super.setListener();
        // Adds one tab per fragment, so init must already have filled fragments and titles.
        mynewsTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < fragments.size(); i++) {
            mynewsTab.addTab(mynewsTab.newTab().setText(titles[i]));
        }
        FragmentManager manager = getSupportFragmentManager();
        pagerAdapter = new MyNewsPagerAdapter(manager);

        mynewsVp.setAdapter(pagerAdapter);

        titleLayout.setVisibility(View.VISIBLE);

        mynewsVp.setOffscreenPageLimit(1);
        mynewsVp.addOnPageChangeListener(this);
        // setupWithViewPager keeps the selected tab and the pager page in step, with tab titles
        // taken from the adapter's getPageTitle, which also reads titles.
        mynewsTab.setupWithViewPager(mynewsVp);
        mynewsTab.addOnTabSelectedListener(this);

    }

    /**
     * 声明view对象
     */
    @Override
    protected void findview() {
        super.findview();
        mynewsTab = (TabLayout) rootView7.findViewById(R.id.mynews_tab);
        titleLayout = (AppBarLayout) rootView7.findViewById(R.id.mynews_title_layout);
        mynewsVp = (ViewPager) rootView7.findViewById(R.id.mynews_vp);
        loadview = (LinearLayout) rootView7.findViewById(R.id.org_girl_loading_layout);
    }


    @Override
    protected void clickEvent(int id) {
        // Only the read-all action in the title bar is handled. The loading dialog shows while the
        // presenter marks everything read; showMsg or cancelLoadingDialog takes it down.
        if (id == rightTitle.getId()) {
            showLoadingDialog();
            presenter.markAllRead();
        }
    }

    /**
     * Both save overloads set is_back to 1, so a recreated activity takes the reuse path in init.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("is_back", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("is_back", 1);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tracks the tab click with its title; any failure in tracking is caught and printed, so
        // tab switching goes on.
        try {
            TrackingUtil.EventTracker.trackClick(this, String.valueOf(mynewsTab.getId()),
                    mynewsTab.getClass().getName(), titles[tab.getPosition()],
                    String.valueOf(titleView.getText()), mynewsTab.getClass().getName());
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
            TrackingUtil.EventTracker.trackClick(this, String.valueOf(mynewsTab.getId()),
                    mynewsTab.getClass().getName(), titles[tab.getPosition()],
                    String.valueOf(titleView.getText()), mynewsTab.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The read-all action shows only on the system messages page, and only while there are
        // unread messages; page 0 always hides it.
        if (position == 1 && hasNewMsg) {
            rightTitle.setVisibility(View.VISIBLE);
        } else {
            rightTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.operating));
    }

    @Override
    public void showLoadingDialog() {
        // A second tap on read-all while a request runs does not open the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // A message from the presenter ends the pending operation, so the dialog is dismissed
        // before the toast.
        cancelLoadingDialog();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showReadAllSuccess() {
        // Hides the read-all action, confirms with a dialog, then has the fragment at index 1
        // reset and refresh its list.
        if (rightTitle != null) {
            rightTitle.setVisibility(View.GONE);

            new MaterialDialog.Builder(this)
                    .title(ResourceUtil.getString(this,R.string.home_self_title))
                    .content(R.string.readall_sucess)
                    .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                    .positiveText(R.string.readall_sure)
                    .show();

            if (fragments.size() > 1) {
                ((SystemMessageFragment) fragments.get(1)).resetAndRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, then detaches this view from the
        // presenter.
        cancelLoadingDialog();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Serves pages from the activity's fragments list and titles from titles. FragmentPagerAdapter
     * calls getItem only for a page whose fragment the manager does not already hold, which is why
     * init reuses restored fragments.
     */
    public class MyNewsPagerAdapter extends FragmentPagerAdapter {

        public MyNewsPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
