/*
 * Shows the user's try-out games in a pull-to-refresh list and acts on taps. setupViews wires the
 * adapter to the tryGames list. loadGames, a pull or a tap on the empty area asks the presenter to
 * load, and onGamesLoaded refills tryGames, stamps each game's time difference and switches the
 * empty view. A row tap opens the H5 player when DownloadManager reports no downloaded index;
 * otherwise it starts the game through the presenter, unless getResState is non-negative. A
 * child-view tap opens the detail screen. isLoading holds from request to result, and the
 * presenter is attached with the view and detached in onDestroyView.
 */
package com.velnelia.opalyer.homepager.mygame.trygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.utils.common.DateUtils;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;
import com.velnelia.opalyer.homepager.mygame.trygame.adapter.TryGamesAdapter;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGamePresenter;
import com.velnelia.opalyer.homepager.mygame.trygame.mvp.TryGameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TryGamePager extends BaseV4Fragment implements View.OnClickListener, TryGameView {
    @BindView(R.id.my_game_o_rv)
    RecyclerView myGameORv;
    @BindView(R.id.my_game_o_refresh_sr)
    MaterialRefreshLayout myGameORefreshSr;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.trygame_title_rl)
    RelativeLayout rlTitle;
    /**
     * Tag for Logger output, also passed as the page and event name to tracking.
     */
    private String logTag = "MyGamesTryPager";

    public TryGamesAdapter gameAdapter;
    /**
     * Handed to the adapter in setupViews; the load paths change it in place rather than replacing
     * it, then notify the adapter.
     */
    public List<TryGameList.TryGame> tryGames = new ArrayList<>();
    public TryGamePresenter presenter;
    /**
     * True from a load request until onGamesLoaded, clearGames or onDestroyView resets it;
     * pull-to-refresh checks it so a second request is not sent.
     */
    private boolean isLoading = false;
    private boolean isEmpty = false;
    private String userId = "";
    private LoadingDialog loadingDialog;
    /**
     * Time in ms of the last accepted row tap, used for the one-second debounce.
     */
    private long lastClickTime;

    public TryGamePager() {
        Logger.log(logTag, "MyGamesOthersPager__init");
        presenter = new TryGamePresenter();
        // Any failure reading the login, such as no logged-in user, is printed and leaves userId
        // empty.
        try {
            userId = MyApplication.utilityData.login.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseV4Fragment setTabInfo(int index, String name) {
        Logger.log(logTag, "setIndex:" + index + name);
        return super.setTabInfo(index, name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page index under "index" next to the state the base class saves.
        outState.putInt("index", pageIndex);
        Logger.log(logTag, "onSaveInstanceState:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(logTag, "onCreate");
    }

    @Override
    protected void initData() {
        AppBarHelper.EventTracker.trackPage(getContext(), logTag);
        // Exceptions from setupViews are only printed, so a failure midway leaves the page partly
        // wired.
        try {
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setupViews() {
        myGameORv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        gameAdapter = new TryGamesAdapter(getContext());

        //禁掉动画,以防抖动
        SimpleItemAnimator animator = (SimpleItemAnimator) myGameORv.getItemAnimator();
        // The cast requires the RecyclerView's item animator to be a SimpleItemAnimator; any other
        // animator throws ClassCastException here.
        animator.setSupportsChangeAnimations(false);
        gameAdapter.setTryGames(tryGames);
        gameAdapter.setItemListener(new TryGamesAdapter.OnItemActionListener() {
            @Override
            public void onFooterClick() {

            }

            @Override
            public void onItemClick(int itemPosition) {
                // Negative positions, such as RecyclerView's NO_POSITION, are dropped.
                if (itemPosition < 0) {
                    return;
                }
                // Positions at or beyond the game count are ignored.
                if (itemPosition < gameAdapter.getTryGames().size()) {
                    long currentTime = System.currentTimeMillis();
                    // 1秒内的重复点击忽略
                    if (currentTime - lastClickTime < 1000) {
                        Logger.log(logTag, "ontrygameplayItem cancel");
                        return;
                    }
                    // Only accepted taps move lastClickTime: taps at 5000, 5600 and 6100 ms run,
                    // skip and run, since 6100 - 5000 is 1100.
                    lastClickTime = currentTime;
                    TryGameList.TryGame tryGame = gameAdapter.getTryGames().get(itemPosition);
                    // gindex must parse as a decimal int, or parseInt throws here. A negative
                    // result routes to the H5 player; otherwise the local resource state is
                    // checked.
                    int status = DownloadManager.getInstance().getDownloadedIndex(Integer.parseInt(tryGame.getGindex()), "");

                    if (status < 0) {
                        H5PlayerDialog h5PlayerDialog = new H5PlayerDialog(getContext());
                        showPlayDialog(h5PlayerDialog, tryGame);

                        // Tracking runs after the dialog is shown, and its failures are only
                        // printed, so they never stop play.
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("gindex", tryGame.getGindex()+"");
                            params.put("gamename", tryGame.getName());
                            AppBarHelper.EventTracker.trackEvent(getContext(), logTag, "点击试玩次数",params);
                            try {
                                TrackingUtil.EventTracker.trackGameClick(4, tryGame.isFinished() ? 1 : 0, 1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A negative getResState result starts the game through the presenter; any
                        // other value shows the is-updating toast instead.
                        int upDataStatus = DownloadManager.getInstance().getResState(Integer.parseInt(tryGame.getGindex()), "");
                        if (upDataStatus < 0) {
                            Logger.log(logTag, "onstartGame");
                            AppBarHelper.EventTracker.trackLabelEvent(getContext(), "下载游戏列表开始游戏", tryGame.getGindex() + "");
                            try {
                                TrackingUtil.EventTracker.trackGameClick(4, tryGame.isFinished() ? 1 : 0, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            presenter.startGame(TryGamePager.this, Integer.parseInt(tryGame.getGindex()), 100);
                        } else {
                            ToastUtil.show(getContext(), ResourceUtil.getString(R.string.game_is_up_date_now));
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(int parentPos, View childView) {
                // Guards against both a null list and a stale position before reading the game.
                if (gameAdapter.getTryGames() != null && parentPos < gameAdapter.getTryGames().size()) {
                    TryGameList.TryGame zeonGame = gameAdapter.getTryGames().get(parentPos);
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("gindex", zeonGame.getGindex() + "");
                        params.put("gamename", zeonGame.getName());
                        AppBarHelper.EventTracker.trackEvent(getContext(), logTag, "查看游戏详情", params);
                        TrackingUtil.EventTracker.trackGameClick(4, zeonGame.isFinished() ? 1 : 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes gindex as a string extra and the name as gName to the detail screen.
                    Intent intent = new Intent(getActivity(), DetailRevisionNewPager.class);
                    intent.putExtra("gindex", zeonGame.getGindex() + "");
                    intent.putExtra("gName", zeonGame.getName());
                    startActivity(intent);
                    // The click is reported after startActivity, with the game index as element
                    // content and the row position.
                    HashMap<String, String> viewProperties = TrackingUtil.EventTracker.newProperties();
                    viewProperties.put("$element_content", String.valueOf(zeonGame.getGindex()));
                    viewProperties.put("$element_position",String.valueOf(parentPos));
                    TrackingUtil.EventTracker.trackViewClick(childView, viewProperties);
                }
            }
        });
        myGameORv.setAdapter(gameAdapter);
        myGameORefreshSr.setProgressColors(new int[]{ResourceUtil.getColor(getContext(),R.color.orange_1),
                ResourceUtil.getColor(getContext(),R.color.orange_2),
                ResourceUtil.getColor(getContext(),R.color.orange_3)});

        myGameORv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        myGameORefreshSr.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 用户下拉，手势松开的监听
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // While a load is running, a pull only shows the loading text; the refresh
                // indicator is left for cancelLoadingDialog to stop.
                if (!isLoading) {
                    loadGames();
                } else {
                    showMsg(ResourceUtil.getString(R.string.loading_text));
                }
            }
        });

        // Only pull-down refresh is enabled.
        myGameORefreshSr.setLoadMore(false);

        //设置点击事件
        emptyLl.setOnClickListener(this);
        // Both empty-state views route to onClick, which tells them apart by id.
        emptyTv.setOnClickListener(this);
    }

    private void showPlayDialog(H5PlayerDialog h5Dialog, TryGameList.TryGame tryGame) {
        // Version must also parse as an int; the share image path is built from
        // OrgConfigPath.PathBase.
        h5Dialog.show("", Integer.parseInt(tryGame.getGindex()), Integer.parseInt(tryGame.getVersion()), OrgConfigPath.PathBase+"share.png", tryGame.getName(), tryGame.getAuthorName(), 0, tryGame.getImageUrl(), true, "");
    }


    /**
     * 初始化加载或刷新
     */
    public void loadGames() {
        // Clears the no-more-data flag and scrolls to the top before requesting, so a refreshed
        // list starts at its first row.
        isEmpty = false;
        if (gameAdapter != null) {
            gameAdapter.setNoMoreData(false);
        }
        if (myGameORv != null) {
            myGameORv.scrollToPosition(0);
        }
        // Set before calling the presenter, so a pull during the request is refused.
        isLoading = true;
        if (null != presenter) {
            presenter.loadTryGames();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Inflated without a parent; the loading dialog is built here, so showLoadingDialog has
        // one once the view exists.
        rootView = inflater.inflate(R.layout.home_mygame_trygame, null);
        initLoadingDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // presenter is built in the constructor. onViewCreated attaches it again for each new
        // view, pairing with detachView in onDestroyView.
        if (null != presenter) {
            presenter.attachView(TryGamePager.this);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != presenter) {
            presenter.attachView(TryGamePager.this);
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void cancelLoadingDialog() {
        // Stops the pull-to-refresh animation and hides the dialog; both null checks let this run
        // before views are bound or before the dialog is built.
        if (myGameORefreshSr != null) {
            myGameORefreshSr.finishRefresh();
        }
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.operating));
    }

    @Override
    public void showLoadingDialog() {
        // Shows the dialog only when it is not already showing, so repeated calls don't stack.
        if (loadingDialog != null && !loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty area reloads directly, without the scroll and flag resets that
        // loadGames performs.
        if (v.getId() == R.id.empty_ll) {
            if (null != presenter) {
                isLoading = true;
                presenter.loadTryGames();
            }
        } else if (v.getId() == R.id.empty_tv) {
            // Opens niceChoiceAdapter's link with "#" appended, and does nothing while that
            // adapter is null; request code 0x43 makes onActivityResult reload on return.
            if (MyApplication.niceChoiceAdapter != null) {
                TranBundleData transferParams = new TranBundleData(2, MyApplication.niceChoiceAdapter.linkUrl + "#", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_bundle", transferParams);
                bundle.putString("image_url", MyApplication.niceChoiceAdapter.imageUrl);
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0x43);
            }
        }
    }

    /**
     * tryGameList must be non-null; only its games list is checked. With a null gameAdapter
     * nothing is shown, but isLoading is still cleared.
     */
    public void onGamesLoaded(TryGameList tryGameList) {
        if (null != gameAdapter) {
            if (null != tryGameList.getGames()) {
                if (tryGameList.getGames().size() > 0) {
                    // Replaces the contents in place, so the adapter keeps the same list.
                    tryGames.clear();
                    tryGames.addAll(tryGameList.getGames());

                    for (int i = 0; i < tryGames.size(); i++) {
                        long nowTime = DateUtils.getCurrentTime();
                        // Timestamp is in seconds and now is in ms; 1000L forces long arithmetic.
                        // E.g. timestamp 1000 and now 1,003,000 give 3000 ms, which
                        // presenter.formatTime turns into the time text; abs treats past and
                        // future times alike.
                        long timeDifferent = Math.abs(tryGames.get(i).getTimestamp() * 1000L - nowTime);
                        tryGames.get(i).setTimeDifference(timeDifferent);
                        tryGames.get(i).setTimeText(presenter.formatTime(timeDifferent));
                    }
                    // Sets isEmpty and the adapter's no-more-data flag on a successful load as
                    // well.
                    markEmpty();
                    cancelLoadingDialog();
                    gameAdapter.notifyDataSetChanged();
                    // Hands the loaded list to DownloadManager after the adapter is notified.
                    DownloadManager.getInstance().syncTryGames(tryGames);
                } else {
                    // An empty list and a null list both end in showEmptyState.
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
            // An item count of exactly one is treated as no games and shows the empty view; the
            // title stays hidden in both branches.
            if (gameAdapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                String allStr = ResourceUtil.getString(R.string.no_try);
                SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(ResourceUtil.getColor(getContext(),R.color.color_orange_F66F0C));
                // Colours characters 13 to 16 of the no_try text; the string must have at least 17
                // characters, or setSpan throws IndexOutOfBoundsException.
                builder.setSpan(blueSpan, 13, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                emptyTv.setText(builder);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }
        }
        // Cleared on every path, including a null adapter.
        isLoading = false;
    }

    /**
     * Called only from onGamesLoaded, after its gameAdapter null check; it dereferences the
     * adapter without checking.
     */
    private void showEmptyState() {
        isEmpty = true;
        tryGames.clear();
        gameAdapter.setNoMoreData(true);
        gameAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    /**
     * Empties the list and shows the same empty state as onGamesLoaded, with each adapter use
     * null-checked.
     */
    public void clearGames() {
        isLoading = false;
        cancelLoadingDialog();
        if (gameAdapter != null) {
            gameAdapter.setNoMoreData(true);
        }
        tryGames.clear();
        if (gameAdapter != null) {
            if (gameAdapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                String allStr = ResourceUtil.getString(R.string.no_try);
                SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(ResourceUtil.getColor(getContext(),R.color.color_orange_F66F0C));
                // The same 13-to-17 span bound on no_try applies here.
                builder.setSpan(blueSpan, 13, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                emptyTv.setText(builder);
            } else {
                emptyLl.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
            }
        }
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }

    private boolean markEmpty() {
        isEmpty = true;
        gameAdapter.setNoMoreData(true);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the 0x43 web page reloads, whatever resultCode is; errors are only
        // printed.
        if (requestCode == 0x43) {
            try {
                loadGames();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            // Detaches from the presenter and clears isLoading, so the next view can load again.
            presenter.detachView();
        }
        isLoading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object lazily, then sets $title to 我的- followed by pageTitle
        // before the base class handles it.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", String.format("我的-%s", pageTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // $screen_name is recorded only when trackProperties already exists; the catch covers
            // a null object, and getTrackProperties then creates it and sets $title before the
            // base call.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }
}
