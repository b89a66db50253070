/*
 * Shows one flower rank of a game as a bare RecyclerView page. initView reads the game index,
 * builds the adapter and asks RankFlowerPresenter for the rank; the presenter answers through the
 * RankFlowerView callbacks, which all fill the same adapter. After showFlowerRank, a logged-in
 * user missing from the rows triggers getSelfRank, and addSelfFlowerRank appends its answer as one
 * more row.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.rankflower.adapter.RankFlowerAdapter;
import com.velnelia.opalyer.business.detailspager.rankflower.mvp.RankFlowerPresenter;
import com.velnelia.opalyer.business.detailspager.rankflower.mvp.RankFlowerView;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One flower rank of a game (argument "gindex"): rank type 1 all time, 2 this week. The all-time
 * rank ends with the user's own place when they are not among its rows.
 */
public class FlowerRankPager extends BaseV4Fragment implements RankFlowerView {
    private final RankFlowerPresenter presenter = new RankFlowerPresenter();
    private RankFlowerAdapter adapter;
    /**
     * 1 unless setRankType changes it; initView reads it, so it must be set before.
     */
    private int rankType = 1;
    private int gameIndex;

    /**
     * Call before the view is created; afterwards the adapter label and the request keep the old
     * type.
     */
    public void setRankType(int rankType, String name) {
        this.rankType = rankType;
        setTitle(name);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays 0 when there are no arguments.
            gameIndex = bundle.getInt("gindex");
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // The adapter gets the first label for rank type 1 and the second for any other type.
        adapter = new RankFlowerAdapter(context, rankType == 1 ? "总榜" : "周榜");
        adapter.setShowBottom(true);
        recyclerView.setAdapter(adapter);
        rootView = recyclerView;
        presenter.attachView(this);
        // The presenter counts rank types from 0: type 1 asks for 0, type 2 for 1; null fills the
        // second argument.
        presenter.getFlowerRank(gameIndex, null, rankType - 1);
    }

    @Override
    public void showFlowerRank(List<FlowerRankBean> rankList) {
        show(rankList);
        boolean listed = false;
        // A row with a null uid never matches the user.
        for (FlowerRankBean rank : rankList) {
            listed |= rank.uid != null && rank.uid.equals(MyApplication.utilityData.login.uid);
        }
        // Guests never get a self row.
        if (!listed && MyApplication.utilityData.login.isLogin) {
            presenter.getSelfRank(gameIndex);
        }
    }

    @Override
    public void showWeekFlowerRank(List<FlowerRankBean> rankList) {
        show(rankList);
    }

    private void show(List<FlowerRankBean> rankList) {
        adapter.setRankList(rankList);
        // Marks loading finished before the redraw; every result path, an empty one included, goes
        // through here.
        adapter.setLoadComplete(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addSelfFlowerRank(int selfRank) {
        SendFlowerByMeBean sent = new SendFlowerByMeBean();
        // The count is the fresh flower number cached for this game, 0 when there is no cache.
        int flowers = sent.ReadCache(gameIndex) ? sent.freshFlowerNum : 0;
        FlowerRankBean self = new FlowerRankBean(MyApplication.utilityData.login.uid, flowers,
                MyApplication.utilityData.login.nickName, selfRank, MyApplication.utilityData.login.facePath);
        // Appended after the rank rows, not sorted in.
        adapter.addRank(self);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState(boolean isNetError) {
        // A network error and an empty rank look the same: an empty, finished list.
        show(new ArrayList<FlowerRankBean>());
    }

    @Override
    public void showVisitors(List<VisitorBean> visitorList) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attachView in initView.
        presenter.detachView();
    }
}
