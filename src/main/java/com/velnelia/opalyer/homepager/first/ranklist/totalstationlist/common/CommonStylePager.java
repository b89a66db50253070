/*
 * Shows one page of a ranking list: games, total-station, board, role, invest or investor-peak
 * ranks, chosen from pageType through a RankFilterParams built on first data setup. initData shows
 * the filter controls that fit the rank kind, wires listeners and one of two list adapters, then
 * asks RankListPresenter for the first page, or for the time range first on rank kinds that need
 * it. The presenter answers through RankListView callbacks: onRankListLoaded fills or appends to
 * the adapter and advances the page, onRankCircleLoaded builds the time selector and triggers a
 * reload, and onFavoriteResult updates the shared favourite list. Filter changes, pull-to-refresh
 * and user changes all go through reload, which resets paging before loading again.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter.CommonGamesAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter.RoleRankAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition.ConditionPopup;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition.RankFilterParams;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.bean.RankRoleItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.RankListPresenter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.mvp.RankListView;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorPopup;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click and checked-change listener; each handler tells the views apart by
 * comparing getId against the bound fields.
 */
public class CommonStylePager extends BaseV4Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RankListView {
    /** 标识 */
    private String tagPrefix = "CommonStylePager";
    /**
     * Chooses the rank kind when filterParams is first built; it must be set before initData runs,
     * and it is saved and restored across instance-state recreation.
     */
    int pageType;
    /** 加载 */
    private LoadingDialog loadingDialog;
    /** 排行榜-Presenter */
    private RankListPresenter presenter;

    /** 排行榜 */
    @BindView(R.id.rank_list_rv)
    RecyclerView rankListRv;
    /** 排行榜-下拉刷新 */
    @BindView(R.id.rank_refresh_sl)
    SwipeRefreshLayout rankRefreshSl;
    /**
     * Group of the game-rank filters (checkboxes and the two sort tabs); shown only for game,
     * board and total ranks.
     */
    @BindView(R.id.rnak_screen_condition_rl)
    /** 筛选 */
    RelativeLayout rnakScreenConditionRl;
    @BindView(R.id.rank_cb_ll)
    LinearLayout rankCbLl;
    @BindView(R.id.no_player_cb)
    CheckBox noPlayerCb;
    @BindView(R.id.finish_cb)
    CheckBox finishCb;
    @BindView(R.id.rank_screen_ll)
    LinearLayout rankCcreenLl;
    @BindView(R.id.flower_screen_tv)
    TextView flowerScreenTv;
    @BindView(R.id.popular_screen_tv)
    TextView popularScreenTv;
    /** 榜单 */
    private CommonGamesAdapter gamesAdapter;
    /**
     * Used for role ranks; every other kind uses gamesAdapter, and only one of the two is created
     * per page.
     */
    private RoleRankAdapter roleAdapter;
    /**
     * Drop-down of sort conditions opened from popularScreenTv when no keyword is set; built only
     * for game, board and total ranks.
     */
    private ConditionPopup conditionPopup;
    /**
     * Built only after the presenter returns a time range with status 1.
     */
    private TimeSelectorPopup timeSelector;
    @BindView(R.id.rank_role_condition_rl)
    RelativeLayout rankRoleConditionRl;
    @BindView(R.id.role_week_rb)
    RadioButton roleWeekRb;
    @BindView(R.id.role_month_rb)
    RadioButton roleMonthRb;
    @BindView(R.id.role_tips_iv)
    ImageView roleTipsIv;
    @BindView(R.id.investor_peak_condition_rl)
    RelativeLayout investorPeakConditionRl;
    @BindView(R.id.investor_peak_tv)
    TextView investorPeakTv;
    @BindView(R.id.investor_peak_tips)
    TextView investorTvps;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_sub_tv)
    TextView emptySubTv;
    /** 游戏榜单条件参数 */
    private RankFilterParams filterParams;
    /** 选中的游戏ID */
    private String selectedGameId;
    /** 关注状态：0取消关注；1添加关注 */
    private int favState = 0;
    /** 用户uid */
    private String lastUid;
    /**
     * Starts empty so the presenter built in the constructor gets a non-null keyword; a non-empty
     * keyword switches popularScreenTv from opening the drop-down to acting as a sort tab.
     */
    private String keyword = "";
    /** 标签名称 */
    private String tagName;
    /** 鲜花、人气两个筛选项是否选中 */
    public boolean[] selectedFlags = new boolean[2];
    /**
     * Image in the empty-state block, switched between the network-error and no-data pictures.
     */
    @BindView(R.id.iv_fault_tolerant)
    ImageView mIvFaultTolerant;

    /**
     * The presenter exists from construction, so setKeyword can reach it before the fragment is
     * attached.
     */
    public CommonStylePager() {
        presenter = new RankListPresenter(keyword);
        // The login object may not be ready yet; a failure is printed and leaves lastUid null,
        // which also turns off the user-change reload in onResume.
        try {
            lastUid = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has effect only if called before initData builds filterParams, since filterParams is created
     * once from this value.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Forwarded to the presenter as well, so both request parameters and the local click branches
     * see the same keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (presenter != null) {
            presenter.setKeyword(this.keyword);
        }
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Attaches the presenter here and again in onViewCreated; the view is detached only in
     * onDestroyView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.home_first_rank_list_totalstation_child, null);
    }

    /**
     * Order matters: initConditionViews creates filterParams, which initListeners and the first
     * request both read.
     */
    @Override
    protected void initData() {
        initLoadingDialog();
        ((SimpleItemAnimator) rankListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Must run before initListeners, which dereferences filterParams without a null check.
        initConditionViews();
        initListeners();
        // 获取榜单
        if (filterParams.isGameRank() || filterParams.isTotalRank() || filterParams.isRoleRank() || filterParams.isBoardRank()) {
            // First page with clear set to true and no dialog; showing progress is left to the
            // presenter's callbacks.
            presenter.loadRankList(filterParams.getType(), filterParams.getFilter(), filterParams.getRankType(), filterParams.getPage(), filterParams.getPeriod(), true, false);
        } else {
            // Invest and investor-peak ranks fetch the time range first; onRankCircleLoaded then
            // calls reload for the list itself.
            presenter.loadRankCircle();
        }

        // Called after the listeners so the role radio buttons are excluded from automatic click
        // capture; their clicks are reported through trackClick instead.
        ignoreSensorsViews();

    }

    /**
     * Chooses the adapter by rank kind: game, total, invest and board ranks get the game adapter,
     * all others the role adapter.
     */
    private void initListeners() {
        noPlayerCb.setOnCheckedChangeListener(this);
        finishCb.setOnCheckedChangeListener(this);
        popularScreenTv.setOnClickListener(this);
        // The flower tab receives clicks only when it is shown; otherwise its click branch in
        // onClick is never reached.
        if (filterParams.showFlowerScreen()) {
            flowerScreenTv.setOnClickListener(this);
            flowerScreenTv.setVisibility(View.VISIBLE);
        }
        // Investor-peak ranks fall into the else branch and use the role adapter even though their
        // data loads through the game path in onRankListLoaded.
        if (filterParams.isGameRank() || filterParams.isTotalRank() || filterParams.isInvestRank() || filterParams.isBoardRank()) {
            gamesAdapter = new CommonGamesAdapter(filterParams.listType, keyword);
            gamesAdapter.setOnGameClickListener(new CommonGamesAdapter.OnGameClickListener() {
                @Override
                public void onGameClick(String gameName, String gameId) {
                    // Remembered so onResume knows to redraw the list after returning from the
                    // detail screen.
                    selectedGameId = gameId;
                    Navigator.toGameDetail(getContext(), gameName, gameId, "");
                }

                @Override
                public void onFavoriteClick(String gameName, String gameId) {
                    // Checked before anything else so no login prompt or loading dialog appears
                    // while offline.
                    if (!NetworkUtil.isConnected(getContext())) {
                        showMsg(ResourceUtil.getString(getContext(), R.string.no_net));
                        return;
                    }
                    selectedGameId = gameId;
                    // favState records which action was requested; onFavoriteResult reads it to
                    // decide between add and remove and which message to show.
                    if (MyApplication.utilityData.login.isLogin) {
                        loadingDialog.show();
                        // A game already in the user's favourites is removed (state 0), otherwise
                        // it is added (state 1); the state is sent to the server as text.
                        if (MyApplication.utilityData.login.isFavListContains(gameId)) {
                            AppBarHelper.EventTracker.onEvent(CommonStylePager.this.getActivity(), "排行榜-取消收藏");
                            favState = 0;
                        } else {
                            AppBarHelper.EventTracker.onEvent(CommonStylePager.this.getActivity(), "排行榜-添加收藏");
                            favState = 1;
                        }
                        if (presenter != null) {
                            presenter.changeFavorite(favState + "", gameId);
                        }
                    } else {
                        // A user who is not logged in gets a login prompt and no request is sent.
                        new LoginPrompt(getContext(), 0, 0).show();
                    }
                }
            });
            // Both adapter branches set up the same linear layout and a 0.5 dp grey divider that
            // skips the last row.
            if (rankListRv != null) {
                rankListRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
                DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(1);
                itemDecoration.setColor(ResourceUtil.getColor(getContext(), R.color.color_line_grey1_EBEBEB));
                itemDecoration.setDividerHeight(DensityUtil2.dip2px(getContext(), 0.5f));
                itemDecoration.setDrawLastDivider(false);
                rankListRv.addItemDecoration(itemDecoration);
                rankListRv.setAdapter(gamesAdapter);
            }
        } else {
            roleAdapter = new RoleRankAdapter();
            if (rankListRv != null) {
                rankListRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
                DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(1);
                itemDecoration.setColor(ResourceUtil.getColor(getContext(), R.color.color_line_grey1_EBEBEB));
                itemDecoration.setDividerHeight(DensityUtil2.dip2px(getContext(), 0.5f));
                itemDecoration.setDrawLastDivider(false);
                rankListRv.addItemDecoration(itemDecoration);
                rankListRv.setAdapter(roleAdapter);
            }
        }
        // Pull-to-refresh reloads without the loading dialog, because the refresh spinner already
        // shows progress.
        rankRefreshSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(false);
            }
        });
        rankRefreshSl.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        // Pages are requested when scrolling settles, not on every pixel of movement.
        rankListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers when the last visible position reaches the final item, e.g. with 20
                // items a last visible index of 19 gives 19 >= 19 and loads the next page;
                // loadNextPage itself stops once the adapter reports no more data.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >=
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Keeps filterParams in step with the checkboxes and role radio buttons, then reports the
     * click.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a checkbox or a role button reloads from the first page; the week and month
        // flags are set as a pair so exactly one is true after a check.
        if (isChecked) {
            if (buttonView.getId() == noPlayerCb.getId()) {
                filterParams.noPlayer = true;
                reload(true);
            } else if (buttonView.getId() == finishCb.getId()) {
                filterParams.finished = true;
                reload(true);
            } else if (buttonView.getId() == roleWeekRb.getId()) {
                filterParams.weekly = true;
                filterParams.monthly = false;
                reload(true);
            } else if (buttonView.getId() == roleMonthRb.getId()) {
                filterParams.monthly = true;
                filterParams.weekly = false;
                reload(true);
            }
        } else {
            // Unchecking a checkbox clears its flag and reloads, so both directions refresh the
            // list.
            if (buttonView.getId() == noPlayerCb.getId()) {
                filterParams.noPlayer = false;
                reload(true);
            } else if (buttonView.getId() == finishCb.getId()) {
                filterParams.finished = false;
                reload(true);
            } else if (buttonView.getId() == roleWeekRb.getId()) {
                filterParams.weekly = false;
            } else if (buttonView.getId() == roleMonthRb.getId()) {
                filterParams.monthly = false;
            }
        }
        // Every change is reported, including the unchecked half of a radio switch.
        trackClick(buttonView);
    }

    @Override
    public void onClick(View v) {
        trackClick(v);
        if (v.getId() == popularScreenTv.getId()) {
            // Without a keyword, this tab opens the sort drop-down at the current condition index.
            if (TextUtils.isEmpty(keyword)) {
                conditionPopup.show(popularScreenTv, filterParams.getConditionNames(), filterParams.getConditionIndex());
            } else if ((presenter == null || !presenter.isLoading) && filterParams != null) {
                try {
                    // The current rank type is parsed as an integer; a parse failure is printed
                    // and the code goes on to update the tabs and reload.
                    int rankType = Integer.valueOf(filterParams.getRankType());
                    if (filterParams.isBoardRank()) {
                        // Board ranks use sort 7 and others sort 6; clicking the tab that is
                        // already active returns early so no duplicate request is made.
                        if (rankType == 7) return;
                        filterParams.setRankType(7);
                        gamesAdapter.setRankType(7, keyword);
                    } else {
                        if (rankType == 6) return;
                        filterParams.setRankType(6);
                        gamesAdapter.setRankType(6, keyword);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The two tabs and selectedFlags are kept in step; onRankListLoaded reads
                // selectedFlags to build the adapter's condition text.
                RankViewUtil.setSortSelected(flowerScreenTv, "", false, null);
                RankViewUtil.setSortSelected(popularScreenTv, "", true, null);
                selectedFlags[0] = false;
                selectedFlags[1] = true;
                // 请求
                reload(true);
            }
        } else if (v.getId() == roleTipsIv.getId()) {
            // Opens the role-rank help page in a web view.
            Navigator.toWebView(getContext(), "", "",
                    RankViewUtil.roleTipsPage, "");
        } else if (v.getId() == flowerScreenTv.getId() && !presenter.isLoading && filterParams != null) {
            try {
                int rankType = Integer.valueOf(filterParams.getRankType());
                // Popular ranks use sort 2, like ranks sort 8 and all others sort 1; the same
                // early return applies when the type is unchanged.
                if (filterParams.isPopularRank()) {
                    if (rankType == 2) return;
                    filterParams.setRankType(2);
                    gamesAdapter.setRankType(2, keyword);
                } else if (filterParams.isLikeRank()) { // 点赞
                    if (rankType == 8) return;
                    filterParams.setRankType(8);
                    gamesAdapter.setRankType(8, keyword);
                } else {
                    if (rankType == 1) return;
                    filterParams.setRankType(1);
                    gamesAdapter.setRankType(1, keyword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tab highlight and the reload happen only when a keyword is set.
            if (!TextUtils.isEmpty(keyword)) {
                RankViewUtil.setSortSelected(flowerScreenTv, "", true, null);
                RankViewUtil.setSortSelected(popularScreenTv, "", false, null);
                selectedFlags[0] = true;
                selectedFlags[1] = false;
                // 请求
                reload(true);
            }
        }
    }

    /**
     * pageType is kept in the state bundle under the key tagPrefix plus "type".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(tagPrefix + "type", pageType);
    }

    /**
     * Restores pageType before the view is built, with 1 when the key is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pageType = savedInstanceState.getInt(tagPrefix + "type", 1);
        }
    }

    /**
     * 排行榜条件筛选页面控件初始化
     */
    private void initConditionViews() {
        // Built once; a later call keeps the existing filter choices instead of resetting them to
        // the page type.
        if (filterParams == null) {
            filterParams = new RankFilterParams(pageType, keyword);
        }
        // Game and board ranks show both checkboxes; the total rank below differs only in hiding
        // the finish checkbox and always using the flower and share labels.
        if (filterParams.isGameRank() || filterParams.isBoardRank()) {
            rnakScreenConditionRl.setVisibility(View.VISIBLE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.GONE);

            rankCbLl.setVisibility(View.VISIBLE);
            noPlayerCb.setVisibility(View.VISIBLE);
            finishCb.setVisibility(View.VISIBLE);

            rankCcreenLl.setVisibility(View.VISIBLE);
            popularScreenTv.setVisibility(View.VISIBLE);
            // Without a flower tab, popularScreenTv is a drop-down labelled with the first
            // condition name; with it, the two act as sort tabs with the flower tab selected
            // first.
            if (!filterParams.showFlowerScreen()) {
                RankViewUtil.setDropDownState(popularScreenTv, filterParams.getConditionNames()[0], true, null);
            } else {
                if (filterParams.isPopularRank()) {
                    flowerScreenTv.setText(R.string.popular_s);
                    popularScreenTv.setText(R.string.week_comment_heat);
                } else if (filterParams.isLikeRank()) {
                    flowerScreenTv.setText(R.string.week_like);
                    popularScreenTv.setText(R.string.week_comment_heat);
                } else {
                    flowerScreenTv.setText(R.string.week_flower);
                    popularScreenTv.setText(R.string.week_share);
                }
                flowerScreenTv.setVisibility(View.VISIBLE);
                RankViewUtil.setSortSelected(flowerScreenTv, "", true, null);
                RankViewUtil.setSortSelected(popularScreenTv, "", false, null);
                selectedFlags[0] = true;
                selectedFlags[1] = false;
            }
            // Anchored on popularScreenTv so the list of conditions opens under that tab.
            conditionPopup = new ConditionPopup(getContext(), popularScreenTv);
            conditionPopup.setOnConditionSelectedListener(new ConditionPopup.OnConditionSelectedListener() {
                @Override
                public void onSelected(int position, String content, int index) {
                    // Indices 0 to 2 are view conditions sorted as type 1; e.g. index 1 stores
                    // viewCondition 1 and sets rank type 1 before reloading.
                    if (index < 3 && index >= 0) {
                        filterParams.viewCondition = index;
                        RankViewUtil.setDropDownState(popularScreenTv, content, true, null);
                        filterParams.setRankType(1);
                        if (gamesAdapter != null) {
                            gamesAdapter.setRankType(1, keyword);
                        }
                        reload(true);
                    } else if (index >= 3) {
                        filterParams.heatCondition = index;
                        RankViewUtil.setDropDownState(popularScreenTv, content, true, null);
                        filterParams.setRankType(2);
                        if (gamesAdapter != null) {
                            gamesAdapter.setRankType(2, keyword);
                        }
                        reload(true);
                    }
                }

                @Override
                public void onDismiss() {
                    RankViewUtil.setDropDownState(popularScreenTv, "", true, null);
                }
            });

        } else if (filterParams.isTotalRank()) {
            // Same layout as game ranks except that the finish checkbox is hidden, so
            // filterParams.finished stays at its initial value here.
            rnakScreenConditionRl.setVisibility(View.VISIBLE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.GONE);

            rankCbLl.setVisibility(View.VISIBLE);
            noPlayerCb.setVisibility(View.VISIBLE);
            finishCb.setVisibility(View.GONE);

            rankCcreenLl.setVisibility(View.VISIBLE);
            popularScreenTv.setVisibility(View.VISIBLE);
            if (!filterParams.showFlowerScreen()) {
                RankViewUtil.setDropDownState(popularScreenTv, filterParams.getConditionNames()[0], true, null);
            } else {
                flowerScreenTv.setText(R.string.week_flower);
                popularScreenTv.setText(R.string.week_share);
                flowerScreenTv.setVisibility(View.VISIBLE);
                RankViewUtil.setSortSelected(flowerScreenTv, "", true, null);
                RankViewUtil.setSortSelected(popularScreenTv, "", false, null);
                selectedFlags[0] = true;
                selectedFlags[1] = false;
            }

            // Same condition mapping as for game ranks: 0 to 2 give type 1, 3 and up give type 2.
            conditionPopup = new ConditionPopup(getContext(), popularScreenTv);
            conditionPopup.setOnConditionSelectedListener(new ConditionPopup.OnConditionSelectedListener() {
                @Override
                public void onSelected(int position, String content, int index) {
                    if (index < 3 && index >= 0) {
                        filterParams.viewCondition = index;
                        RankViewUtil.setDropDownState(popularScreenTv, content, true, null);
                        filterParams.setRankType(1);
                        if (gamesAdapter != null) {
                            gamesAdapter.setRankType(1, keyword);
                        }
                        reload(true);
                    } else if (index >= 3) {
                        filterParams.heatCondition = index;
                        RankViewUtil.setDropDownState(popularScreenTv, content, true, null);
                        filterParams.setRankType(2);
                        if (gamesAdapter != null) {
                            gamesAdapter.setRankType(2, keyword);
                        }
                        reload(true);
                    }
                }

                @Override
                public void onDismiss() {
                    RankViewUtil.setDropDownState(popularScreenTv, "", true, null);
                }
            });
        } else if (filterParams.isRoleRank()) {
            // Role ranks show only the week and month buttons and the help icon; their listeners
            // are attached only for this kind.
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.VISIBLE);
            investorPeakConditionRl.setVisibility(View.GONE);
            roleWeekRb.setOnCheckedChangeListener(this);
            roleMonthRb.setOnCheckedChangeListener(this);
            // The help icon's visibility is checked here and again after each full reload in
            // onRankListLoaded.
            if (RankViewUtil.isRoleTipsEnabled()) {
                roleTipsIv.setVisibility(View.VISIBLE);
            } else {
                roleTipsIv.setVisibility(View.GONE);
            }
            roleTipsIv.setOnClickListener(this);
        } else if (filterParams.isInvestorPeakRank()) {
            // Investor-peak ranks show the time block as is; the period text and its click
            // listener are filled in by onRankCircleLoaded.
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.VISIBLE);
        } else if (filterParams.isInvestRank()) {
            // Invest ranks start with the period view and its tip hidden; onRankCircleLoaded shows
            // the period view once a time range arrives.
            rnakScreenConditionRl.setVisibility(View.GONE);
            rankRoleConditionRl.setVisibility(View.GONE);
            investorPeakConditionRl.setVisibility(View.VISIBLE);
            investorTvps.setVisibility(View.GONE);
            investorPeakTv.setVisibility(View.GONE);
            RankViewUtil.setDropDownState(investorPeakTv, "", true, null);
        }
    }

    /**
     * Attaching again here keeps the presenter bound to this view when the view is rebuilt after
     * onDestroyView detached it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * After detaching, presenter callbacks stop reaching this fragment; the role adapter is
     * released along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (roleAdapter != null) {
            roleAdapter.release();
        }
    }

    /**
     * 刷新榜单
     */
    public void reload(boolean showDialog) {
        // Does nothing before initConditionViews has built filterParams.
        if (filterParams == null) return;
        // Every reload starts again from the first page and clears the no-more flags, so paging
        // can continue after a filter change.
        filterParams.resetPage();
        if (gamesAdapter != null) {
            gamesAdapter.setHasNoMore(false);
        }
        if (roleAdapter != null) {
            roleAdapter.setHasNoMore(false);
        }
        // Scrolls to the top so the new first page is in view.
        if (rankListRv != null) {
            rankListRv.scrollToPosition(0);
        }
        if (presenter != null) {
            if (filterParams.isInvestRank()) {
                // Invest ranks need a time range for their period; without one the range is loaded
                // first and onRankCircleLoaded calls reload again.
                if (filterParams.circleData == null) { // 未获取到区间，则获取区间
                    presenter.loadRankCircle();
                } else {
                    // 获取榜单数据
                    presenter.loadRankList(filterParams.getType(), filterParams.getFilter(), filterParams.getRankType(),
                            filterParams.getPage(), filterParams.getPeriod(), true, showDialog);
                }
            } else {
                presenter.loadRankList(filterParams.getType(), filterParams.getFilter(), filterParams.getRankType(),
                        filterParams.getPage(), filterParams.getPeriod(), true, showDialog);
            }
        }
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Appends the next page; called from the scroll listener at the end of the list.
        if (filterParams == null) return;
        // Stops once either adapter has reported no more data.
        if (
                (gamesAdapter != null && gamesAdapter.getHasNoMore()) ||
                        (roleAdapter != null && roleAdapter.getHasNoMore())) {
            return;
        }
        if (presenter == null) return;
        // clear is false, so onRankListLoaded appends instead of replacing, and no dialog is
        // shown.
        presenter.loadRankList(filterParams.getType(), filterParams.getFilter(), filterParams.getRankType(),
                filterParams.getPage(), filterParams.getPeriod(), false, false);
    }

    /**
     * isGameRank picks which list is updated; clear means replace rather than append, and
     * hasNoMore stops further paging.
     */
    @Override
    public void onRankListLoaded(List<RankGameItem> datas, List<RankRoleItem> roleItems, boolean isGameRank,
                  boolean clear, boolean hasNoMore) {
        if (filterParams == null) return;
        if (isGameRank) {
            if (gamesAdapter != null) {
                // A first page replaces the rows; later pages are appended.
                if (clear) {
                    gamesAdapter.setData(datas);
                } else {
                    gamesAdapter.addData(datas);
                }
                // The page number advances only when data arrived, so a failed page is requested
                // again with the same number on the next scroll.
                if (datas != null) {
                    filterParams.nextPage();
                    gamesAdapter.setHasNoMore(hasNoMore);
                }
                // 刷新榜单信息
                if (filterParams.isInvestRank()) {
                    // Invest ranks show the selected period; the other kinds build a condition
                    // string from the tab labels.
                    gamesAdapter.setCondition(filterParams.getPeriodText());
                } else {
                    // Each tab contributes its label followed by 1 if selected or 0 if not; e.g.
                    // with the flower tab selected the string ends in the flower label, "1|", the
                    // second label and "0". The total rank omits the finish part.
                    if (selectedFlags == null) return;
                    if (filterParams.isTotalRank()) {
                        gamesAdapter.setCondition(
                                MessageFormat.format("{0}{1}{2}",
                                        (!filterParams.noPlayer ? "" : ""),
                                        (selectedFlags[0] ? (flowerScreenTv.getText() + "1|") : (flowerScreenTv.getText() + "0|")),
                                        (selectedFlags[1] ? (popularScreenTv.getText() + "1") : (popularScreenTv.getText() + "0"))
                                ));
                    } else {
                        gamesAdapter.setCondition(
                                MessageFormat.format("{0}{1}{2}{3}",
                                        (!filterParams.noPlayer ? "" : ""),
                                        (!filterParams.finished ? "" : ""),
                                        (selectedFlags[0] ? (flowerScreenTv.getText() + "1|") : (flowerScreenTv.getText() + "0|")),
                                        (selectedFlags[1] ? (popularScreenTv.getText() + "1") : (popularScreenTv.getText() + "0"))
                                ));
                    }
                }
                gamesAdapter.notifyDataSetChanged();
            }
        } else {
            // Role ranks follow the same replace-or-append and page rules with roleItems.
            if (roleAdapter != null) {
                if (clear) {
                    roleAdapter.setData(roleItems);
                } else {
                    roleAdapter.addData(roleItems);
                }
                if (roleItems != null) {
                    filterParams.nextPage();
                    roleAdapter.setHasNoMore(hasNoMore);
                }
                // 刷新榜单信息
                if (filterParams.weekly) {
                    roleAdapter.setCondition("");
                } else {
                    roleAdapter.setCondition("");
                }
                roleAdapter.notifyDataSetChanged();
            }
        }
        // The empty state is decided only after a full reload; appended pages never switch it.
        if (clear) {
            if (filterParams.isTotalRank() || filterParams.isGameRank() || filterParams.isInvestRank() || filterParams.isBoardRank()) {
                // One row or fewer counts as empty; a null list is shown as a network error, an
                // empty list as no data.
                if (gamesAdapter.getItemCount() <= 1) {
                        if (datas == null) {
                            mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                            emptyTv.setText(ResourceUtil.getString(R.string.network_abnormal));
                            emptySubTv.setText("");
                        } else {
                            mIvFaultTolerant.setImageResource(R.mipmap.no_data_1);
                            emptyTv.setText(ResourceUtil.getString(R.string.rank_no_data));
                            emptySubTv.setText(ResourceUtil.getString(R.string.rank_sub_no_data));
                        }
                    emptyLl.setVisibility(View.VISIBLE);
                    rankListRv.setVisibility(View.GONE);
                } else {
                    emptyLl.setVisibility(View.GONE);
                    rankListRv.setVisibility(View.VISIBLE);
                }
            }
            // Role ranks use roleAdapter's count and roleItems for the same empty-state choice.
            if (filterParams.isRoleRank()) {
                if (roleAdapter.getItemCount() <= 1) {
                    if (roleItems == null) {
                        mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                        emptyTv.setText(ResourceUtil.getString(R.string.network_abnormal));
                        emptySubTv.setText("");
                    } else {
                        mIvFaultTolerant.setImageResource(R.mipmap.no_data_1);
                        emptyTv.setText(ResourceUtil.getString(R.string.rank_no_data));
                        emptySubTv.setText(ResourceUtil.getString(R.string.rank_sub_no_data));
                    }
                    emptyLl.setVisibility(View.VISIBLE);
                    rankListRv.setVisibility(View.GONE);
                } else {
                    emptyLl.setVisibility(View.GONE);
                    rankListRv.setVisibility(View.VISIBLE);
                }
                if (RankViewUtil.isRoleTipsEnabled()) {
                    roleTipsIv.setVisibility(View.VISIBLE);
                } else {
                    roleTipsIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化加载控件
     */
    private void initLoadingDialog() {
        // The dialog is cancelable by back press or an outside touch, so an action waiting on it
        // can be left by the user.
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage(ResourceUtil.getString(getContext(), R.string.operating));
    }

    /**
     * Receives the time range for invest ranks; a null answer is treated as a network failure.
     */
    @Override
    public void onRankCircleLoaded(DTopRankCircleData roundData) {
        // Stops any progress and shows the error state only when the list has no content yet;
        // otherwise the existing rows stay visible.
        if (roundData == null) {
            cancelLoadingDialog();
            if (gamesAdapter == null || gamesAdapter.getItemCount() <= 1) {
                    mIvFaultTolerant.setImageResource(R.mipmap.result_empty);
                    emptyTv.setText(ResourceUtil.getString(R.string.network_abnormal));
                    emptySubTv.setText("");
                emptyLl.setVisibility(View.VISIBLE);
                rankListRv.setVisibility(View.GONE);
            } else {
                emptyLl.setVisibility(View.GONE);
                rankListRv.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Other statuses are ignored, leaving the period view hidden and no list request made.
        if (roundData.getStatus() == 1) {
            filterParams.setCircleData(roundData.getData());
            // The time range must be stored before the selector is built, since the selector reads
            // the time items and the start and end indices from filterParams.
            filterParams.initTimeRange();
            investorPeakTv.setVisibility(View.VISIBLE);
            // A new selector replaces any earlier one each time a range arrives.
            timeSelector = new TimeSelectorPopup(getContext(), filterParams.getTimeItems(), true);
            investorPeakTv.setText(filterParams.getPeriodText());
            investorPeakTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeSelector.show(investorPeakConditionRl, filterParams.startIndex, filterParams.endIndex);
                    RankViewUtil.setDropDownState(investorPeakTv, "", false, null);
                    trackClick(v);
                }
            });
            timeSelector.setOnTimeSelectedListener(new TimeSelectorPopup.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(String time, int start, int end) {
                    // Choosing the same start and end again only closes the selector; any change
                    // updates the label and reloads from the first page.
                    if (filterParams.startIndex != start || filterParams.endIndex != end) {
                        filterParams.startIndex = start;
                        filterParams.endIndex = end;
                        investorPeakTv.setText(filterParams.getPeriodText());
                        RankViewUtil.setDropDownState(investorPeakTv, "", true, null);
                        reload(true);
                    }
                }

                @Override
                public void onDismiss() {
                    RankViewUtil.setDropDownState(investorPeakTv, "", true, null);
                }
            });
            // 请求榜单
            reload(false);
        }
    }

    /**
     * type 1 is a success: the game ID is added to or removed from the shared favourite list,
     * which is then written to the cache.
     */
    @Override
    public void onFavoriteResult(int type, int pos) {
        if (gamesAdapter != null) {
            gamesAdapter.notifyDataSetChanged();
        }
        // notifyDataSetChanged runs before the favourite list is updated here, so the rows are
        // refreshed again on resume.
        if (type == 1) {
            if (favState == 1) {
                MyApplication.utilityData.login.FavGame.add(pos);
                showMsg(ResourceUtil.getString(getContext(), R.string.collect_success));
            } else {
                // Removes the matching entry by index while walking the list.
                for (int i = 0; i < MyApplication.utilityData.login.FavGame.size(); i++) {
                    if (pos == MyApplication.utilityData.login.FavGame.get(i)) {
                        MyApplication.utilityData.login.FavGame.remove(i);
                    }
                }
                showMsg(ResourceUtil.getString(getContext(), R.string.cancel_collect_success));
            }
            MyApplication.utilityData.login.writeCache();
        } else if (type == 6) {
            if (favState == 1) {
                MyApplication.utilityData.login.FavGame.add(pos);
                showMsg(ResourceUtil.getString(getContext(), R.string.collect_success));
            }
        } else {
            // Any other type shows a failure message chosen by the requested action.
            if (favState == 1) {
                showMsg(ResourceUtil.getString(getContext(), R.string.collect_fail));
            } else {
                showMsg(ResourceUtil.getString(getContext(), R.string.cancel_collect_fail));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the message and shows the dialog when it already exists; on the first call it only
     * builds the dialog.
     */
    public void showProgress(String msg) {
        if (loadingDialog == null) {
            initLoadingDialog();
        } else {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    /**
     * Progress for list loads is shown with the pull-to-refresh spinner rather than the dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (rankRefreshSl != null) {
            rankRefreshSl.setRefreshing(true);
        }
    }

    /**
     * Stops both the refresh spinner and the favourite dialog, so one call ends every kind of
     * progress.
     */
    @Override
    public void cancelLoadingDialog() {
        if (rankRefreshSl != null) {
            rankRefreshSl.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // After a game has been opened or favourited, the rows are redrawn 100 ms after resume
            // so changes made elsewhere show up.
            if (gamesAdapter != null && !TextUtils.isEmpty(selectedGameId)) {
                rankListRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gamesAdapter.notifyDataSetChanged();
                    }
                }, 100);
            }

            // Reloads when the logged-in uid differs from the last one seen; lastUid is updated
            // first so the reload happens once per change.
            if (filterParams != null && (!TextUtils.isEmpty(lastUid) && !MyApplication.utilityData.login.uid.equals(lastUid))) {
                lastUid = MyApplication.utilityData.login.uid;
                if (filterParams.isRoleRank()) {
                    if (roleAdapter != null) {
                        reload(false);
                    }
                } else {
                    if (gamesAdapter != null) {
                        reload(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Fills trackProperties lazily; with a keyword it adds the tag name under view_key and
     * view_value.
     */
    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null) trackProperties = new JSONObject();
        try {
            if (TextUtils.isEmpty(keyword)) {
                trackProperties.put("$title", String.format(
                        "",
                        pageName));
            } else {
                trackProperties.put("$title", String.format("", pageName))
                        .put("view_key", "tname")
                        .put("view_value", tagName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the base class result, which is expected to expose the same trackProperties
        // object filled above.
        return super.getTrackProperties();
    }

    /**
     * getTrackProperties runs first so trackProperties is not null when the screen name is added.
     */
    @Override
    public void trackPageView() {
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }

    /**
     * 记录点击事件
     */
    public void trackClick(View v) {
        // Position stays -1 for any view not matched below; e.g. the help icon is reported with
        // -1.
        int position = -1;
        if (v.getId() == noPlayerCb.getId()) {
            position = 1;
        } else if (v.getId() == finishCb.getId()) {
            position = 2;
        } else if (v.getId() == roleWeekRb.getId()) {
            position = 1;
        } else if (v.getId() == roleMonthRb.getId()) {
            position = 2;
        } else if (v.getId() == investorPeakTv.getId()) {
            position = 1;
        }
        // Sort tabs are numbered by rank kind: on the total rank flower is 2 and popular 3,
        // elsewhere flower is 3 and popular 4, since the total rank has no finish checkbox at 2.
        if (filterParams.isTotalRank()) {
            if (v.getId() == flowerScreenTv.getId()) {
                position = 2;
            } else if (v.getId() == popularScreenTv.getId()) {
                position = 3;
            }
        } else {
            if (v.getId() == flowerScreenTv.getId()) {
                position = 3;
            } else if (v.getId() == popularScreenTv.getId()) {
                position = 4;
            }
        }
        // The profile name is sent empty for every click.
        HashMap<String, String> map = TrackingUtil.EventTracker.createProperties();
        map.put("$element_position", String.valueOf(position));
        map.put("profile_name", "");
        // The role buttons are reported without the view, matching their exclusion in
        // ignoreSensorsViews; other views go through trackViewClick with the view.
        if (v.getId() == roleWeekRb.getId() || v.getId() == roleMonthRb.getId()) {
            TrackingUtil.EventTracker.trackClick(map);
        } else {
            TrackingUtil.EventTracker.trackViewClick(v, map);
        }
    }

    /**
     * 忽略神策采集的视图
     */
    public void ignoreSensorsViews() {
        // Excludes both role buttons from SensorsData's automatic click capture, so their clicks
        // are recorded only once, through trackClick.
        SensorsDataAPI.sharedInstance().ignoreView(roleWeekRb);
        SensorsDataAPI.sharedInstance().ignoreView(roleMonthRb);
    }

}
