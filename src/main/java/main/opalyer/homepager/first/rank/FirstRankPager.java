/*
 * Shows a paged, filterable ranking list of games inside a swipe-to-refresh RecyclerView, and lets
 * the user open, favourite and tag-inspect entries. User actions (rank selector, week picker,
 * filter chips, pull-to-refresh, scroll-to-end) reset the paging fields and call loadData, which
 * asks FirstRankPresenter for a page; results come back through the FirstRankView callbacks. The
 * shared isLoading flag allows only one load at a time, and loadMode decides whether a returned
 * page replaces or extends the list. For rank type 5 a second round trip (checkGameIds →
 * showGameIds) must finish before the page is merged, and the week picker is built from
 * getTopRankCircle data.
 */
package main.opalyer.homepager.first.rank;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.CustomControl.DividerDecoration;
import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.MyApplication;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.common.util.NetworkUtil;
import main.opalyer.common.util.DensityUtil;
import main.opalyer.business.base.view.BaseV4Fragment;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.business.detailspager.DetailRevisionNewPager;
import main.opalyer.homepager.first.rank.adapter.FirstRankAdapter;
import main.opalyer.homepager.first.rank.data.DFirstRankData;
import main.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import main.opalyer.homepager.first.rank.data.DRankingPeakDate;
import main.opalyer.homepager.first.rank.data.DTopRankCircleData;
import main.opalyer.homepager.first.rank.data.DTopRankTagDatailData;
import main.opalyer.homepager.first.rank.presenter.FirstRankPresenter;
import main.opalyer.homepager.first.rank.presenter.FirstRankView;

/**
 * 首页 - 热门排行榜
 */
public class FirstRankPager extends BaseV4Fragment implements View.OnClickListener, FirstRankView {

    private TextView dateText;
    private LinearLayout dateLayout;
    private ImageView questionIcon;

    /**
     * Created only once showTopRankCircle delivers week data; until then tapping the date row does
     * nothing and loadData keeps requesting that data.
     */
    private RankDatePopup datePopup;
    private RankSelectorPopup selectorPopup;

    private LoadingDialog loadingDialog;
    /**
     * Separate dialog for favourite requests, so it can be dismissed by onFavResult without
     * touching the list loading dialog.
     */
    private LoadingDialog operatingDialog;
    private ProgressBar loadMoreBar;
    private TextView loadMoreText;

    private RelativeLayout overLayout;
    private RelativeLayout notPlayLayout;
    private ImageView overCheck;
    private ImageView notPlayCheck;
    private TextView overText;
    private TextView notPlayText;

    private TextView selectorText;
    private ImageView selectorIcon;
    private RelativeLayout selectorLayout;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private FirstRankPresenter presenter;
    private FirstRankAdapter adapter;
    private RelativeLayout topRankLayout;

    /**
     * Next page to request; reset to 1 before every replacing load and incremented in showGames
     * after each non-null page.
     */
    private int page = 1;
    private int rankType = 1;
    private int subType = 0;
    private int pageSize = 10;
    /**
     * Two independent toggles packed into 0..3: the not-played chip flips between 0↔1 and 2↔3, the
     * finished chip flips between 0↔2 and 1↔3, so 3 means both are selected.
     */
    private int filterState = 0;
    /**
     * 0 means the next result replaces the list, 1 means it is appended (set only by scroll-to-end
     * loading).
     */
    private int loadMode = 0;
    /**
     * Concatenation of year and endWeek with no separator, sent with every rank request.
     */
    private String dateKey = "";

    private String endWeek;
    private String year;
    /**
     * Remembers whether the pending favourite request adds (1) or removes (0), because onFavResult
     * only receives the server status.
     */
    private int favAction = 1;
    /**
     * Holds the list index of the game whose favourite button was pressed, read again in
     * onFavResult.
     */
    private int clickedPosition = 0;
    /**
     * Guards against overlapping requests; set before each load and cleared by showGames,
     * showGameIds, showLoadFailed or showMsg.
     */
    private boolean isLoading = false;
    /**
     * Ensures onFirstShow triggers the initial load only once.
     */
    private boolean firstLoad = true;

    /**
     * Games currently shown, indexed the same way as adapter positions passed to the item
     * listeners.
     */
    private List<DFirstRankData.GamesBean> games = new ArrayList<>();
    /**
     * Holds the most recent page until it is merged; for rank type 5 it must survive until
     * showGameIds arrives.
     */
    private List<DFirstRankData.GamesBean> newGames = new ArrayList<>();

    /**
     * Inflates the layout and attaches the presenter; the views inside are looked up later in
     * initViews.
     */
    @Override
    protected void initView(LayoutInflater layoutInflater) {
        contentView = layoutInflater.inflate(R.layout.home_first_rank, null);
        presenter = new FirstRankPresenter();
        presenter.attachView(this);
    }

    /**
     * Order matters: dialogs and adapter must exist before initViews attaches the adapter, and the
     * play-status request comes last so its callbacks find the filter views ready.
     */
    @Override
    protected void initData() {
        AnalyticsUtil.onEvent(getContext(), "切换排行榜");
        initDialogs();
        initAdapter();
        selectorPopup = new RankSelectorPopup(getContext(), new RankSelectorPopup.OnRankSelectListener() {
            @Override
            public void onRankSelected(int rank, int subType, int size, String title, int pos) {
                // Switching rank restarts paging from page 1 in replace mode and stores the
                // selector's page size, so later pages use the same size.
                isLoading = true;
                loadingDialog.showLoading();
                loadMode = 0;
                page = 1;
                rankType = rank;
                FirstRankPager.this.subType = subType;
                pageSize = size;
                selectorText.setText(title);
                // Must run before loadData so the week row is visible when loadData asks for week
                // data for rank type 5.
                updateTopLayoutVisibility();
                loadData();
            }
        });
        initViews();
        presenter.getPlayFinishStatus();
    }

    private void initAdapter() {
        adapter = new FirstRankAdapter(getContext(), rankType);
        adapter.setOnItemEventListener(new FirstRankAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(int gid) {
                AnalyticsUtil.onEvent(getActivity(), "排行榜-打开游戏简介");
                openGameDetail(gid);
            }

            @Override
            public void onCollectClick(int gid) {
                if (!NetworkUtil.isNetworkAvailable(getContext()))
                    showMsg(ResourceUtil.getString(getContext(), R.string.no_net));
                else {
                    // Add versus remove is decided from the cached favourite list of the logged-in
                    // user, using the game's gindex as key.
                    if (MyApplication.userData.login.isLogin) {
                        clickedPosition = gid;
                        operatingDialog.showLoading();
                        String index = games.get(gid).getGindex();
                        if (MyApplication.userData.login.isFavListContains(index)) {
                            AnalyticsUtil.onEvent(getActivity(), "排行榜-取消收藏");
                            favAction = 0;
                        } else {
                            AnalyticsUtil.onEvent(getActivity(), "排行榜-添加收藏");
                            favAction = 1;
                        }
                        // The action is sent as a string, "1" to add and "0" to remove.
                        if (presenter != null) presenter.collectGame("" + favAction, index);
                    } else showMsg(ResourceUtil.getString(getContext(), R.string.to_login));
                }
            }

            @Override
            public void onTagClick(int gid) {
                if (presenter != null)
                    presenter.getTagDetail(games.get(gid).getGindex());
            }

            @Override
            public void onChannelClick(String tid, String name) {
                Intent intent = new Intent(getActivity(), ChannelTypeActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("tName", name);
                startActivity(intent);
            }
        });
        // The adapter hands over its footer views; they are kept so showLoadFailed can update them
        // later.
        adapter.setOnLoadMoreListener(new FirstRankAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(ProgressBar loadMoreBar, TextView loadMoreText) {
                FirstRankPager.this.loadMoreBar = loadMoreBar;
                FirstRankPager.this.loadMoreText = loadMoreText;
                // An empty list shows the no-data footer and does not request more pages.
                if (games.size() == 0) {
                    loadMoreBar.setVisibility(View.GONE);
                    loadMoreText.setText(ResourceUtil.getString(getContext(), R.string.no_data));
                } else {
                    loadMoreBar.setVisibility(View.VISIBLE);
                    loadMoreText.setText(ResourceUtil.getString(getContext(), com.chad.library.R.string.loading));
                    if (!isLoading) {
                        isLoading = true;
                        loadMode = 1;
                        loadData();
                    }
                }
            }

            @Override
            public void onFirstShow() {
                if (firstLoad) {
                    firstLoad = false;
                    if (!isLoading) {
                        isLoading = true;
                        page = 1;
                        loadMode = 0;
                        loadData();
                    }
                }
            }
        });
    }

    /**
     * Both dialogs close with the back key; only the favourite dialog also closes on an outside
     * tap.
     */
    private void initDialogs() {
        loadingDialog = new LoadingDialog(getContext(),
                R.style.App_Progress_dialog_Theme);
        loadingDialog.setBackCancelable(true);
        loadingDialog.setOutsideCancelable(false);
        loadingDialog.setLoadingText(ResourceUtil.getString(getContext(), com.chad.library.R.string.loading));
        operatingDialog = new LoadingDialog(getContext(),
                R.style.App_Progress_dialog_Theme);
        operatingDialog.setBackCancelable(true);
        operatingDialog.setOutsideCancelable(true);
        operatingDialog.setLoadingText(ResourceUtil.getString(getContext(), R.string.operating));
    }

    /**
     * Positions outside the current list are ignored, so a stale click after a refresh opens
     * nothing.
     */
    private void openGameDetail(int gid) {
        if (gid >= 0 && gid < games.size()) {
            Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
            intent.putExtra("gindex", games.get(gid).getGindex());
            intent.putExtra("gName", games.get(gid).getGname());
            startActivity(intent);
        }
    }

    private void initViews() {
        topRankLayout = (RelativeLayout) contentView.findViewById(R.id.rank_top_rv);
        // 周选择
        dateText = (TextView) contentView.findViewById(R.id.rank_date_tv);
        dateLayout = (LinearLayout) contentView.findViewById(R.id.rank_date_lv);
        questionIcon = (ImageView) contentView.findViewById(R.id.rank_question_iv);
        dateLayout.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        // 种类选择
        selectorLayout = (RelativeLayout) contentView.findViewById(R.id.selector_rv);
        selectorText = (TextView) contentView.findViewById(R.id.selector_tv);
        selectorIcon = (ImageView) contentView.findViewById(R.id.selector_iv);
        selectorIcon.setOnClickListener(this);
        // 刷新布局
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.rank_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        // A pull while another load runs is dropped and the spinner is stopped at once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    isLoading = true;
                    page = 1;
                    loadMode = 0;
                    loadData();
                } else refreshLayout.setRefreshing(false);
            }
        });
        // 列表
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rank_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration(1);
        divider.setColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
        divider.setHeight(DensityUtil.dip2px(getContext(), 1f));
        recyclerView.a(divider);
        // Needs topRankLayout, found at the start of this method, and rankType, which starts at 1,
        // so the row starts hidden.
        updateTopLayoutVisibility();
        // 过滤条件
        overLayout = (RelativeLayout) contentView.findViewById(R.id.first_rank_top_over_ll);
        notPlayLayout = (RelativeLayout) contentView.findViewById(R.id.first_rank_top_notplay_ll);
        overCheck = (ImageView) contentView.findViewById(R.id.first_rank_top_over_is_check);
        notPlayCheck = (ImageView) contentView.findViewById(R.id.first_rank_top_notplay_is_check);
        overText = (TextView) contentView.findViewById(R.id.first_rank_top_over_txt);
        notPlayText = (TextView) contentView.findViewById(R.id.first_rank_top_notplay_txt);
        overLayout.setOnClickListener(this);
        notPlayLayout.setOnClickListener(this);
    }

    /**
     * 更新排行榜年周布局的可见性
     */
    private void updateTopLayoutVisibility() {
        // Only rank type 5 shows the year/week row and uses the week picker.
        if (rankType == 5) topRankLayout.setVisibility(View.VISIBLE);
        else topRankLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the current paging, rank, week key and filter state to the presenter; for rank type 5
     * it also requests week data until the picker exists.
     */
    public void loadData() {
        if (presenter != null)
            presenter.getRankData(pageSize, rankType, page, subType, dateKey, filterState);
        if (rankType == 5) if (datePopup == null) presenter.getTopRankCircle();
    }

    /**
     * Results are staged in newGames; rank type 5 defers merging until the presenter returns the
     * checked ids, other types merge here and end loading.
     */
    @Override
    public void showGames(DFirstRankData data) {
        refreshLayout.setRefreshing(false);
        if (data != null) {
            newGames.clear();
            newGames.addAll(data.getGames());
            // The page advances even before a rank type 5 merge completes, so the next scroll
            // request asks for the following page.
            ++page;
            if (rankType == 5) {
                List<String> indexList = new ArrayList<>();
                for (int i = 0; i < newGames.size(); i++)
                    indexList.add(newGames.get(i).getGindex());
                presenter.checkGameIds(indexList);
            } else {
                isLoading = false;
                // A replacing load clears both the local list and the adapter so their positions
                // stay aligned.
                if (loadMode == 0) {
                    games.clear();
                    adapter.clearGames();
                }
                games.addAll(newGames);
                adapter.setRankType(rankType);
                loadingDialog.dismissLoading();
                adapter.addGames(newGames);
            }
        }
    }

    /**
     * In append mode the footer shows the no-more text instead of clearing the list; in replace
     * mode the list is emptied.
     */
    @Override
    public void showLoadFailed() {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        if (loadingDialog != null) loadingDialog.dismissLoading();
        if (loadMode == 1) {
            // Relies on the footer views captured in onLoadMore, which is the only place loadMode
            // becomes 1.
            loadMoreBar.setVisibility(View.GONE);
            loadMoreText.setText(ResourceUtil.getString(getContext(), R.string.no_more_load));
        } else {
            games.clear();
            adapter.clearGames();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is reversed before use, so its first element after reversal (the last as received)
     * becomes the preselected week shown in dateText.
     */
    @Override
    public void showTopRankCircle(DTopRankCircleData data) {
        List<DTopRankCircleData.DataBean> dataBeanList = data.getData();
        Collections.reverse(dataBeanList);
        datePopup = new RankDatePopup(getContext(), dataBeanList,
                new RankDatePopup.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String key, String date) {
                        // Picking a week rebuilds dateKey and reloads from page 1 with the new
                        // week.
                        year = key;
                        endWeek = date;
                        dateKey = year + endWeek;
                        dateText.setText(year + " " + ResourceUtil.getString(getContext(), R.string.year) + "  " +
                                ResourceUtil.getString(getContext(), R.string.No_) + ' ' + endWeek + ' ' + ResourceUtil.getString(getContext(), R.string.week));
                        isLoading = true;
                        loadMode = 0;
                        page = 1;
                        loadingDialog.showLoading();
                        loadData();
                    }
                });
        // Sets the initial week without loading; the request already sent by loadData went out
        // before dateKey was set here.
        year = "" + dataBeanList.get(0).getYear();
        endWeek = "" + dataBeanList.get(0).getEnd();
        dateKey = year + endWeek;
        dateText.setText(year + " " + ResourceUtil.getString(getContext(), R.string.year) + "  " +
                ResourceUtil.getString(getContext(), R.string.No_) + ' ' + endWeek + ' ' + ResourceUtil.getString(getContext(), R.string.week));
    }

    /**
     * Shows the start and end dates for the selected year and week in a dialog with a centred text
     * view.
     */
    @Override
    public void showPeakDate(DRankingPeakDate data) {
        String startDate = data.getDate().getStart();
        String endDate = data.getDate().getEnd();
        String content = startDate + " - " + endDate;
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        textView.setTextSize(15);
        textView.setText(content);
        new AlertDialog.Builder(getContext())
                .a(ResourceUtil.getString(getContext(), R.string.rank_title))
                .b(textView)
                .c();
    }

    /**
     * value 1 updates the cached favourites, refreshes the list and writes the cache; value 6 only
     * adds to memory for an add request; any other value shows a failure message for the pending
     * action.
     */
    @Override
    public void onFavResult(int value) {
        operatingDialog.dismissLoading();
        if (value == 1) {
            if (favAction == 1) {
                // The gindex string is parsed as an integer, so the cached favourite list stores
                // numbers, not strings.
                MyApplication.userData.login.FavGame.add(Integer.valueOf(games.get(clickedPosition).getGindex()));
                showMsg(ResourceUtil.getString(getContext(), R.string.collect_success));
            } else {
                // Walks the cached favourites and removes each entry equal to this game's numeric
                // gindex.
                for (int i = 0; i < MyApplication.userData.login.FavGame.size(); i++) {
                    int gname = Integer.parseInt(games.get(clickedPosition).getGindex());
                    int remove = MyApplication.userData.login.FavGame.get(i);
                    if (gname == remove) MyApplication.userData.login.FavGame.remove(i);
                }
                showMsg(ResourceUtil.getString(getContext(), R.string.cancel_collect_success));
            }
            if (adapter != null) adapter.notifyDataSetChanged();
            MyApplication.userData.login.writeCache();
        } else if (value == 6) {
            if (favAction == 1) {
                MyApplication.userData.login.FavGame.add(Integer.valueOf(games.get(clickedPosition).getGindex()));
                showMsg(ResourceUtil.getString(getContext(), R.string.collect_success));
            }
        } else {
            if (favAction == 1) showMsg(ResourceUtil.getString(getContext(), R.string.collect_fail));
            else showMsg(ResourceUtil.getString(getContext(), R.string.cancel_collect_fail));
        }
    }

    /**
     * Second half of the rank type 5 load: merges the staged page together with the ids returned
     * by checkGameIds, clearing earlier ids on a replacing load.
     */
    @Override
    public void showGameIds(List<String> indexList) {
        loadingDialog.dismissLoading();
        isLoading = false;
        if (loadMode == 0) {
            games.clear();
            adapter.clearGameIds();
            adapter.clearGames();
        }
        games.addAll(newGames);
        adapter.setRankType(rankType);
        adapter.addWeekGames(indexList, newGames);
    }

    /**
     * Tag detail from onTagClick is passed to the adapter and the whole list is redrawn.
     */
    @Override
    public void showTagData(DTopRankTagDatailData data) {
        if (data != null) {
            adapter.setTagData(data.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Any message ends the current load and closes both dialogs and the refresh spinner, so errors
     * delivered this way also unblock later loads.
     */
    @Override
    public void showMsg(String msg) {
        isLoading = false;
        loadingDialog.dismissLoading();
        operatingDialog.dismissLoading();
        refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getContext(), msg);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_iv:
                selectorPopup.showPopup(selectorLayout);
                break;
            case R.id.first_rank_top_over_ll:
                // Filter chips are ignored while a load is running, so filterState cannot change
                // under an in-flight request.
                if (!isLoading) {
                    // Example: with only not-played selected (1), tapping the finished chip moves
                    // to 3, so both are selected.
                    if (filterState == 0) filterState = 2;
                    else if (filterState == 1) filterState = 3;
                    else if (filterState == 2) filterState = 0;
                    else if (filterState == 3) filterState = 1;
                    refreshFilterState(true);
                }
                break;
            case R.id.first_rank_top_notplay_ll:
                if (!isLoading) {
                    if (filterState == 0) filterState = 1;
                    else if (filterState == 1) filterState = 0;
                    else if (filterState == 2) filterState = 3;
                    else if (filterState == 3) filterState = 2;
                    refreshFilterState(true);
                }
                break;
            case R.id.rank_date_lv:
                if (datePopup != null) datePopup.showPopup();
                break;
            case R.id.rank_question_iv:
                if (presenter != null) presenter.getPeakDate(year, endWeek);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reloads page 1 with the current filterState, then recolours both chips: selected chips get
     * the selected background, a check icon and orange text.
     */
    private void refreshFilterState(boolean isShowLoading) {
        isLoading = true;
        page = 1;
        loadMode = 0;
        if (isShowLoading) loadingDialog.showLoading();
        loadData();
        // The views are null until initViews has run, so a status arriving early only triggers the
        // load.
        if (overLayout != null && overCheck != null && notPlayCheck != null && notPlayLayout != null && notPlayText != null && overText != null) {
            overLayout.setVisibility(View.VISIBLE);
            notPlayLayout.setVisibility(View.VISIBLE);
            if (filterState == 0) {
                overLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
                notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
                overCheck.setVisibility(View.GONE);
                notPlayCheck.setVisibility(View.GONE);
                notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
                overText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
            } else if (filterState == 1) {
                overLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
                notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                overCheck.setVisibility(View.GONE);
                notPlayCheck.setVisibility(View.VISIBLE);
                notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
                overText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
            } else if (filterState == 2) {
                overLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
                overCheck.setVisibility(View.VISIBLE);
                notPlayCheck.setVisibility(View.GONE);
                notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
                overText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
            } else if (filterState == 3) {
                overLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                overCheck.setVisibility(View.VISIBLE);
                notPlayCheck.setVisibility(View.VISIBLE);
                notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
                overText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
            }
        }
    }


    /**
     * The view is detached first so presenter callbacks that arrive late do not reach this
     * fragment.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Restores the saved filter from the server and reloads without showing the loading dialog.
     */
    @Override
    public void showSeniorStatus(DPlayFinishStatus status) {
        if (status.getSenior() != null) {
            filterState = status.getSenior().getRankSenior();
            refreshFilterState(false);
        }
    }

    /**
     * Makes the filter chips visible and starts a load if none is running.
     */
    @Override
    public void showFinishStatus(DPlayFinishStatus status) {
        if (overLayout != null)
            overLayout.setVisibility(View.VISIBLE);
        if (notPlayLayout != null)
            notPlayLayout.setVisibility(View.VISIBLE);

        if (!isLoading) {
            isLoading = true;
            page = 1;
            loadMode = 0;
            loadData();
        }
    }
}
