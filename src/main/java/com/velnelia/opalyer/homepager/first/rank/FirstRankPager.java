/*
 * Shows a paged list of ranked games with a filter popup, pull-to-refresh and a footer that loads
 * more, plus extra controls for rank type 5: a week picker, a date-range dialog and two toggle
 * filters. The fragment is the view of RankPresenter. User actions set page, loadMode, filter
 * fields and the loading flag, then call requestRankData. Presenter callbacks merge each page into
 * games and the adapter, then clear the loading flag. For type 5 a second status request runs
 * before the page is shown. At startup the saved filter state is fetched first, and its callback
 * starts the first load.
 */
package com.velnelia.opalyer.homepager.first.rank;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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

import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.homepager.first.rank.adapter.RankAdapter;
import com.velnelia.opalyer.homepager.first.rank.presenter.RankPresenter;
import com.velnelia.opalyer.homepager.first.rank.presenter.RankView;
import com.velnelia.opalyer.homepager.first.rank.data.DFirstRankData;
import com.velnelia.opalyer.homepager.first.rank.data.DPlayFinishStatus;
import com.velnelia.opalyer.homepager.first.rank.data.DRankingPeakDate;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankCircleData;
import com.velnelia.opalyer.homepager.first.rank.data.DTopRankTagDatailData;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The loading flag lets only one list request run at a time. Every entry point (popup, refresh,
 * footer, first load, date pick, toggles) checks or sets it. The success, empty and error
 * callbacks clear it.
 */
public class FirstRankPager extends BaseV4Fragment implements View.OnClickListener, RankView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout selectorLayout;
    private TextView selectorText;
    private ImageView selectorIcon;

    private RelativeLayout topRankLayout;

    private TextView dateText;
    private LinearLayout dateLayout;
    private ImageView questionIcon;

    private RelativeLayout overRankLayout;
    private RelativeLayout notPlayLayout;
    private ImageView overCheck;
    private ImageView notPlayCheck;
    private TextView overText;
    private TextView notPlayText;

    private RankPresenter presenter;
    private RankAdapter adapter;

    private RankFilterPopup filterPopup;
    private RankDatePicker datePicker;

    /**
     * Next page to request. Each start-over resets it to 1, and onRankData adds one after every
     * non-null page.
     */
    private int page = 1;
    private int rankType = 1;
    private int subType = 0;
    private int pageSize = 10;
    /**
     * Two-bit filter sent with every list request. Value 1 is "not played", 2 is "finished", and 3
     * is both; 0 means no filter.
     */
    private int topFilterState = 0;

    /**
     * Read by the callbacks to choose between replacing the list (0) and appending to it (1).
     */
    private int loadMode = 0;  // 0.刷新  1.加载更多

    private LoadingDialog loadingDialog;
    private LoadingDialog operateDialog;

    /**
     * Empty until onTopRankCircle supplies a week. Type-5 requests sent before that carry an empty
     * key.
     */
    private String dateKey = "";
    private String year;
    private String week;

    /**
     * favAction and clickedPosition are saved before the collect call and read in onFavResult. A
     * second collect tap before the result arrives would overwrite them.
     */
    private int favAction = 1;  // 0.取消 1.收藏
    private int clickedPosition = 0;

    private boolean loading = false;

    private boolean firstLoad = true;

    /**
     * Every game shown so far, in adapter order. Item listener positions index into this list.
     */
    private List<DFirstRankData.GamesBean> games = new ArrayList<>();
    /**
     * Only the latest page. For type 5 it is kept from onRankData until onGindexList adds it to
     * games.
     */
    private List<DFirstRankData.GamesBean> pageGames = new ArrayList<>();

    private ProgressBar footerProgress;
    private TextView footerText;

    /**
     * Order matters here. The dialogs must exist before the popup listener can show one.
     * initListeners creates the adapter that initViews attaches to the RecyclerView. The
     * play-finish request goes out last, once the toggle views are found, because its callbacks
     * style those views and start loading.
     */
    @Override
    protected void initData() {
        AppBarHelper.EventTracker.trackEvent(getContext(), "切换排行榜");

        initDialogs();
        initListeners();
        filterPopup = new RankFilterPopup(getContext(), new RankFilterPopup.FilterListener() {
            @Override
            public void onFilterSelected(int type, int subType, int ps, String filter, int sPosition) {
                if (loading) {
                    return;
                }
                loading = true;
                loadingDialog.showDialog();
                loadMode = 0;
                page = 1;
                rankType = type;
                FirstRankPager.this.subType = subType;
                pageSize = ps;
                selectorText.setText(filter);
                // Switching into or out of type 5 shows or hides the top area before the new data
                // arrives.
                updateTopVisibility();
                requestRankData();
            }
        });

        initViews();
        presenter.requestPlayFinishStatus();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The layout is inflated with no parent. The presenter is created and attached here
        // because initData and the listeners call it.
        rootView = inflater.inflate(R.layout.home_first_rank, null);
        presenter = new RankPresenter();
        presenter.attachView(this);
    }

    private void initListeners() {
        // The adapter starts with the type current at creation. onRankData and onGindexList set it
        // again for every page, because the popup can change the type later.
        adapter = new RankAdapter(getContext(), rankType);
        adapter.setItemListener(new RankAdapter.RankItemListener() {
            @Override
            public void onItemClick(int position) {
                AppBarHelper.EventTracker.trackEvent(getActivity(), "排行榜-打开游戏简介");
                openDetail(position);
            }

            @Override
            public void onCollectClick(int position) {
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.no_net));
                } else {
                    if (MyApplication.utilityData.login.isLogin) {
                        clickedPosition = position;
                        operateDialog.showDialog();
                        String gIndex = games.get(position).getGindex();
                        if (MyApplication.utilityData.login.isFavListContains(gIndex)) {
                            AppBarHelper.EventTracker.trackEvent(getActivity(), "排行榜-取消收藏");
                            favAction = 0;
                        } else {
                            AppBarHelper.EventTracker.trackEvent(getActivity(), "排行榜-添加收藏");
                            favAction = 1;
                        }
                        if (presenter != null) {
                            presenter.collectGame(favAction + "", gIndex);
                        }
                    } else {
                        ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.to_login));
                    }
                }
            }

            @Override
            public void onTagClick(int gIndex) {
                if (presenter != null) {
                    presenter.requestGameTags(games.get(gIndex).getGindex());
                }
            }

            @Override
            public void onTypeClick(String tid, String tName) {
                Intent intent = new Intent(getActivity(), ChannelTypeActivity.class);
                intent.putExtra("tid", tid);
                intent.putExtra("tName", tName);
                startActivity(intent);
            }
        });
        adapter.setProgressListener(new RankAdapter.ProgressListener() {
            @Override
            public void onLoadMore(ProgressBar progressBar, TextView footerText) {
                FirstRankPager.this.footerProgress = progressBar;
                FirstRankPager.this.footerText = footerText;

                if (games.size() == 0) {
                    progressBar.setVisibility(View.GONE);
                    footerText.setText(ResourceUtil.getString(getContext(), R.string.no_data));
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    footerText.setText(ResourceUtil.getString(getContext(), R.string.loading));
                    if (loading) {
                        return;
                    } else {
                        loading = true;
                        loadMode = 1;
                        requestRankData();
                    }
                }
            }

            @Override
            public void onInitLoad() {
                if (firstLoad) {
                    firstLoad = false;
                    if (loading) {
                        return;
                    } else {
                        loading = true;
                        page = 1;
                        loadMode = 0;
                        requestRankData();
                    }
                }
            }
        });
    }

    /**
     * loadingDialog can be closed with Back but not by a tap outside it. It covers list loads.
     * operateDialog can be closed either way and covers favourite changes.
     */
    private void initDialogs() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelOnBack(true);
        loadingDialog.setCancelOnOutside(false);
        loadingDialog.setMessageText(ResourceUtil.getString(getContext(), R.string.loading));

        operateDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        operateDialog.setCancelOnBack(true);
        operateDialog.setCancelOnOutside(true);
        operateDialog.setMessageText(ResourceUtil.getString(getContext(), R.string.operating));
    }

    private void openDetail(int position) {
        // Positions outside games are ignored. The detail screen gets the game's gindex and name
        // as "gindex" and "gName".
        if (position >= 0 && position < games.size()) {
            Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
            intent.putExtra("gindex", games.get(position).getGindex());
            intent.putExtra("gName", games.get(position).getGname());
            startActivity(intent);
        }
    }

    private void initViews() {
        topRankLayout = (RelativeLayout) rootView.findViewById(R.id.rank_top_rv);
        dateText = (TextView) rootView.findViewById(R.id.rank_date_tv);
        dateLayout = (LinearLayout) rootView.findViewById(R.id.rank_date_lv);
        questionIcon = (ImageView) rootView.findViewById(R.id.rank_question_iv);
        dateLayout.setOnClickListener(this);
        questionIcon.setOnClickListener(this);

        selectorLayout = (RelativeLayout) rootView.findViewById(R.id.selector_rv);
        selectorText = (TextView) rootView.findViewById(R.id.selector_tv);
        selectorIcon = (ImageView) rootView.findViewById(R.id.selector_iv);
        selectorIcon.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rank_refresh);
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is running just stops the spinner, leaving the running
                // request to finish. Otherwise the list restarts from page 1.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                } else {
                    loading = true;
                    page = 1;
                    loadMode = 0;
                    requestRankData();
                }
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rank_recycler_view);
        recyclerView.setAdapter(adapter);
        // The divider is a 1dp line in the app colour color_ebecee, converted to pixels for the
        // screen density.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration2 divider = new DividerItemDecoration2(1);
        divider.setColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
        divider.setDividerHeight(DensityUtil2.dip2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(divider);
        // Runs only after topRankLayout has been found earlier in this method.
        updateTopVisibility();

        overRankLayout = (RelativeLayout) rootView.findViewById(R.id.first_rank_top_over_ll);
        notPlayLayout = (RelativeLayout) rootView.findViewById(R.id.first_rank_top_notplay_ll);
        overCheck = (ImageView) rootView.findViewById(R.id.first_rank_top_over_is_check);
        notPlayCheck = (ImageView) rootView.findViewById(R.id.first_rank_top_notplay_is_check);
        overText = (TextView) rootView.findViewById(R.id.first_rank_top_over_txt);
        notPlayText = (TextView) rootView.findViewById(R.id.first_rank_top_notplay_txt);
        overRankLayout.setOnClickListener(this);
        notPlayLayout.setOnClickListener(this);
    }

    /**
     * The area found as rank_top_rv is shown only for rank type 5 and hidden for every other type.
     */
    private void updateTopVisibility() {
        if (rankType == 5) {
            topRankLayout.setVisibility(View.VISIBLE);
        } else {
            topRankLayout.setVisibility(View.GONE);
        }
    }

    public void requestRankData() {
        if (presenter != null) {
            // Each request sends the full current state. Callers must set page, loadMode and the
            // filters before calling.
            presenter.requestRankList(pageSize, rankType, page, subType, dateKey, topFilterState);
        }

        // The week list is fetched only while no picker exists, so it loads once. After
        // onTopRankCircle builds the picker, later type-5 loads skip it.
        if (rankType == 5) {
            if (datePicker == null) {
                presenter.requestTopRankCircle();
            }
        }
    }

    @Override
    public void onRankData(DFirstRankData data) {
        // page goes up before the merge, so the next load-more asks for the following page. For
        // example, after the page-1 reply page becomes 2.
        refreshLayout.setRefreshing(false);
        if (data != null) {
            pageGames.clear();
            pageGames.addAll(data.getGames());
            page++;
            // For type 5 the page is held in pageGames and its gindexes go to the presenter for
            // status. loading stays true until onGindexList shows the page. Other types show it
            // right away.
            if (rankType == 5) {
                List<String> gIndexList = new ArrayList<>();
                for (int i = 0; i < pageGames.size(); i++) {
                    gIndexList.add(pageGames.get(i).getGindex());
                }
                presenter.requestGameStatus(gIndexList);
            } else {
                loading = false;
                // On a refresh (mode 0), the old list is cleared from both games and the adapter
                // before the new page is added, so the two keep matching positions.
                if (loadMode == 0) {
                    games.clear();
                    adapter.clearData();
                }
                games.addAll(pageGames);
                adapter.setRankType(rankType);
                loadingDialog.dismissDialog();
                adapter.addGames(pageGames);
            }
        }
    }

    @Override
    public void onRankDataEmpty() {
        // On load-more (mode 1) an empty reply means the end of the list: the kept footer views
        // stop spinning and say so, and the loaded list stays. On a refresh, the whole list is
        // emptied.
        loading = false;
        refreshLayout.setRefreshing(false);
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        if (loadMode == 1) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText(ResourceUtil.getString(getContext(), R.string.no_more_load));
        } else {
            games.clear();
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTopRankCircle(DTopRankCircleData data) {
        // The list is reversed in place. Index 0 is then the last entry the presenter delivered,
        // and it supplies the default year and week.
        List<TimeSelectorItem> tags = data.getData();
        Collections.reverse(tags);
        datePicker = new RankDatePicker(getContext(), tags, new RankDatePicker.DatePickListener() {
            @Override
            public void onDatePicked(String year, String week) {
                FirstRankPager.this.year = year;
                FirstRankPager.this.week = week;
                // Same key format as the default date: the week's period key, e.g. "2024" and
                // "11" give "2024-11".
                dateKey = FirstRankPager.this.year + "-" + FirstRankPager.this.week;
                dateText.setText(FirstRankPager.this.year + " " + ResourceUtil.getString(getContext(), R.string.year)
                        + "  " + ResourceUtil.getString(getContext(), R.string.No_) + " " + FirstRankPager.this.week + " " + ResourceUtil.getString(getContext(), R.string.week));
                loading = true;
                loadMode = 0;
                page = 1;
                loadingDialog.showDialog();
                requestRankData();
            }
        });

        // The default week is the entry's end value. Example: year 2024 with end 11 gives year
        // "2024" and week "11". This sets only the key and label; the next list request carries
        // the key.
        year = tags.get(0).getYear() + "";
        week = tags.get(0).getEnd() + "";
        // The key is the period key of DTopRankCircleData: year "2024" and week "11" give
        // "2024-11".
        dateKey = year + "-" + week;
        dateText.setText(year + " " + ResourceUtil.getString(getContext(), R.string.year)
                + "  " + ResourceUtil.getString(getContext(), R.string.No_) + " " + week + " " + ResourceUtil.getString(getContext(), R.string.week));
    }

    @Override
    public void onPeakDate(DRankingPeakDate date) {
        // The two dates are joined as "start - end" and shown centred in a plain dialog under the
        // rank title, with 30px top and bottom padding and 15sp text.
        String dateStr = date.getDate().getStart() + " - " + date.getDate().getEnd();

        TextView view = new TextView(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        view.setTextSize(15);
        view.setText(dateStr);

        new AlertDialog.Builder(getContext())
                .setTitle(ResourceUtil.getString(getContext(), R.string.rank_title))
                .setView(view)
                .show();
    }

    @Override
    public void onFavResult(int result) {
        operateDialog.dismissDialog();
        if (result == 1) {
            if (favAction == 1) {
                MyApplication.utilityData.login.FavGame.add(Integer.valueOf(games.get(clickedPosition).getGindex()));
                ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.collect_success));
            } else {
                // The loop compares the parsed gindex with each stored favourite and removes the
                // entry where they match.
                for (int i = 0; i < MyApplication.utilityData.login.FavGame.size(); i++) {
                    if (Integer.parseInt(games.get(clickedPosition).getGindex()) == MyApplication.utilityData.login.FavGame.get(i)) {
                        MyApplication.utilityData.login.FavGame.remove(i);
                    }
                }
                ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.cancel_collect_success));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            MyApplication.utilityData.login.writeCache();
        } else if (result == 6) {
            if (favAction == 1) {
                MyApplication.utilityData.login.FavGame.add(Integer.valueOf(games.get(clickedPosition).getGindex()));
                ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.collect_success));
            }
        } else {
            // Any other result shows the fail message for the attempted action.
            if (favAction == 1) {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.collect_fail));
            } else {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(getContext(), R.string.cancel_collect_fail));
            }
        }
    }

    @Override
    public void onGindexList(List<String> gIndexList) {
        loadingDialog.dismissDialog();
        loading = false;
        if (loadMode == 0) {
            games.clear();
            adapter.clearStatus();
            adapter.clearData();
        }
        games.addAll(pageGames);
        adapter.setRankType(rankType);
        adapter.addGamesWithStatus(gIndexList, pageGames);
    }

    @Override
    public void onTagData(DTopRankTagDatailData data) {
        if (data != null) {
            if (data != null) {
                adapter.setTagData(data.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        loading = false;
        loadingDialog.dismissDialog();
        operateDialog.dismissDialog();
        refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_question_iv:
                if (presenter != null) {
                    // Asks for the date range of the week currently shown. year and week are null
                    // until onTopRankCircle has run.
                    presenter.requestPeakDate(year, week);
                }
                break;
            case R.id.rank_date_lv:
                // The date row does nothing until the week list has arrived and built the picker.
                if (datePicker != null) {
                    datePicker.showPicker();
                }
                break;
            case R.id.selector_iv:
                filterPopup.showPopup(selectorLayout);
                break;
            case R.id.first_rank_top_over_ll:   // 切换“已通关”筛选位（值 2）
                if (loading) {
                    return;
                } else {
                    // The finished toggle flips bit 2 and keeps the not-played bit. Example: 1
                    // becomes 3, and 3 becomes 1.
                    if (topFilterState == 0) {
                        topFilterState = 2;
                    } else if (topFilterState == 1) {
                        topFilterState = 3;
                    } else if (topFilterState == 2) {
                        topFilterState = 0;
                    } else if (topFilterState == 3) {
                        topFilterState = 1;
                    }
                    applyFilter(true);
                }
                break;
            case R.id.first_rank_top_notplay_ll:  // 切换“未玩”筛选位（值 1）
                if (loading) {
                    return;
                } else {
                    // The not-played toggle flips bit 1 and keeps the finished bit. Example: 2
                    // becomes 3, and 3 becomes 2.
                    if (topFilterState == 0) {
                        topFilterState = 1;
                    } else if (topFilterState == 1) {
                        topFilterState = 0;
                    } else if (topFilterState == 2) {
                        topFilterState = 3;
                    } else if (topFilterState == 3) {
                        topFilterState = 2;
                    }
                    applyFilter(true);
                }
                break;
            default:
                break;
        }
    }

    // 应用筛选状态到UI并触发数据加载
    private void applyFilter(boolean refresh) {
        // The request goes out before the toggles are restyled, so the new state is sent even when
        // the views are missing. refresh is false only for the saved state loaded at startup,
        // which shows no dialog.
        loading = true;
        page = 1;
        loadMode = 0;
        if (refresh) {
            loadingDialog.showDialog();
        }
        requestRankData();

        // The restyling below is skipped if any toggle view is missing.
        if (overRankLayout == null || overCheck == null || notPlayCheck == null || notPlayLayout == null || notPlayText == null || overText == null) {
            return;
        }
        // Both toggles are shown whenever a filter is applied. Each selected bit gets the selected
        // background, a check mark and orange text; unselected bits get the normal background and
        // grey text.
        overRankLayout.setVisibility(View.VISIBLE);
        notPlayLayout.setVisibility(View.VISIBLE);
        if (topFilterState == 0) {
            overRankLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
            notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
            overCheck.setVisibility(View.GONE);
            notPlayCheck.setVisibility(View.GONE);
            notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
            overText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
        } else if (topFilterState == 1) {
            overRankLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
            notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
            overCheck.setVisibility(View.GONE);
            notPlayCheck.setVisibility(View.VISIBLE);
            notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
            overText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
        } else if (topFilterState == 2) {
            overRankLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
            notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_normal);
            overCheck.setVisibility(View.VISIBLE);
            notPlayCheck.setVisibility(View.GONE);
            notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.color_929292));
            overText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
        } else if (topFilterState == 3) {
            overRankLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
            notPlayLayout.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
            overCheck.setVisibility(View.VISIBLE);
            notPlayCheck.setVisibility(View.VISIBLE);
            notPlayText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
            overText.setTextColor(ResourceUtil.getAppColor(R.color.orange_FFAC28));
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPlayFinishStatus(DPlayFinishStatus data) {
        // A saved filter state replaces the current one and starts the first load. This path does
        // not check the loading flag first.
        if (data.getSenior() != null) {
            topFilterState = data.getSenior().getRankSenior();
            applyFilter(false);
        }
    }

    @Override
    public void onPlayFinishNone(DPlayFinishStatus data) {
        // With no saved state, both toggles are shown unstyled. The first load starts only if
        // nothing else has already started one.
        if (overRankLayout != null) {
            overRankLayout.setVisibility(View.VISIBLE);
        }
        if (notPlayLayout != null) {
            notPlayLayout.setVisibility(View.VISIBLE);
        }
        if (!loading) {
            loading = true;
            page = 1;
            loadMode = 0;
            requestRankData();
        }
    }

}
