/*
 * Shows a game's flower ranking in three tabs (total, weekly and recent visitors) in one
 * RecyclerView, swapping the adapter when a radio button is checked. initView must run before
 * initData: it finds the views, attaches this view to the presenter and reads gindex, and initData
 * then builds the adapters, registers the tab listener and loads the current tab. The show methods
 * and showEmptyState receive results through the RankFlowerView role and fill the matching adapter
 * or empty layout. currentTab is the shared state that picks the request in loadRankPage, the
 * empty-state text and the tracked click position, and keyword is kept for later ranking requests.
 */
package com.velnelia.opalyer.business.detailspager.rankflower;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import com.velnelia.opalyer.business.detailspager.rankflower.adapter.RankFlowerAdapter;
import com.velnelia.opalyer.business.detailspager.rankflower.adapter.VisitorAdapter;
import com.velnelia.opalyer.business.detailspager.rankflower.mvp.RankFlowerPresenter;
import com.velnelia.opalyer.business.detailspager.rankflower.mvp.RankFlowerView;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 鲜花榜页面
 */
public class RankFlowerRevisionPager extends HeaderViewPagerFragment implements RadioGroup.OnCheckedChangeListener
        , RankFlowerView {

    //RG的控件
    private RadioGroup rankRadioGroup;
    //RV的控件
    private RecyclerView rankRecyclerView;
    /**
     * Empty-state views: showEmptyState fills the image and two tip lines, and hideEmptyState
     * hides the layout.
     */
    private LinearLayout emptyLayout;
    private TextView emptyTipsOne;
    private TextView emptyTipsTwo;
    private ImageView emptyImage;
    //RV的总榜和周榜的适配器
    private RankFlowerAdapter totalAdapter, weekAdapter;
    //访客的适配器
    private VisitorAdapter visitorAdapter;
    //标识表 0:总榜 1:周榜 2:最近访客 默认为“总榜”
    private int currentTab = 0;
    //控制器
    private RankFlowerPresenter presenter = new RankFlowerPresenter();
    /**
     * Filled from the SendFlowerByMeBean cache in showFlowerRank and used for the logged-in user's
     * own row in buildSelfRankItem.
     */
    private int freshFlowerNum; //缓存中的鲜花数
    //游戏ID 默认为0
    private int gameIndex;
    //RadioButton被选中的部件(状态)
    private View checkedChild;
    //搜索内容
    private String keyword;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initView, so each view creation attaches once and each
        // destruction detaches.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.rank_flower_layout, null);
        rankRadioGroup = (RadioGroup) rootView.findViewById(R.id.rank_flower_rg);
        rankRecyclerView = (RecyclerView) rootView.findViewById(R.id.rank_flower_rv);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_linearlayout);
        emptyTipsOne = (TextView) rootView.findViewById(R.id.iv_empty_tips);
        emptyTipsTwo = (TextView) rootView.findViewById(R.id.tv_empty_tips_two);
        emptyImage = (ImageView) rootView.findViewById(R.id.iv_empty_data);

        presenter.attachView(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments or a gindex entry the game index stays 0, and every request is
            // then sent for game 0.
            gameIndex = arguments.getInt("gindex", 0);
        }
    }

    @Override
    protected void initData() {
        initAdapters();

        // The listener is set after the adapters exist, because onCheckedChanged swaps them into
        // the list.
        rankRadioGroup.setOnCheckedChangeListener(this);
        // The first load uses currentTab, which is 0 on a new fragment, so the total ranking is
        // requested.
        loadRankPage(currentTab);
    }

    private void initAdapters() {
        totalAdapter = new RankFlowerAdapter(getContext(), "总榜");
        weekAdapter = new RankFlowerAdapter(getContext(), "周榜");
        visitorAdapter = new VisitorAdapter(getContext());
        rankRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        totalAdapter.setShowBottom(true);
        weekAdapter.setShowBottom(true);
        // The total adapter is shown first to match the default tab 0.
        rankRecyclerView.setAdapter(totalAdapter);
    }

    @Override
    public View getScrollableView() {
        return rankRecyclerView;
    }

    /**
     * 显示总榜数据
     */
    public void showFlowerRank(List<FlowerRankBean> rankList) {
        if (totalAdapter != null) {
            SendFlowerByMeBean bean = new SendFlowerByMeBean();
            // The cached count for this game is read before the list is filled, so a later self
            // row uses it; on a failed read the previous value stays.
            if (bean.ReadCache(gameIndex)) {
                freshFlowerNum = bean.freshFlowerNum;
            }
            // Clearing before setting replaces the old rows rather than adding to them.
            totalAdapter.clearRankList();
            totalAdapter.setRankList(rankList);
            totalAdapter.setLoadComplete(true);
            // After the refresh, if the user is logged in and not among the rows, the user's own
            // rank is requested from the presenter; the contains check is evaluated before the
            // login check.
            totalAdapter.notifyDataSetChanged();
            //判断列表中是否有登陆用户
            if (!containsLoginUser(rankList) && MyApplication.utilityData.login.isLogin) {
                //加载自己的排名
                presenter.getSelfRank(gameIndex);
            }
        }
    }

    /**
     * 显示周榜数据
     */
    public void showWeekFlowerRank(List<FlowerRankBean> rankList) {
        // Checks totalAdapter because initAdapters creates both ranking adapters together, so a
        // non-null total adapter means the weekly one exists too.
        if (totalAdapter != null) {
            weekAdapter.clearRankList();
            weekAdapter.setRankList(rankList);
            weekAdapter.setLoadComplete(true);
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示访客数据
     */
    public void showVisitors(List<VisitorBean> visitorList) {
        // The raw visitor list and the game index go through VisitorRankHelper before display.
        List<VisitorBean> finalVisitorList = VisitorRankHelper.buildVisitorList(visitorList, gameIndex);
        visitorAdapter.setVisitorList(finalVisitorList);
        visitorAdapter.finishLoading();
        visitorAdapter.notifyDataSetChanged();
    }

    /**
     * 增加自己的排名
     */
    public void addSelfFlowerRank(int selfRank) {
        // Adds the built self row to the total list, with selfRank as the row's rank number.
        totalAdapter.addRank(buildSelfRankItem(selfRank));
        totalAdapter.notifyDataSetChanged();
    }

    /**
     * 列表中是否包含当前登录用户
     */
    private boolean containsLoginUser(List<FlowerRankBean> rankList) {
        boolean contains = false;
        for (int i = 0; i < rankList.size(); i++) {
            // equals is called on the login uid, so a row with a null uid never matches; the loop
            // stops at the first match.
            if (MyApplication.utilityData.login.uid.equals(rankList.get(i).uid)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 构造自己的item
     */
    private FlowerRankBean buildSelfRankItem(int selfRank) {
        // Falls back to userName when nickName is null or empty.
        String nickName = TextUtils.isEmpty(MyApplication.utilityData.login.nickName) ? MyApplication.utilityData.login.userName
                : MyApplication.utilityData.login.nickName;
        // freshFlowerNum, read from cache in showFlowerRank, fills both count arguments, and it is
        // 0 if no cache read has succeeded yet.
        FlowerRankBean rankBean = new FlowerRankBean(MyApplication.utilityData.login.uid, freshFlowerNum,
                nickName, freshFlowerNum, MyApplication.utilityData.login.facePath);
        rankBean.setNumber(selfRank);
        return rankBean;
    }

    /**
     * RadioButton的监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        //隐藏空状态
        hideEmptyState();
        // Runs before the switch updates currentTab, so the tracked position is the tab being
        // left: moving from total to weekly logs position 0.
        trackElementClick(group);
        switch (checkedId) {
            case R.id.total_rb:
                currentTab = 0;
                if (totalAdapter != null) {
                    rankRecyclerView.setAdapter(totalAdapter);
                }
                checkedChild = group.getChildAt(0);
                break;
            case R.id.week_rb:
                currentTab = 1;
                // Guarded by totalAdapter as in showWeekFlowerRank, since both ranking adapters
                // are created together.
                if (totalAdapter != null) {
                    rankRecyclerView.setAdapter(weekAdapter);
                }
                checkedChild = group.getChildAt(1);
                break;
            case R.id.visitor_rb:
                currentTab = 2;
                if (visitorAdapter != null) {
                    rankRecyclerView.setAdapter(visitorAdapter);
                }
                checkedChild = group.getChildAt(2);
                break;
        }
        //重新加载对应tab的榜
        loadRankPage(currentTab);
    }

    /**
     * 加载对应的榜
     */
    public void loadRankPage(int tab) {
        if (presenter != null) {
            // Tabs 0 and 1 share one ranking request that passes the tab as its type along with
            // the saved keyword; tab 2 requests visitors, and any other value sends nothing.
            switch (tab) {
                case 0:
                case 1:
                    presenter.getFlowerRank(gameIndex, keyword, tab);
                    break;
                case 2:
                    presenter.getVisitors(gameIndex);
                    break;
            }
        }
    }


    /**
     * 无数据状态
     */
    public void showEmptyState(boolean isNetError) {
        if (emptyLayout != null) {
            // The network-error case sets a click listener on the empty layout that retries the
            // current tab.
            if (isNetError) {
                //无网络状态
                emptyImage.setImageResource(R.mipmap.result_empty);
                emptyTipsOne.setText(ResourceUtil.getString(R.string.net_not_good));
                emptyTipsTwo.setText("");
                emptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener stays attached after a later no-data message, so it retries
                        // only while the network message is still shown.
                        if (emptyTipsOne.getText().equals(ResourceUtil.getString(R.string.net_not_good))) {
                            hideEmptyState();
                            loadRankPage(currentTab);
                        }
                    }
                });

            } else {
                //无数据状态
                emptyImage.setImageResource(R.drawable.empty_data);
                // Ranking tabs show two tip lines; the visitor tab shows one line and clears the
                // second.
                switch (currentTab) {
                    case 0:
                    case 1:
                        emptyTipsOne.setText(ResourceUtil.getString(R.string.flower_rank_empty_tips_one));
                        emptyTipsTwo.setText(ResourceUtil.getString(R.string.flower_rank_empty_tips_two));
                        break;
                    case 2:
                        emptyTipsOne.setText(ResourceUtil.getString(R.string.have_no_recent_visistor));
                        emptyTipsTwo.setText("");
                        break;
                }
            }
            // Shown in both branches; nothing happens if initView has not yet found the layout.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏空状态
     */
    private void hideEmptyState() {
        // Only hides a visible layout, so calling it with nothing shown changes nothing.
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 搜索鲜花榜
     */
    public void searchFlowerRank(String keyword) {
        // The keyword is kept for every later ranking load, but a request goes out now only on the
        // total tab; the weekly tab uses it on its next load.
        this.keyword = keyword;
        if (currentTab == 0) {
            presenter.getFlowerRank(gameIndex, keyword, 0);
        }
    }

    /**
     * Does nothing, so loading and message callbacks have no visible effect on this page.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }


    /**
     * 刷新当前的榜单
     */
    public void refreshCurrentList() {
        // Clears only the current tab's adapter before reloading it, so the other tabs keep their
        // rows.
        if (currentTab == 0) {
            if (totalAdapter != null) {
                totalAdapter.clearRankList();
            }
        } else if (currentTab == 1) {
            if (weekAdapter != null) {
                weekAdapter.clearRankList();
            }
        } else if (currentTab == 2 && visitorAdapter != null) {
            visitorAdapter.clearVisitorList();
        }
        loadRankPage(currentTab);
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created on first use; the title and game index are then written on every call.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", getPageTitle())
                    .put("view_key", "gindex").put("view_value", String.valueOf(gameIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the base class's result after the fields above are set.
        return super.getTrackProperties();
    }

    public String getPageTitle() {
        // Joins the activity title and the tab title with a dash, so activity A and tab T give
        // A-T.
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), tabTitle);
    }

    @Override
    public void trackPageView() {
        try {
            // The screen name is added first, then getTrackProperties adds the title and game
            // index before the base class reports the view.
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

    public void trackElementClick(View v) {
        HashMap<String, String> properties = EventTracker.newElementProperties();
        int position = 0;

        // The position equals currentTab for 0, 1 and 2, and stays 0 for any other value.
        if (currentTab == 0) {
            position = 0;
        } else if (currentTab == 1) {
            position = 1;
        } else if (currentTab == 2) {
            position = 2;
        }
        properties.put("$element_position", String.valueOf(position));
        // Every tab click is labelled with the same profile_name.
        properties.put("profile_name", "顶部导航");

        EventTracker.trackViewClick(v, properties);
    }

}
