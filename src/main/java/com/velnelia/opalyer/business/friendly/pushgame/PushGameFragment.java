/*
 * Lists the games a given user has published, one page at a time, and lets the viewer favourite or
 * unfavourite them. The adapter's footer hands its progress bar and text to setupLoadingViews,
 * which asks the presenter for the next page. showGames appends a returned page and resetLoading
 * clears the request guard. A favourite tap stores the game and row in fields and sends the
 * request; onFavoriteResult then updates the shared FavGame cache, the row's count and the list.
 */
package com.velnelia.opalyer.business.friendly.pushgame;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.friendly.pushgame.adapter.PushGameAdapter;
import com.velnelia.opalyer.business.friendly.pushgame.data.PushGameBean;
import com.velnelia.opalyer.business.friendly.pushgame.data.PushGameListBean;
import com.velnelia.opalyer.business.friendly.pushgame.mvp.PushGamePresenter;
import com.velnelia.opalyer.business.friendly.pushgame.mvp.PushGameView;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.common.utils.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc   :发布的游戏列表界面
 */
public class PushGameFragment extends BaseV4Fragment implements PushGameView {

    private RecyclerView recyclerView;
    private PushGameAdapter adapter;

    /**
     * Next page number to request, starting at 1; showGames raises it by one after adding a page,
     * and resetLoading leaves it unchanged, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * True while a page request is out; setupLoadingViews starts no new request while it is set.
     */
    private boolean loading = false;
    private int noMoreData = 0;//代表没有找到更多数据时已经找到过一次，第一次是0，第二次是1。
    private final int firstPage = 1;
    /**
     * Only the first reply treats a null list as the end of the data; later replies check for an
     * empty list instead.
     */
    private boolean firstLoad = true;

    private ProgressBar progressBar;
    private TextView loadingText;

    private List<PushGameListBean> gameList = new ArrayList<>();
    private PushGamePresenter presenter = new PushGamePresenter();
    private String uid;

    /**
     * isFavoriting, gameIndex and position carry one pending favourite request from onFavClick to
     * onFavoriteResult.
     */
    private boolean isFavoriting;
    private LoadingDialog loadingDialog;
    private int gameIndex;
    private int position;

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_friendly_publish_game, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.friendly_publish_recyclerView);
        // The presenter is attached here and detached in onDestroyView; the arguments must hold
        // uid, since getArguments is used without a null check.
        presenter.attachView(this);
        uid = getArguments().getString("uid");

    }

    @Override
    protected void initData() {
        EventTracker.trackEvent(getActivity(), "friendly-发布的游戏");
        // initRecyclerView must run before initListeners, because the listener is set on the
        // adapter that it creates.
        initProgressDialog();
        initRecyclerView();
        initListeners();

    }

    private void initProgressDialog() {
        loadingDialog = new LoadingDialog(getActivity(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(getActivity(), R.string.firendly_operate));
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PushGameAdapter(gameList, context);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(LinearLayoutManager.VERTICAL);
        itemDecoration.setDividerColor(ResourceUtil.getColor(getContext(), R.color.color_ebecee));
        itemDecoration.setDividerHeight(DensityUtil2.dp2px(getContext(), 1f));
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void initListeners() {
        adapter.setListener(new PushGameAdapter.ItemActionListener() {
            @Override
            public void setupLoadingViews(ProgressBar bar, TextView text) {
                progressBar = bar;
                loadingText = text;
                // Once a later page has come back empty, the footer only shows the finished text
                // and no request is made.
                if (noMoreData == 1) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setText(ResourceUtil.getString(context,
                            R.string.comment_loading_complete));
                } else if (!loading) {
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadingText.setText(ResourceUtil.getString(context,
                            R.string.comment_loading));
                    loadGames();
                }

            }

            @Override
            public void onFavClick(String gindex, int position) {
                PushGameFragment.this.position = position;
                // A non-numeric gindex is ignored with no message, and a viewer who is not logged
                // in gets only a toast and no request.
                if (AuthorLevelChecker.isNumber(gindex)) {
                    gameIndex = Integer.parseInt(gindex);

                    if (null == loadingDialog) {
                        initProgressDialog();
                    }
                    if (MyApplication.utilityData.login.isLogin) {
                        // The direction comes from the shared cache: a game not yet in FavGame is
                        // favourited, and one already in it is unfavourited.
                        isFavoriting = !MyApplication.utilityData.login.FavGame.contains(gameIndex);
                        loadingDialog.showLoading();
                        presenter.favGame(isFavoriting, gindex);
                    } else {
                        ToastUtil.show(getActivity(), ResourceUtil.getString(getActivity(), R.string.firendly_login_can_fav));
                    }
                }
            }

            @Override
            public void onGameClick(String gindex, String gname) {

                Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                intent.putExtra("gindex", gindex);
                intent.putExtra("gName", gname);
                startActivity(intent);

            }
        });
    }

    public void loadGames() {
        presenter.loadPushGames(page, uid);
    }

    public void showGames(PushGameBean data) {

        // On the first reply, a null list shows the no-more-data text and leaves loading true, so
        // no further page is requested; a non-null list, even an empty one, advances page.
        if (firstLoad) {
            if (data.mPushGames == null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setText(ResourceUtil.getString(context,
                        R.string.no_more_data));
            } else {
                page++;
                loading = false;
                adapter.addGames(data.mPushGames);
            }

            firstLoad = false;
        } else {

            // A later empty page sets noMoreData to 1, which stops further requests from the
            // footer.
            if (data.mPushGames.isEmpty()) {
                noMoreData = 1;
                progressBar.setVisibility(View.GONE);
                loadingText.setText(ResourceUtil.getString(context,
                        R.string.comment_loading_complete));
            } else {
                page++;
                loading = false;
                adapter.addGames(data.mPushGames);

            }

        }
    }

    /**
     * The message is not shown; only the guard is cleared, so the next footer setup retries the
     * same page.
     */
    public void resetLoading(String msg) {

        loading = false;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * result: 1 成功, 6 已收藏过, -2 不能收藏自己的游戏
     */
    public void onFavoriteResult(int result) {
        // The stored position is checked against the adapter's current list before use, because
        // the list may have changed since the tap; outside that range nothing is updated.
        if (position < adapter.getGames().size() && adapter.getGames().get(position) != null) {
            if (result == 1) {
                PushGameListBean game = adapter.getGames().get(position);
                if (isFavoriting) {
                    MyApplication.utilityData.login.FavGame.add(gameIndex);
                    // fvTimes is a numeric string: for example, "12" becomes "13" on favouriting
                    // and "11" on unfavouriting.
                    int fvTimes = Integer.parseInt(game.fvTimes) + 1;
                    game.fvTimes = fvTimes + "";
                    ToastUtil.show(getActivity(), getString(R.string.firendly_fav_success));
                } else {
                    int fvTimes = Integer.parseInt(game.fvTimes) - 1;
                    game.fvTimes = fvTimes + "";
                    ToastUtil.show(getActivity(), getString(R.string.firendly_cancel_fav_success));
                    removeFavGame();
                }
                adapter.notifyDataSetChanged();

            } else if (result == 6) {
                // This result only brings the local cache in line with the server and leaves the
                // count unchanged.
                MyApplication.utilityData.login.FavGame.add(gameIndex);
                adapter.notifyDataSetChanged();
            } else if (result == -2) {
                ToastUtil.show(getActivity(), ResourceUtil.getString(R.string.can_not_fav_self));
            }
            loadingDialog.hideLoading();
        }

    }

    public void showError(String msg) {
        ToastUtil.show(context, msg);
        loadingDialog.hideLoading();
    }

    /**
     * 取消关注 移除缓存
     */
    private void removeFavGame() {
        // Walks FavGame and removes an entry by index where it equals gameIndex, so the cache
        // follows the server after an unfavourite.
        for (int i = 0; i < MyApplication.utilityData.login.FavGame.size(); i++) {
            int item = MyApplication.utilityData.login.FavGame.get(i);
            if (gameIndex == item) {
                MyApplication.utilityData.login.FavGame.remove(i);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public JSONObject getTrackProperties() {

        // trackProperties is created on first use and given the page title and uid on each call; a
        // failing put is only printed, and the base method's result is returned.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }

        try {
            trackProperties.put("$title", getTrackTitle())
                    .put("view_key", "uid")
                    .put("view_value", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getTrackProperties();
    }

    public String getTrackTitle() {
        // Example: an activity title "Profile" and a pageName "Games" give "Profile-Games".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), pageName);
    }

    @Override
    public void trackPageView() {
        // Called first so that trackProperties exists and holds the title and uid before the
        // screen name is added.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }

}
