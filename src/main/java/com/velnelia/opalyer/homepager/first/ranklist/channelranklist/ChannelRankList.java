/*
 * Shows the channel ranking page: a two-column grid of top entries and a tag row below it, both
 * filled from one ChannelRankData delivered through the ChannelRankView methods. The presenter is
 * created with the fragment, attached in onAttach and detached in onDestroy. initData builds the
 * adapter and divider, wires up the list and the refresh listener, then starts the refresh spinner
 * and asks the presenter to load. Pull-to-refresh repeats that same load.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.CustomSwipeRefreshLayout;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MultiTextViews;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.pagetrack.PageTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.adapter.ChannelTagAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.adapter.RankChannelAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.data.ChannelRankData;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.presenter.ChannelRankPresenter;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.presenter.ChannelRankView;
import com.velnelia.opalyer.util.display.DensityUtil;

/**
 * @desc 首页 - 排行榜 - 频道排行
 */
public class ChannelRankList extends BaseV4Fragment implements ChannelRankView {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();


    @BindView(R.id.rank_list_channel_rv)
    public RecyclerView rankListChannelRv;
    @BindView(R.id.rank_list_channel_srl)
    public CustomSwipeRefreshLayout rankListChannelSrl;
    @BindView(R.id.rank_channel_down_mtv)
    public MultiTextViews rankChannelDownMtv;


    DividerItemDecoration2 itemDecoration;

    private RankChannelAdapter channelAdapter;
    private ChannelTagAdapter tagAdapter;

    private ChannelRankPresenter presenter;

    public ChannelRankList() {
        presenter = new ChannelRankPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_first_rank_list_channel, null);
    }

    @Override
    protected void initData() {

        PageTracker.onPageInit(getContext(), "");

        // setupAdapter must run first, because setupListeners attaches the adapter and decoration
        // that it creates.
        setupAdapter();

        setupListeners();

        showLoadingDialog();
        presenter.loadRankData();


    }


    private void setupAdapter() {

        channelAdapter = new RankChannelAdapter();

        // The decoration is built for a span count of 2, matching the two-column GridLayoutManager
        // set in setupListeners. It draws 0.5dp lines inset 12dp at the left and right.
        itemDecoration = new DividerItemDecoration2(2);
        itemDecoration.setColor(ResourceUtil.getColor(R.color.color_line_grey1_EBEBEB));
        itemDecoration.setDividerHeight(DensityUtil.dip2px(getContext(), 0.5F));
        itemDecoration.setMargin(0, DensityUtil.dip2px(getContext(), 12), 0, DensityUtil.dip2px(getContext(), 12));

    }


    private void setupListeners() {

        if (rankListChannelRv != null && channelAdapter != null) {
            rankListChannelRv.addItemDecoration(itemDecoration);
        }

        rankListChannelRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rankListChannelRv.setAdapter(channelAdapter);

        // A channel tap only logs its id.
        channelAdapter.setListener(new RankChannelAdapter.ChannelClickListener() {
            @Override
            public void onChannelClick(String id) {
                Logger.log(tag, "" + id);
            }
        });

        if (rankListChannelSrl != null) {
            rankListChannelSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh repeats the first load. The spinner started here is turned off
                    // only in showRankData.
                    showLoadingDialog();
                    presenter.loadRankData();
                }
            });
        }
    }


    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showRankData(ChannelRankData channelRankData) {
        // The spinner stops before the null checks, so a null result still ends the refresh.
        cancelLoadingDialog();

        if (channelRankData != null) {
            // A null or empty top list leaves the grid as it was, so a refresh with no top entries
            // keeps the previous rows.
            if (channelRankData.topList != null && channelRankData.topList.size() > 0) {
                channelAdapter.setItems(channelRankData.topList);// 上面
                channelAdapter.notifyDataSetChanged();
            }

            // An empty but non-null bottom list still replaces the tag row: the old views are
            // removed and a new ChannelTagAdapter is set.
            if (channelRankData.bottomList != null) {
                rankChannelDownMtv.removeAllViews();
                tagAdapter = new ChannelTagAdapter(channelRankData.bottomList);
                rankChannelDownMtv.setAdapter(tagAdapter);
            }
        }
    }


    @Override
    public void showLoadingDialog() {
        if (presenter != null) {
            rankListChannelSrl.setRefreshing(true);
        }
    }


    @Override
    public void cancelLoadingDialog() {
        if (presenter != null) {
            rankListChannelSrl.setRefreshing(false);
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with attachView in onAttach.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
