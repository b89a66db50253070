/*
 * Shows a list of games for the user whose uid comes from the fragment arguments. Loading is
 * driven by the list footer: each time the adapter binds it, the fragment keeps the footer's
 * progress bar and text, and asks RecentGamePresenter for that uid's games unless games are
 * already loaded or a request is pending. showData appends results to the entries list it shares
 * with the adapter, and showToast reports errors. The loading and loadStatus flags keep the footer
 * from sending duplicate requests.
 */
package com.velnelia.opalyer.business.friendly.recentgame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.recentgame.mvp.RecentGamePresenter;
import com.velnelia.opalyer.business.friendly.recentgame.mvp.RecentGameView;
import com.velnelia.opalyer.business.friendly.recentgame.adapter.RecentGameAdapter;
import com.velnelia.opalyer.business.friendly.recentgame.data.RecentGameBean;
import com.velnelia.opalyer.business.friendly.recentgame.data.RecentGameEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 最近在玩
 */
public class RecentGameFragment extends BaseV4Fragment implements RecentGameView {
    private RecyclerView recyclerView;
    private RecentGameAdapter adapter;
    private String uid;
    private List<RecentGameEntry> entries = new ArrayList<>();
    /**
     * True while a request started from the footer is pending; only showToast clears it, so after
     * showData the footer starts no further request.
     */
    private boolean loading = false;
    /**
     * Captured in onFooterBound and written by showData, so the footer must be bound before a
     * result arrives.
     */
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * Becomes 1 after the first non-empty result; from then on every footer bind shows the
     * load-complete text.
     */
    private int loadStatus = 0;
    private final int startPage = 1;
    private RecentGamePresenter presenter;

    public RecentGameFragment() {
        presenter = new RecentGamePresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_recent_game, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recent_game_recyclerview);
        presenter.attachView(this);
        // Needs a "uid" argument bundle; without one getArguments() returns null and this line
        // throws.
        uid = getArguments().getString("uid");
    }

    @Override
    protected void initData() {
        setupRecyclerView();
        setupAdapterListener();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new RecentGameAdapter(entries, context);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(1);
        dividerItemDecoration.setDividerColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
        dividerItemDecoration.setDividerHeight(DensityUtil2.dpToPx(getContext(), 1.0F));
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    private void setupAdapterListener() {
        adapter.setListener(new RecentGameAdapter.RecentGameListener() {
            @Override
            public void onFooterBound(ProgressBar progressBar, TextView textView) {
                RecentGameFragment.this.progressBar = progressBar;
                RecentGameFragment.this.loadingText = textView;
                if (loadStatus == 1) {
                    RecentGameFragment.this.progressBar.setVisibility(View.GONE);
                    RecentGameFragment.this.loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
                } else {
                    if (!loading) {
                        loading = true;
                        RecentGameFragment.this.progressBar.setVisibility(View.VISIBLE);
                        RecentGameFragment.this.loadingText.setText(ResourceUtil.getString(context, R.string.comment_loading));
                        loadData();
                    }
                }

            }

            @Override
            public void onGameClick(String gindex, String gname) {
                AppBarHelper.EventTracker.onEvent(getActivity(), "最近在玩-点击了游戏");

                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gname);
                startActivity(intent);
            }
        });

    }

    /**
     * The request carries only the uid, with no page number.
     */
    public void loadData() {
        AppBarHelper.EventTracker.onEvent(getActivity(), "friendly-最近在玩的游戏");
        presenter.loadRecentGames(uid);
    }


    /**
     * Setting loadStatus before addEntries matters: addEntries calls notifyDataSetChanged, and the
     * footer rebind that follows then shows load complete instead of calling loadData again.
     */
    public void showData(RecentGameBean recentGameBean) {
        // A missing or empty list means nothing to add: the footer switches to "no more data" and
        // loadStatus stays 0.
        if (recentGameBean.mEntryList == null || recentGameBean.mEntryList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            loadingText.setText(ResourceUtil.getString(context, R.string.no_more_data));
        } else {
            loadStatus = 1;
            adapter.addEntries(recentGameBean.mEntryList);
        }
    }

    /**
     * Clearing loading lets the next footer bind retry the request.
     */
    public void showToast(String error) {
        ToastUtil.show(getActivity(), error);
        loading = false;
    }

    @Override

    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", getTrackTitle()).put("view_key", "uid").put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    /**
     * Joins the activity title and pageName with a dash, e.g. "Home" and "Games" give
     * "Home-Games".
     */
    public String getTrackTitle() {
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), pageName);
    }

    @Override
    public void trackPageView() {
        // Called first so that trackProperties exists and already holds the title and uid before
        // $screen_name, this class's canonical name, is added.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
