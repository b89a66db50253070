/*
 * Shows a three-tab screen for reporting a game, a badge or a dub, and runs a chain of presenter
 * calls before any tab appears. onCreate reads gindex from the Intent and asks the presenter for
 * the group role list. onDubGroupLoaded or initToolbar then requests the report reasons,
 * setReportList stores them and requests badge data, and either badge callback builds the tab
 * fragments in init and opens tab 0. The badge and dub tabs are greyed out and ignore taps unless
 * their data arrived. Each fragment gets groupId, gindex, the reason list and any badge data as
 * arguments, and is added under a tag that init looks up again after recreation.
 */
package com.velnelia.opalyer.business.gamedetail.report.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.report.mvp.ReportPresenter;
import com.velnelia.opalyer.business.gamedetail.report.mvp.ReportView;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏举报
 */

public class GameReportActivity extends BaseBusinessActivity implements ReportView {
    private View rootView3;

    @BindView(R.id.report_title_game_txt)
    TextView txtReportTitleGame;
    @BindView(R.id.report_title_dub_txt)
    TextView txtReportTitleDub;
    @BindView(R.id.report_title_badge_txt)
    TextView txtReportTitleBadge;
    @BindView(R.id.org_girl_loading_layout)
    LinearLayout loadview;
    @BindView(R.id.gamereport_activity_empty_ll)
    LinearLayout llempty;

    private GameReportListData reportListData;
    private GameSynopsisBadge badgeData;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set from the saved state; non-zero means the activity is being recreated, which makes init
     * reuse fragments the FragmentManager restored.
     */
    private int backFlag = 0;
    /**
     * Turn on the badge and dub tabs; both start false and are changed only by the presenter
     * callbacks.
     */
    boolean hasBadge = false;
    boolean hasDub = false;
    /**
     * Replaced in readGindex by the Intent extra, which is null if the extra is missing.
     */
    private String gindex = "";
    private ReportPresenter presenter;
    /**
     * Group id from the first entry of the dub group list; stays empty when that list is null or
     * empty.
     */
    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            backFlag = savedInstanceState.getInt("is_back", 0);
        }
        AppBarHelper.EventTracker.trackPage(this, "举报");
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.report_title));
        // Inflated into the base activity's contentLayout, then narrowed to the report root view.
        rootView3 = LayoutInflater.from(this).inflate(R.layout.activity_game_report, contentLayout);
        rootView3 = rootView3.findViewById(R.id.gamereport_activity);
        // Binding must come before initLoadingIndicator, which reads loadview.
        ButterKnife.bind(this);
        readGindex();
        initLoadingIndicator();
        // The presenter starts last, so its callbacks find the views already bound and gindex
        // already read.
        initPresenter();
    }

    @Override
    protected void init() {
        super.init();
        // On recreation, the GameReportFragments that the FragmentManager restored are collected
        // by tab tag. A new one is made for each tab that was never opened.
        if (backFlag != 0 && fragments != null) {
            for (int i = 0; i < 3; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("report_tab_" + i);
                if (restored instanceof GameReportFragment) {
                    fragments.add(restored);
                    continue;
                }
                GameReportFragment fragment = new GameReportFragment();
                fragment.setTabInfo(i, i + "");
                Bundle b = new Bundle();
                b.putString("groupId", groupId);
                b.putString("gindex", gindex);
                // When init is reached through a badge callback, setReportList has already stored
                // this list.
                b.putParcelable("reportlist", reportListData);
                if (badgeData != null) {
                    b.putParcelable("dataBadge", badgeData);
                }
                fragment.setArguments(b);
                fragments.add(fragment);
            }
        } else {
            // A fresh list replaces the old one, so calling init again does not add a second set
            // of three tabs.
            fragments = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                GameReportFragment fragment = new GameReportFragment();
                // Each tab gets its index both as a number and as a string.
                fragment.setTabInfo(i, i + "");
                Bundle b = new Bundle();
                b.putString("groupId", groupId);
                b.putString("gindex", gindex);
                b.putParcelable("reportlist", reportListData);
                if (badgeData != null) {
                    b.putParcelable("dataBadge", badgeData);
                }
                fragment.setArguments(b);
                fragments.add(fragment);
            }
        }
    }

    private void initPresenter() {
        presenter = new ReportPresenter();
        presenter.attachView(this);
        presenter.loadGroupRoleList(gindex);
    }

    private void initLoadingIndicator() {
        final ProgressBar progressBar = (ProgressBar) loadview.findViewById(R.id.org_girl_loading__progressbar);
        Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.org_girl_loading);
        progressBar.setIndeterminateDrawable(mDrawable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save paths write is_back = 1; onCreate reads this back into backFlag, which sends
        // init down the restore path.
        outState.putInt("is_back", 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("is_back", 1);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Does nothing; the loading layout is hidden instead by selectTab or showEmptyState.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Messages from the presenter are not shown.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onDubGroupLoaded(DubUserGroupData dubUserGroupData) {
        // Only the first entry's group id is used; a null or empty list leaves hasDub false and
        // groupId unchanged. In both cases the report list is requested next.
        if (dubUserGroupData.getList() != null && dubUserGroupData.getList().size() > 0) {
            hasDub = true;
            groupId = dubUserGroupData.getList().get(0).getGroupId();

        }
        presenter.loadReportList(gindex);
    }

    @Override
    public void initToolbar() {
        // Takes the same next step as onDubGroupLoaded, but with the dub tab turned off.
        hasDub = false;
        presenter.loadReportList(gindex);
    }

    @Override
    public void setReportList(GameReportListData list) {
        reportListData = list;
        // The badge request is made only after the reason list is stored, so init has the list for
        // the fragment arguments.
        presenter.loadBadge(gindex);
    }

    @Override
    public void showEmptyState() {
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
        if (llempty != null) {
            llempty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBadgeLoaded(GameSynopsisBadge dataBadge) {
        badgeData = dataBadge;
        // Badge success turns on the badge tab; both badge outcomes then build the tabs and open
        // the game tab.
        hasBadge = true;
        init();
        selectTab(0);
    }

    @Override
    public void onBadgeError(String msg) {
        hasBadge = false;
        init();
        selectTab(0);
    }

    private void selectTab(int index) {
        // Returns if any bound view is null, as happens after the bindings are cleared.
        if (loadview == null || txtReportTitleDub == null || txtReportTitleGame == null || txtReportTitleBadge == null) {
            return;
        }
        if (loadview != null) {
            loadview.setVisibility(View.GONE);
        }
        // All three titles are first reset to their idle look, with disabled ones in grey, and
        // then the chosen one is painted white on orange. For example, index 1 with hasBadge true
        // and hasDub false leaves the game title normal, the dub title grey and the badge title
        // highlighted.
        if (txtReportTitleBadge != null) {
            if (hasBadge) {
                txtReportTitleBadge.setTextColor(ResourceUtil.getColor(R.color.color_71737A));
                txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
            } else {
                txtReportTitleBadge.setTextColor(ResourceUtil.getColor(R.color.color_C2C5C9));
                txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_nodata);
            }
        }

        if (txtReportTitleDub != null) {
            if (hasDub) {
                txtReportTitleDub.setTextColor(ResourceUtil.getColor(R.color.color_71737A));
                txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
            } else {
                txtReportTitleDub.setTextColor(ResourceUtil.getColor(R.color.color_C2C5C9));
                txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_nodata);
            }
        }

        if (txtReportTitleGame != null) {
            txtReportTitleGame.setTextColor(ResourceUtil.getColor(R.color.color_71737A));
            txtReportTitleGame.setBackgroundResource(R.drawable.xml_gamereport_back_transparent);
        }

        if (index == 0) {
            txtReportTitleGame.setTextColor(ResourceUtil.getColor(R.color.white));
            txtReportTitleGame.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        } else if (index == 1) {
            txtReportTitleBadge.setTextColor(ResourceUtil.getColor(R.color.white));
            txtReportTitleBadge.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        } else if (index == 2) {
            txtReportTitleDub.setTextColor(ResourceUtil.getColor(R.color.white));
            txtReportTitleDub.setBackgroundResource(R.drawable.xml_gamereport_back_orange);
        }
        // An index outside 0 to 2 highlights no title and, in showFragment, hides every fragment.
        showFragment(index);
    }

    public void readGindex() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent.
        gindex = intent.getStringExtra("gindex");
    }


    private FragmentTransaction beginTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Each add, show and hide is committed in its own transaction. The chosen fragment is added
     * under the tag report_tab_ plus its index, matching the lookup in init, and is shown if
     * hidden; every other fragment is hidden.
     */
    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    beginTransaction().add(R.id.activity_game_report_framelayout, fragment, "report_tab_" + i).commit();
                }
                if (fragment.isHidden()) {
                    beginTransaction().show(fragment).commit();
                }
            } else {
                beginTransaction().hide(fragment).commit();
            }
        }
    }

    @OnClick({R.id.report_title_game_txt, R.id.report_title_badge_txt, R.id.report_title_dub_txt})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.report_title_game_txt) {
            hideKeyboard();
            selectTab(0);
        } else if (view.getId() == R.id.report_title_badge_txt) {
            // Badge and dub taps are ignored until their data has loaded; the game tab always
            // responds.
            if (hasBadge) {
                hideKeyboard();
                selectTab(1);
            }
        } else if (view.getId() == R.id.report_title_dub_txt) {
            if (hasDub) {
                hideKeyboard();
                selectTab(2);
            }
        }
    }

    private void hideKeyboard() {
        // Uses the decor view's window token so the keyboard closes whichever view has focus; any
        // exception is printed and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the activity from the presenter it was attached to in initPresenter.
            presenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation that mirrors the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
