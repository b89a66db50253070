/*
 * Lists the games a user has played, in pages, sorted by play time or by flowers sent, and passes
 * the user's total play time to the adapter. The adapter drives paging: each time it binds its
 * footer, it hands over the progress bar and the text view. Unless a load is running or the end
 * was reached, the fragment then asks the presenter for the next page. onPageLoaded takes the
 * reply. It advances the page and sends a non-empty page to loadGameStats, or marks the end on an
 * empty page. updateList appends games to the adapter. Switching the sort resets paging and clears
 * the adapter.
 */
package com.velnelia.opalyer.business.friendly.palygame;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.palygame.adapter.PlayGameAdapter;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBean;
import com.velnelia.opalyer.business.friendly.palygame.data.TotalRunTimeBean;
import com.velnelia.opalyer.business.friendly.palygame.mvp.PlayGamePresenter;
import com.velnelia.opalyer.business.friendly.palygame.mvp.PlayGameView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayGameFragment extends BaseV4Fragment implements PlayGameView {
    private RecyclerView recyclerView;
    private PlayGameAdapter adapter;
    /**
     * Next page to request; it moves forward only after a non-empty reply, so a failed request
     * retries the same page.
     */
    private int page = 1;
    private boolean runtimeMode = true;//是否是按游戏时长查看，否则按送花数查看
    private String userId;
    private ProgressBar loadingBar;
    private TextView loadMoreText;
    /**
     * Blocks a repeat request when the footer binds again. It clears after a non-empty page or an
     * error, but stays set after an empty page, so no further request follows.
     */
    private boolean loading = false;
    /**
     * True while a page request is out. staleReply marks that reply as belonging to the previous sort.
     */
    private boolean requestPending = false;
    private boolean staleReply = false;
    /**
     * Set to 1 once a later page comes back empty, which makes the footer show the completion
     * text; switchMode resets it to 0.
     */
    private int noMoreData = 0;

    private final int startPage = 1;
    /**
     * Cleared after the first reply and never set again. After a sort switch, an empty first page
     * therefore takes the later-page branch and shows the completion text.
     */
    private boolean firstLoad = true;
    private List<PlayGameBean> playGames;
    private PlayGamePresenter presenter;

    public PlayGameFragment() {
        playGames = new ArrayList<>();
        presenter = new PlayGamePresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_play_game, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.play_game_recyclerview);
        presenter.attachView(this);
        // A fragment without arguments throws here; a missing uid leaves userId null.
        userId = getArguments().getString("uid");
    }

    @Override
    protected void initData() {
        EventTracker.track(getActivity(), "friendly-玩过的游戏");
        setupRecyclerView();
        setupAdapterListener();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PlayGameAdapter(playGames, context);
        recyclerView.setAdapter(adapter);
        // The total play time is requested once per view setup, and showRunTime hands it to the
        // adapter.
        presenter.requestTotalRunTime(userId);
    }

    private void setupAdapterListener() {
        adapter.setActionListener(new PlayGameAdapter.ActionListener() {
            @Override
            public void onGameClicked(String gameIndex, String gameName) {
                //打开详情
                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gameIndex);
                intent.putExtra("gName", gameName);
                startActivity(intent);
                EventTracker.track(getActivity(), "玩过的游戏-点击游戏");
            }

            @Override
            public void onLoadingViewsBound(ProgressBar progressBar, TextView textView) {
                PlayGameFragment.this.loadingBar = progressBar;
                PlayGameFragment.this.loadMoreText = textView;
                // Once the end is reached, the footer only shows the completion text; otherwise it
                // starts a load only when none is running.
                if (noMoreData == 1) {
                    loadingBar.setVisibility(View.GONE);
                    loadMoreText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
                } else {
                    if (!loading) {
                        loading = true;
                        loadingBar.setVisibility(View.VISIBLE);
                        loadMoreText.setText(ResourceUtil.getString(context, R.string.comment_loading));
                        loadPage();
                    }
                }
            }

            @Override
            public void onSortChanged(boolean sortByRuntime, TextView sortByRuntimeText, TextView sortByFlowerText) {
                // The sort changes only when the tapped option differs from the current one, but
                // the tracking event fires on every tap.
                if (sortByRuntime) {
                    //按游戏时长排序
                    if (!runtimeMode) {
                        sortByRuntimeText.setTextColor(ResourceUtil.getColor(R.color.text_color_2E2F31));
                        sortByFlowerText.setTextColor(ResourceUtil.getColor(R.color.grey_9FA1A5));
                        switchMode(true);
                    }
                    //按游戏时长
                    EventTracker.track(getActivity(), "玩过的游戏-游戏时长");
                } else {
                    //按送花数排序
                    if (runtimeMode) {
                        sortByFlowerText.setTextColor(ResourceUtil.getColor(R.color.text_color_2E2F31));
                        sortByRuntimeText.setTextColor(ResourceUtil.getColor(R.color.grey_9FA1A5));
                        switchMode(false);
                    }
                    //送花数
                    EventTracker.track(getActivity(), "玩过的游戏-送花数");
                }
            }
        });
    }

    /**
     * Example: a play-time request for page 3 is out when the user picks flowers. page becomes 1,
     * and staleReply and loading become true, so the footer that binds after clearGames sends
     * nothing. When the old reply arrives, onPageLoaded drops it and requests flower page 1. With
     * no request out, both flags stay false, and the rebound footer starts page 1 itself.
     */
    private void switchMode(boolean runtime) {
        runtimeMode = runtime;
        noMoreData = 0;
        page = 1;
        staleReply = requestPending;
        loading = requestPending;
        adapter.clearGames();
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

    public void loadPage() {
        // Set before the call so that a sort switch made while this request is out can mark its
        // reply stale.
        requestPending = true;
        if (runtimeMode) {
            presenter.loadPlayGames(page, userId, "runtime");
        } else {
            presenter.loadPlayGames(page, userId, "flower");
        }
    }

    public void showRunTime(TotalRunTimeBean runTimeBean) {
        adapter.setTotalRunTime(runTimeBean);
    }

    public void onLoadFailed(String msg) {
    }

    public void onPageLoaded(List<PlayGameBean> playGameList) {
        requestPending = false;
        if (staleReply) {
            staleReply = false;
            loadPage();
            return;
        }
        if (firstLoad) {
            // An empty first reply shows the no-data text but leaves noMoreData at 0; loading
            // stays true, so later footer binds send nothing.
            if (playGameList.size() == 0) {
                //没有数据
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setText(ResourceUtil.getString(context, R.string.no_more_data));
            } else {
                page++;
                loading = false;
                // The page advances before the stats request, which receives the comma-joined
                // gindexes along with this page's games.
                presenter.loadGameStats(userId, joinGindexes(playGameList), playGameList);
            }
            firstLoad = false;
        } else {
            if (playGameList.size() == 0) {
                //没有更多的游戏了
                noMoreData = 1;
                loadingBar.setVisibility(View.GONE);
                loadMoreText.setText(ResourceUtil.getString(context, R.string.comment_loading_complete));
            } else {
                page++;
                loading = false;
                presenter.loadGameStats(userId, joinGindexes(playGameList), playGameList);
            }
        }
    }

    /**
     * Clearing the three flags lets the next footer bind retry the same page, and drops any
     * refetch owed to a sort switch.
     */
    public void showErrorToast(String msg) {
        ToastUtil.show(context, msg);
        requestPending = false;
        staleReply = false;
        loading = false;
    }

    public void reportGames(List<PlayGameBean> playGames) {
        presenter.loadGameDetails(userId, joinGindexes(playGames), playGames);
    }

    /**
     * Joins gindex values with commas and no trailing comma. Games with gindex 12, 34 and 56 give
     * "12,34,56", one game gives "12", and an empty list gives "".
     */
    public String joinGindexes(List<PlayGameBean> playGames) {
        String result = "";
        for (int i = 0; i < playGames.size(); i++) {
            if (i == playGames.size() - 1) {
                result += playGames.get(i).gindex;
            } else {
                result += playGames.get(i).gindex + ",";
            }
        }

        return result;
    }

    public void updateList(List<PlayGameBean> playGames) {
        adapter.addGames(playGames);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter from the view attached in initView.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the shared property object on first use, then adds the page title and the uid
        // this page shows. If one put fails, the error is printed and the remaining puts are
        // skipped.
        if (trackProperties == null)
            trackProperties = new JSONObject();
        try {
            trackProperties
                    .put("$title", buildTrackTitle())
                    .put("view_key", "uid")
                    .put("view_value", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String buildTrackTitle() {
        String activityTitle = SensorsDataUtils.getActivityTitle(getActivity());
        // For an activity title "Friend" and pageTitle "Games", this gives "Friend-Games"; a null
        // part prints as "null".
        return String.format("%s-%s", activityTitle, pageTitle);
    }

    @Override
    public void trackPageView() {
        // Called first so that trackProperties exists and holds the title and uid before the
        // screen name is added and super reports the view.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
