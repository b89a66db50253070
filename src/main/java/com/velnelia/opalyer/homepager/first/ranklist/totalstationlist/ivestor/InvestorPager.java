/*
 * Shows an investor ranking list with paging, a time-period filter, game lists for each investor
 * and follow toggles. initData sets up the RecyclerView and adapter, then asks the presenter for
 * peak data and intro text. onPeakInfoLoaded feeds the peak data into the filter params and
 * selector and starts the first list load. Pages come back through onInvestorListLoaded, which
 * appends items and advances pageIndex. Refresh, a new time selection and an account change reset
 * pageIndex to 1 and reload with clearData. Follow results and the user page's result update the
 * attentionStatus of the clicked item.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.RankViewUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition.RankFilterParams;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.GameListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorBean;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorIntroResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestorListResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.PeakResponse;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter.InvestorGameAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp.InvestorPresenter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.mvp.InvestorView;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  投资榜页
 */
public class InvestorPager extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener,InvestorView {


    @BindView(R.id.investor_rv)
    RecyclerView mInvestorRv;
    @BindView(R.id.refresh_layout)
    android.support.v4.widget.SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_investor_peak)
    TextView investorPeakTv;
    @BindView(R.id.tv_investor_peak_tips)
    TextView investorTvps;
    @BindView(R.id.investor_conidtion_layout)
    View mInvestLayout;
    private InvestorAdapter adapter;
    /**
     * setType sets this, onSaveInstanceState saves it under tag + "type", and onCreate restores it
     * with a default of 4.
     */
    int type;
    private int itemWidth;
    private int itemHeight;
    private RankFilterParams pageParams;
    /**
     * A 1-based page number sent with each list request. It rises after each response that carries
     * data, and resetPageIndex sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Stays empty until onIntroLoaded succeeds. While it is empty, tapping the tips view loads the
     * intro again instead of opening the dialog.
     */
    private String introTitle = "";
    private String introContent = "";
    /**
     * The adapter position of the last follow tap or item tap. onActivityResult writes the user
     * page's follow result to this position.
     */
    private int clickedPosition = 0;
    private LoadingDialog loadingDialog;
    private InvestorPresenter presenter = new InvestorPresenter();
    private TimeSelectorDialog timeSelector;
    /**
     * The login uid at construction time. onResume compares it with the current uid to spot an
     * account change.
     */
    private String userId;
    @BindView(R.id.iv_empty_data)
    ImageView mIvEmptyData;
    @BindView(R.id.iv_empty_tips)
    TextView mIvEmptyTips;
    @BindView(R.id.tv_empty_tips_two)
    TextView mTvEmptyTipsTwo;
    @BindView(R.id.empty_linearlayout)
    LinearLayout mEmptyLinearlayout;

    public void setType(int type) {
        this.type = type;
        // Starts the filter with an empty time key. onPeakInfoLoaded fills in the time data later,
        // and it creates params itself if this was never called.
        pageParams = new RankFilterParams(type, "");
    }

    public InvestorPager() {
        try {
            // If the login data cannot be read, the exception is caught and userId stays null. The
            // account check in onResume is then skipped, because TextUtils.isEmpty(null) is true.
            userId = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_rank_list_invest_layout, null);
    }

    @Override
    protected void initData() {
        // The item sizes must be known before setupRecyclerView, because the adapter takes them in
        // its constructor.
        itemWidth = getItemWidth(getContext());
        itemHeight = getItemHeight(getContext());
        // Passes true, as after a selection or a dismiss; only opening the selector passes false.
        RankViewUtil.setArrow(investorPeakTv,"",true,null);
        // The adapter and listeners are ready before the presenter's loads start, because the
        // result callbacks use them.
        setupRecyclerView();
        initPresenter();
        initLoadingDialog();
    }




    /**
     * Asks only for peak info and intro. The investor list itself is requested from
     * onPeakInfoLoaded. onRefresh also calls this when no time key exists yet.
     */
    private void initPresenter() {
        if (presenter != null) {
            presenter.loadPeakInfo();
            presenter.loadIntro();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(R.string.operating));
    }

    private void setupRecyclerView() {
        // Stays hidden until onPeakInfoLoaded gets status 1.
        investorPeakTv.setVisibility(View.GONE);
        mRefreshLayout.setColorSchemeResources(R.color.orange_1, R.color.orange_2, R.color.orange_3);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new InvestorAdapter(getContext(), itemWidth, itemHeight);
        adapter.setFooterEnabled(true);
        adapter.setOnInvestorItemListener(new InvestorAdapter.OnInvestorItemListener() {
            @Override
            public void onLoadMore(InvestorItem item, int position) {
                if (item.canLoadMore()) {
                    // loadGames also skips the request while a load for this item is running or
                    // all its games are loaded.
                    loadGames(item, position);
                }
            }

            @Override
            public void onFollowClick(InvestorItem item, int position, int position1) {
                // The network is checked first, then the login. The loading dialog is shown and
                // the request sent only when both pass; the dialog is created again if it is null.
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.network_abnormal));
                } else {
                    if (!MyApplication.utilityData.login.isLogin) {

                        new LoginPrompt(getContext(),0,0).showDialog();

                    } else {
                        clickedPosition = position;
                        if (presenter != null) {
                            if (loadingDialog == null) {
                                initLoadingDialog();
                            }
                            loadingDialog.showDialog();
                            // The dialog is dismissed later by onAttentionChanged or
                            // cancelLoadingDialog.
                            presenter.changeAttention(item.investor.uid, position, position1);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(InvestorItem item, int position) {
                clickedPosition = position;
                // Appending "" turns the uid into a String extra. The page opens with request code
                // 291, which onActivityResult handles.
                openUserPage(item.investor.uid + "", item.investor.userName);
            }
        });
        ((SimpleItemAnimator) mInvestorRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mInvestorRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        mInvestorRv.setAdapter(adapter);
        mInvestorRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the end of the list is reached
                if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
                    // loadInvestors makes no request once the adapter reports the last page.
                    // pageIndex moves on only when a response arrives.
                    loadInvestors(false, pageParams, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        investorTvps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(introTitle)) {
                    GameInfoDialog dialog = new GameInfoDialog(getContext(), ResourceUtil.getString(R.string.investor_introduce), introTitle, "", false);
                    dialog.setSubContent(introContent);
                    dialog.initView();
                    dialog.showDialog();
                } else {
                    // An empty title means the intro has not loaded or its load failed, so a tap
                    // retries the load.
                    presenter.loadIntro();

                }
            }
        });
    }


    public void loadInvestors(boolean delayRefresh, RankFilterParams pageParams, boolean clearData) {
        // Uses the pageParams parameter, not the field, for the time key; every caller here passes
        // the field. The first argument, "4", is passed as it stands.
        if (presenter != null && (adapter == null || !adapter.isLastPage())) {
            presenter.loadInvestorList("4", pageParams.getTimeKey(), pageIndex, delayRefresh, clearData);
        }
    }

    public void loadGames(InvestorItem item, int position) {
        if (!item.gameLoading && !item.investor.allGamesLoaded && presenter != null) {
            // item.gamePage chooses the page. The result arrives in onGameListLoaded with the same
            // position.
            presenter.loadGameList(item.investor.uid, pageParams.getTimeKey(), item.gamePage, position);
        }
    }


    public void onInvestorListLoaded(InvestorListResponse response, boolean clearData) {
        // A null response counts as a failure. The error empty view appears only when no items are
        // shown, so a list already loaded stays visible.
        if (response == null) {
            ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.network_abnormal));
            if (adapter.getItems().isEmpty()) {
                showEmptyView(true);
            }
        } else {
            // Old items are cleared only after a refresh response arrives, so a failed refresh
            // keeps the previous list on screen.
            if (clearData) {
                hideEmptyView();
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
            }
            if (response.data != null) {
                adapter.setLastPage(response.data.isLastPage);
                List<InvestorBean> beans = response.data.getList();
                if (beans != null && !beans.isEmpty()) {
                    adapter.addItems(convertToItems(beans));
                }
                // Advances even when the page is empty, as long as data is present.
                pageIndex++;
                // Gets the batch size, or 0 when the list is null.
                adapter.onItemsUpdated(beans == null ? 0 : beans.size());
            } else {
                // With no data, the last-page flag is cleared so that a later scroll to the end
                // can request the page again.
                adapter.setLastPage(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onPeakInfoLoaded(PeakResponse peakResponse) {
        // A null response shows the error view. Any status other than 1 does nothing, so the peak
        // text stays hidden and no list load starts.
        if (peakResponse == null) {
            showEmptyView(true);
        } else if (peakResponse.getStatus() == 1) {
            investorPeakTv.setVisibility(View.VISIBLE);
            if (pageParams == null) {
                // Needed when setType was never called; after a restore, only type is read back.
                pageParams = new RankFilterParams(type, "");
            }
            pageParams.setTimeData(peakResponse.getData());
            // The time data must be set before initTimeIndex, because getTimeMenus and getTimeText
            // read the state this sets up.
            pageParams.initTimeIndex();
            investorPeakTv.setVisibility(View.VISIBLE);
            timeSelector = new TimeSelectorDialog(getContext(), pageParams.getTimeMenus());
            investorPeakTv.setText(pageParams.getTimeText());
            investorPeakTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selector opens below the condition layout with the current menu and item
                    // already selected.
                    timeSelector.showAt(mInvestLayout, pageParams.selectedMenu, pageParams.selectedItem);
                    RankViewUtil.setArrow(investorPeakTv,"",false,null);
                }
            });
            timeSelector.setTimeSelectListener(new TimeSelectorDialog.TimeSelectListener() {
                @Override
                public void onTimeSelected(String text, int menuPosition, int position) {
                    // Picking the current entry again does nothing. Any other entry updates the
                    // label, resets paging and reloads page 1 with clearData.
                    if (pageParams.selectedMenu != menuPosition || pageParams.selectedItem != position) {
                        pageParams.selectedMenu = menuPosition;
                        pageParams.selectedItem = position;
                        RankViewUtil.setArrow(investorPeakTv,"",true,null);
                        investorPeakTv.setText(pageParams.getTimeText());
                        resetPageIndex();
                        loadInvestors(true, pageParams, true);
                    }
                }

                @Override
                public void onDismiss() {
                    RankViewUtil.setArrow(investorPeakTv,"",true,null);
                }
            });
            // The first page load, made once the time key is known.
            loadInvestors(false, pageParams, false);
        }
    }

    private void resetPageIndex() {
        this.pageIndex = 1;
        // Clearing the flag is needed, because loadInvestors makes no request while the adapter is
        // on its last page.
        adapter.setLastPage(false);
    }

    public void onGameListLoaded(GameListResponse gameListResponse, int position) {
        // Drops results whose position is no longer in the list, for example after a refresh
        // cleared it.
        if (position < 0 || position >= adapter.getItems().size()) {
            return;
        }
        InvestorItem item = (InvestorItem) adapter.getItems().get(position);
        item.updateState();
        item.setTotalCount(gameListResponse.totalCount);
        if (gameListResponse.gameList != null && !gameListResponse.gameList.isEmpty()) {
            item.investor.getGames().addAll(gameListResponse.gameList);
        }
        // If the row is not attached, findViewHolder returns null, and only the item's data is
        // updated here.
        RecyclerView.ViewHolder holder = findViewHolder(position);
        if (holder instanceof InvestorAdapter.NormalViewHolder) {
            RecyclerView.Adapter gameAdapter = ((InvestorAdapter.NormalViewHolder) holder).mInvestorGameRv.getAdapter();
            ((InvestorGameAdapter) gameAdapter).setGames(item.getShowGames());
            gameAdapter.notifyDataSetChanged();
        }
    }

    public void setFlowerCount(int endCount, int position) {
        // Only positive counts cause an update of the row at this position.
        if (endCount > 0) {
            adapter.onItemsUpdated(position);
        }
    }

    public void onAttentionChanged(int clickState, int position, int clickStatus) {
        // -999 is skipped. 11 sets the status to "1" and 22 sets it to "101". Any other state only
        // refreshes the row and closes the dialog.
        if (clickState != -999 && adapter != null) {
            if (clickState == 11) {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.flower_rank_add_attention_success));
                ((InvestorItem) adapter.getItems().get(position)).investor.attentionStatus = "1";
            } else if (clickState == 22) {
                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.flower_rank_cancel_attention_success));
                ((InvestorItem) adapter.getItems().get(position)).investor.attentionStatus = "101";
            }
            adapter.notifyItemChanged(position);
            if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                loadingDialog.cancelDialog();
            }
        }
    }

    public void onIntroLoaded(InvestorIntroResponse response) {
        // On failure the old intro text is kept, and a later tap on the tips loads it again.
        if (response != null && response.getStatus() == 1 && response.getData() != null) {
            this.introTitle = response.getData().getTitle();
            this.introContent = response.getData().getContent();
        }
    }

    /**
     * Flower counts are requested for the new batch before the caller adds it to the adapter.
     * Results come back through setFlowerCount. The presenter gets a copy, since the adapter may
     * take this list as its own and a refresh clears that.
     */
    public List<InvestorItem> convertToItems(List<InvestorBean> beans) {
        List<InvestorItem> items = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            InvestorItem item = new InvestorItem();
            item.investor = beans.get(i);
            // The total comes from the bean's game count, and updateState runs after it is set.
            item.setTotalCount(beans.get(i).getGameCount());
            item.updateState();
            items.add(item);
        }
        if (presenter != null) {
            presenter.loadFlowerCounts(new ArrayList<>(items));
        }
        return items;
    }

    /**
     * Gets the holder by subtracting the layout manager's findFirstVisibleItemPosition() from the
     * adapter position to find the child index. Returns null when the position is outside the
     * adapter, before first, or has no attached child.
     */
    private RecyclerView.ViewHolder findViewHolder(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        int first = ((LinearLayoutManager) mInvestorRv.getLayoutManager()).findFirstVisibleItemPosition();
        if (position - first < 0) {
            return null;
        }
        // For example, first visible position 5 and position 7 give child index 2.
        View view = mInvestorRv.getChildAt(position - first);
        if (view != null) {
            return mInvestorRv.getChildViewHolder(view);
        }
        return null;
    }

    @Override
    public void showLoadingDialog() {
        // The check keeps a second show call from stacking on a dialog that is already open.
        if (loadingDialog != null && !loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // Also stops the pull-to-refresh spinner, so a single call from the presenter ends both
        // indicators.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.cancelDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            resetPageIndex();
            // With a time key, page 1 is reloaded and the old items are cleared. Without one, the
            // peak data and intro are requested again, and the list follows from onPeakInfoLoaded.
            if (pageParams != null && pageParams.getTimeKey() != null && !TextUtils.isEmpty(pageParams.getTimeKey())){
                loadInvestors(true, pageParams, true);
            }else {
                initPresenter();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code used by openUserPage. The status extra is parsed only when
        // isNumeric accepts it, and it maps 11 and 22 as in onAttentionChanged.
        if (resultCode == 1 && requestCode == 291) {
            if (data != null) {
                String status = data.getStringExtra("status");
                if (AuthorLevelChecker.isNumeric(status)) {
                    int adapterStatus = Integer.parseInt(status);
                    if (adapterStatus == 11) {
                        ((InvestorItem) adapter.getItems().get(clickedPosition)).investor.attentionStatus = "1";
                    } else if (adapterStatus == 22) {
                        ((InvestorItem) adapter.getItems().get(clickedPosition)).investor.attentionStatus = "101";
                    }
                    adapter.notifyItemChanged(clickedPosition);
                }
            }
        }
    }

    public void showEmptyView(boolean isError) {
        if (isError) {
            mIvEmptyData.setImageResource(R.mipmap.result_empty);
            mIvEmptyTips.setText(ResourceUtil.getString(R.string.network_abnormal));
            mTvEmptyTipsTwo.setText("");

            // The listener stays set after a switch to the no-data mode, but the text check below
            // makes a tap do nothing in that mode.
            mEmptyLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIvEmptyTips.getText().equals(ResourceUtil.getString(R.string.network_abnormal))) {
                        hideEmptyView();
                        onRefresh();
                    }
                }
            });
        } else {

            mIvEmptyData.setImageResource(R.drawable.empty_data);
            mIvEmptyTips.setText(ResourceUtil.getString(R.string.rank_no_data));
            mTvEmptyTipsTwo.setText(ResourceUtil.getString(R.string.rank_sub_no_data));
        }
        mEmptyLinearlayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (mEmptyLinearlayout.getVisibility() == View.VISIBLE) {
            mEmptyLinearlayout.setVisibility(View.GONE);
        }
    }

    private void openUserPage(String uid,String userName) {
        Intent intent = new Intent(getContext(), FriendlyActivity.class);
        intent.putExtra("uid",uid );
        intent.putExtra("userName",userName);
        // The result comes back to onActivityResult with request code 291.
        startActivityForResult(intent, 291);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter != null) {
            // The view is attached both here and in onViewCreated, so a view created again after
            // onDestroyView is attached again.
            presenter.setView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means initData has not run, so there is no list to refresh yet.
        if (adapter != null) {
            try {
                // reload when the logged-in account has changed
                if (!TextUtils.isEmpty(userId) && !MyApplication.utilityData.login.uid.equals(userId)) {
                    userId = MyApplication.utilityData.login.uid;
                    onRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Paired with setView in onViewCreated, so late presenter callbacks do not reach a
            // destroyed view.
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is prefixed with tag, and onCreate reads the same key.
        outState.putInt(tag + "type", type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 4 when the key is missing.
            type = savedInstanceState.getInt(tag + "type", 4);
        }
    }

    public int getItemWidth(Context mContext) {
        // 10% of the screen width, truncated: a width of 1080 px gives 108.
        return (int) (ScreenUtil.getScreenWidth(mContext) * 0.1f);
    }

    public int getItemHeight(Context mContext) {
        // 14% of the screen width minus a fixed dimension, truncated: a width of 1080 px gives
        // 151.2 minus that dimension.
        return (int) (ScreenUtil.getScreenWidth(mContext) * 0.14f - ResourceUtil.getDimen(R.dimen.nice_choice_cell_14dp));
    }

    @Override
    public JSONObject getTrackProperties() {
        // Created on first use; the title built from pageName is written on every call.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", String.format("首页-排行-%s", pageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // The screen name is put first; getTrackProperties then adds the title before
            // super.trackPageView runs.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }

}
