/*
 * Shows the classic-game screen as tabs over a pager, with one page per game level. onCreate
 * creates the presenter and wires views in a fixed order: findview, setListener, then init.
 * setListener needs the tabLayout that findview assigns, and init's request needs the pager to be
 * ready for the reply. init asks the presenter for the level list, and the presenter answers
 * through onTagLoaded. That callback builds one ClassicalGameFragment per non-null level and
 * installs a fresh pager adapter. Each tab selection or reselection sends a tracking event named
 * after that tab's level.
 */
package com.velnelia.opalyer.business.classicalgame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.classicalgame.adapter.ClassicalGamePagerAdapter;
import com.velnelia.opalyer.business.classicalgame.presenter.ClassicalGamePresenter;
import com.velnelia.opalyer.business.classicalgame.presenter.ClassicalGameView;
import com.velnelia.opalyer.business.classicalgame.data.ClassicalGameTag;
import com.velnelia.opalyer.business.classicalgame.data.LevelListBean;
import com.velnelia.opalyer.business.classicalgame.fragment.ClassicalGameFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassicalGameActivity extends BaseBusinessActivity implements ClassicalGameView {

    private CustViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout layout;
    private List<LevelListBean> levelList;
    private List<Fragment> fragments;
    private ClassicalGamePagerAdapter pagerAdapter;
    private ClassicalGamePresenter presenter;
    public int levelId;
    public String levelName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // With contentLayout as root, inflate attaches the layout and returns contentLayout, so
        // findViewById is needed to reach the inner LinearLayout.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_classical_game, contentLayout).findViewById(R.id.classical_game_layout);
        setTitle(getString(R.string.classical_game));
        presenter = new ClassicalGamePresenter();
        presenter.attachView(this);
        fragments = new ArrayList<>();
        levelList = new ArrayList<>();
        pagerAdapter = new ClassicalGamePagerAdapter(getSupportFragmentManager(), fragments, levelList);
        findview();
        setListener();
        init();
    }

    @Override
    protected void findview() {
        super.findview();
        tabLayout = (TabLayout) layout.findViewById(R.id.classical_game_tablayout);
        viewPager = (CustViewPager) layout.findViewById(R.id.classical_game_viewpage);
        // Tabs are built from the pager's adapter, so they follow whatever adapter onTagLoaded
        // later installs.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }

    @Override
    protected void init() {
        super.init();
        levelId = 0;
        presenter.loadLevelList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Select and reselect send the same tracking event, so tapping the current tab again is
        // also recorded.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes levelList to get the level name. Any exception while
                // building the event, such as a position past the end of the list, is printed and
                // dropped, so tracking cannot break tab switching.
                try {
                    TrackingUtil.EventTracker.trackViewClick(ClassicalGameActivity.this, String.valueOf(tabLayout.getId()), tabLayout.getClass().getName(),
                            levelList.get(tab.getPosition()).getName(), String.valueOf(titleView.getText()), tabLayout.getClass().getName());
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
                    TrackingUtil.EventTracker.trackViewClick(ClassicalGameActivity.this, String.valueOf(tabLayout.getId()), tabLayout.getClass().getName(),
                            levelList.get(tab.getPosition()).getName(), String.valueOf(titleView.getText()), tabLayout.getClass().getName());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs the exit animation, mirroring the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void onTagLoaded(ClassicalGameTag tag) {
        // Replaces the list reference. The adapter built in onCreate still holds the old empty
        // list, which is why a new adapter is created below.
        levelList = tag.getLevelList();
        initToolbar();
        pagerAdapter = new ClassicalGamePagerAdapter(getSupportFragmentManager(),fragments,levelList);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the level count, so every page's fragment stays alive. With 4
        // levels the limit is 4, and no tab reloads its games when the user switches back to it.
        viewPager.setOffscreenPageLimit(tag.getLevelList().size());
    }

    /**
     * Appends one fragment per non-null level, in list order, to the fragments list the adapter
     * reads. After the loop, the public levelId and levelName hold the last non-null level's
     * values.
     */
    private void initToolbar(){
        for (int i=0;i<levelList.size();i++){
            if(levelList.get(i) != null){
                levelId = levelList.get(i).getId();
                levelName = levelList.get(i).getName();
                // setTabInfo stores the level id and name that the fragment later uses for its
                // request and page tracking, and returns the BaseV4Fragment that is added.
                fragments.add(new ClassicalGameFragment().setTabInfo(levelId,levelName));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the presenter was created.
        if (presenter != null){
            presenter.detachView();
        }
        super.onDestroy();
    }
}
