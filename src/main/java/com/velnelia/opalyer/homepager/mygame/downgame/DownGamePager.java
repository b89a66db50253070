/*
 * Shows the list of downloaded games with an empty-state panel, and routes each row action to the
 * presenter, the download manager or another screen. initView inflates the layout and builds the
 * loading dialog. initData then wires the adapter and its row listener and runs the first refresh.
 * The presenter is attached in onAttach and onViewCreated and detached in onDestroyView. Starting
 * a game stores its index and title, and when that game screen returns under request 103 the
 * fragment may offer a comment-and-like popup, gated by a per-game preference flag.
 */
package com.velnelia.opalyer.homepager.mygame.downgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.stats.StatsAgent;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.downningQueue.DownningQueueActivity;
import com.velnelia.opalyer.business.gamedetail.popup.listener.PopOverListener;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.popup.view.PopOverDialog;
import com.velnelia.opalyer.business.gamedetail.sendcomment.ui.activity.CommentReplyActivity;
import com.velnelia.opalyer.business.update.DownloadHelper;
import com.velnelia.opalyer.homepager.mygame.downgame.adapter.DownGamesAdapter;
import com.velnelia.opalyer.homepager.mygame.downgame.dialog.DownOptionsDialog;
import com.velnelia.opalyer.homepager.mygame.downgame.dialog.DownOptionsListener;
import com.velnelia.opalyer.homepager.mygame.downgame.mvp.DownGamePresenter;
import com.velnelia.opalyer.homepager.mygame.downgame.mvp.DownGameView;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.util.common.NetworkUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 下载游戏页面
 */

public class DownGamePager extends BaseV4Fragment implements DownGameView {

    private String tag = "DownGamePager";
    @BindView(R.id.my_game_d_rv)
    RecyclerView myGameDRv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    private LoadingDialog loadingDialog;
    /**
     * Built with the fragment, so it already exists when onAttach attaches it; null checks
     * elsewhere only matter if this public field is replaced.
     */
    public DownGamePresenter presenter = new DownGamePresenter();
    public DownGamesAdapter adapter;
    private DownloadHelper downloadHelper;
    private StateListener listener;
    /**
     * Index and title of the last game started from this list; onActivityResult, showFifteenPopup
     * and openComments read them after the game screen returns.
     */
    private int gameIndex;
    private String gameTitle;

    /**
     * Lets the host learn whether updating is in progress; it fires only through notifyListener
     * and does nothing until setListener is called.
     */
    public interface StateListener {
        void onStateChanged(boolean isUpdating);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching here lets presenter calls work before the view exists; onViewCreated attaches
        // again once the view is built.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in onViewCreated, so the presenter is detached from this view once
        // the view is destroyed.
        presenter.detachView();
    }

    @Override
    public BaseV4Fragment setTabInfo(int id, String title) {
        return super.setTabInfo(id, title);
    }

    /**
     * 初始化View
     *
     * @param inflater
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container. The loading dialog is built here so showLoadingDialog has a dialog
        // to show.
        rootView = inflater.inflate(R.layout.home_mygame_downgame, null);
        initDialog();
    }

    public void setupList() {
        // Needs the bound RecyclerView, so this must run after binding. The adapter's listener
        // below handles every row action.
        myGameDRv.setLayoutManager(new MyLinearLayoutManager(getContext()));
        adapter = new DownGamesAdapter(getContext());

        //在这里添加的点击事件
        adapter.setListener(new DownGamesAdapter.ItemActionListener() {
            @Override
            public void onSearchClick(int position, int index, String idRecord, String groupId, String groupName, String gName, View view) {
                //这个是去详情的点击事件
                try {
                    // Marks the record as opened when the manager still holds it; any failure is
                    // only logged, so navigation still happens.
                    if (com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(index, idRecord) != null) {
                        com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(index, idRecord).writeOpenTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("gindex", index + "");
                bundle.putString("gName", gName);
                // The detail screen always gets blank record and group values here, whatever the
                // row passed; only the game index and name are forwarded.
                bundle.putString("idRecord", "");
                bundle.putString("groupName", "");
                bundle.putString("groupId", "");
                try {
                    // Rows sit one position ahead of the finished-download list, so position 3
                    // reads list entry 2. The third argument is 0 here and 1 in onItemStart, which
                    // tells the two actions apart in tracking.
                    EventTracker.trackGame(0, com.velnelia.opalyer.business.downgame.DownloadManager.getInstance()
                            .getDownOverList().get(position - 1).gameData.complete_flag, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 102 makes onActivityResult reload the list and the count when the
                // detail screen closes.
                com.velnelia.opalyer.business.Navigator.startForResult(DownGamePager.this,
                        DetailRevisionNewPager.class, bundle, 102);

                HashMap<String, String> jsonObject = EventTracker.newProperties();
                jsonObject.put("$element_content", String.valueOf(index));
                jsonObject.put("$element_position", String.valueOf(position));
                EventTracker.trackClick(view, jsonObject);
            }

            @Override
            public void onItemStart(int position, final int index, String idRecord, boolean isDelete, String groupId) {
                // Rows flagged for deletion are removed through GameUpdateManager after
                // confirmation, unlike the options dialog, which deletes through the presenter.
                if (isDelete) {

                    new MaterialDialog.Builder(getContext())
                            .title(R.string.app_name)
                            .content(R.string.delete_task_game)
                            .positiveText(R.string.delete_s)
                            .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                            .negativeText(R.string.cancel)
                            .negativeColor(ResourceUtil.getColor(R.color.grey_9FA1A5))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (com.velnelia.opalyer.business.gameupdate.GameUpdateManager.getInstance().deleteTask(index)) {
                                        showMsg(ResourceUtil.getString(R.string.delete_success));
                                    } else {
                                        showMsg(ResourceUtil.getString(R.string.delete_failed));
                                    }
                                    // Runs whether the delete succeeded or not, so the empty panel
                                    // always matches the adapter.
                                    refreshEmptyState();
                                }
                            })
                            .show();
                } else {
                    // A tap passes skipOptions false, so an up-to-date game starts at once and
                    // only a game that needs an update opens the options dialog.
                    showGameOptions(index, idRecord, false, groupId);
                    try {
                        EventTracker.trackGame(0, com.velnelia.opalyer.business.downgame.DownloadManager.getInstance()
                                .getDownOverList().get(position - 1).gameData.complete_flag, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, int index, String idRecord, String groupId) {
                // A long press passes true, so the options dialog opens even for an up-to-date
                // game.
                showGameOptions(index, idRecord, true, groupId);
            }

            @Override
            public void onQueueClick() {
                // Request code 100 reloads the list and the count when the queue screen returns.
                com.velnelia.opalyer.business.Navigator.startForResult(DownGamePager.this, DownningQueueActivity.class, null, 100);
            }
        });
        myGameDRv.setAdapter(adapter);
        myGameDRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        ((SimpleItemAnimator) myGameDRv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 自动加载数据
     */
    @Override
    protected void initData() {
        StatsAgent.onEvent(getContext(), "下载游戏");
        // The list must exist before refresh, because refreshEmptyState does nothing while adapter
        // is null.
        setupList();
        refresh();
    }

    /**
     * 刷新，显示收入多少下载中的游戏
     */
    public void refresh() {
        if (presenter != null) {
            // The order matters: the presenter reloads the data, then the adapter is notified and
            // the empty state is read from it, and last the in-progress count is sent.
            presenter.loadDownList();
            refreshEmptyState();
            updateCount();
        }
    }

    //更新，收入有多少下载中的游戏
    public void updateCount() {
        if (presenter != null) {
            // The count is read from the download manager on every call and passed to the
            // presenter with 0 as its first argument.
            int count = com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownloadingCount();
            presenter.loadCount(0, count);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // loadingDialog exists only after initView, so both dialog methods check for null first.
        if (loadingDialog != null) {
            if (loadingDialog.isLoadingShowing()) {
                loadingDialog.dismissLoading();
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    private void initDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(R.string.operating));
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            if (!loadingDialog.isLoadingShowing()) {
                loadingDialog.showLoading();
            }
        }
    }

    public void refreshEmptyState() {
        if (adapter != null) {
            // The adapter is notified first so getItemCount reflects the reloaded data. A count of
            // exactly one is treated as empty, which means the adapter holds one row that is not a
            // game, matching the position - 1 offset used above. Both branches set the same text.
            adapter.notifyDataSetChanged();
            if (adapter != null && adapter.getItemCount() == 1) {
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setText(ResourceUtil.getContextString(getContext(), R.string.no_local_game));
            } else {
                emptyLl.setVisibility(View.GONE);
                emptyTv.setText(ResourceUtil.getContextString(getContext(), R.string.no_local_game));
            }
        }
    }

    /**
     * 重新加载列表
     */
    public void reloadList() {
        presenter.loadDownList();
        refreshEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the download queue and 102 the detail screen; both reload the list and the
        // in-progress count.
        if (requestCode == 100) {
            reloadList();
            updateCount();
        } else if (requestCode == 102) {
            reloadList();
            updateCount();
        } else if (requestCode == 103) {
            reloadList();
            if (resultCode == Activity.RESULT_OK) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    if (!sharedPreferences.getBoolean(CountFormatter.format(gameIndex), false)) {
                        showFifteenPopup();
                    }
                } else {
                    showFifteenPopup();
                }
            }
            
            if (data != null) {
                // A returned type of 1 triggers a version check through a new DownloadHelper.
                if (data.getIntExtra("type", 0) == 1) {
                    initHelper();
                }
            }
        }
    }

    public void notifyFirstItemChanged() {
        if (adapter != null) {
            // Refreshes only the first row without rebinding the rest of the list.
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * 全部更新
     */
    public void updateAll() {
        StatsAgent.onEvent(getContext(), "全部更新");
        if (presenter != null) {
            presenter.updateAll();
        }
    }

    public void notifyListener(boolean isUpdating) {
        if (listener != null) {
            listener.onStateChanged(isUpdating);
        }
    }

    //显示下载游戏的操作选项
    //skipOptions 为true时不直接开始游戏，总是弹出操作选项
    public void showGameOptions(int index, String idRecord, boolean skipOptions, String groupId) {
        try {
            String[] items = null;
            // When the manager has no record for this index and idRecord, the method returns
            // without showing a dialog or starting the game.
            final DDownOverData download = com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(index, idRecord);
            boolean needUpate = true;
            if (download != null) {
                //说明游戏不是最新的
                if (download.isNeedUpdate && idRecord.equals("")) {
                    items = getContext().getResources().getStringArray(R.array.home_my_game_funitem_update);
                } else {
                    items = getContext().getResources().getStringArray(R.array.home_my_game_funitem_no_update);
                }
            } else {
                return;
            }
            //游戏已是最新或带有记录时，不提供更新
            if (!download.isNeedUpdate) {
                // needUpate stays true only for an outdated game with an empty idRecord, and it is
                // passed to the dialog.
                needUpate = false;
            }
            if (!idRecord.equals("")) {
                needUpate = false;
            }
            // Without an update and without skipOptions the game starts directly, with the same
            // tracking and stored state as the dialog's start action.
            if (download.isNeedUpdate || skipOptions) {
                //需要更新或要求显示选项时，弹出操作选项
                new DownOptionsDialog(getContext(), download.title, items, needUpate, new DownOptionsListener() {
                    @Override
                    public void onStartGame(String data) {
                        StatsAgent.onEventValue(getContext(), "下载游戏列表开始游戏", String.valueOf(index));

                        // Title and index are stored after the start call; the request 103 result
                        // arrives later and reads them.
                        presenter.startGame(DownGamePager.this, index, 103, idRecord, download.groupId);
                        gameTitle = download.title;
                        gameIndex = index;
                    }

                    @Override
                    public void onComment(String data) {
                        StatsAgent.onEventValue(getContext(), "下载列表评论单个游戏", String.valueOf(index));
                        openComments(index);
                    }

                    @Override
                    public void onLike(String data) {
                        StatsAgent.onEventValue(getContext(), "下载列表点赞单个游戏", String.valueOf(index));
                        openLikes(index);
                    }

                    @Override
                    public void onUpdate(String data) {
                        try {
                            //判断资源是否已在更新
                            if (com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(download.gindex,
                                    download.idRecord).isResInit) {
                                showMsg(ResourceUtil.getString(R.string.updateing_text));
                            } else {
                                if (!NetworkUtil.isConnected(context)) {
                                    //如果没有网络
                                    showMsg(ResourceUtil.getString(R.string.no_net));
                                } else {
                                    // With the wifi-only setting on and no wifi, the user must
                                    // confirm first. Without that setting, a mobile connection
                                    // only gets a warning toast and the download starts.
                                    if (MyApplication.utilityData.inWifi && !NetworkUtil.isWifi(getContext())) {
                                        showWifiConfirm(download);
                                    } else {
                                        if (!NetworkUtil.isWifi(getContext())) {
                                            showMsg(ResourceUtil.getString(R.string.gamedetail_game_down_mobeile_toast));
                                        }
                                        if (presenter != null) {
                                            //这边开始下载
                                            presenter.downloadRes(download, false);
                                        }
                                        // Set after the download request so that a repeat tap is
                                        // caught by the isResInit check, then the adapter is
                                        // redrawn.
                                        com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(download.gindex, download.idRecord).isResInit = true;
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in this path, such as a missing record on the fresh
                            // lookup, is reported to the user as a failed update.
                            e.printStackTrace();
                            showMsg(ResourceUtil.getString(R.string.update_failed));
                        }
                    }

                    @Override
                    public void onDelete(String data) {
                        StatsAgent.onEventValue(getContext(), "下载列表删除单个游戏", String.valueOf(index));
                        if (presenter != null) {
                            //这边删除游戏
                            presenter.deleteGame(index, idRecord, groupId);
                        }
                    }
                }).show();
            } else {
                StatsAgent.onEventValue(getContext(), "下载游戏列表开始游戏", String.valueOf(index));

                presenter.startGame(DownGamePager.this, index, 103, idRecord, download.groupId);
                gameTitle = download.title;
                gameIndex = index;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }


    public void showFifteenPopup() {
        // Uses the stored gameTitle and gameIndex, so it refers to the last game started from this
        // list.
        new PopOverDialog(context, gameTitle, new PopOverListener() {
            @Override
            public void onComment() {
                openComments(gameIndex);
            }

            @Override
            public void onLike() {
                openLikes(gameIndex);
            }

            @Override
            public void onNeverShow() {
                // Writes the flag onActivityResult checks, under the same formatted index, so this
                // game's popup stops appearing; apply saves asynchronously.
                SharedPreferences sharedPreferences = context.getSharedPreferences("pop_over_fifteen", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(CountFormatter.format(gameIndex), true);
                editor.apply();
            }
        }).show();
    }

    private void openComments(int index) {
        // uname, cid and uid are left blank, and the title comes from gameTitle rather than from
        // the index argument.
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("uname", "");
        intent.putExtra("gindex", index + "");
        intent.putExtra("cid", "");
        intent.putExtra("uid", "");
        intent.putExtra("gameName", gameTitle);
        startActivity(intent);
    }

    private void openLikes(int index) {
        com.velnelia.opalyer.business.social.like.GameRatingHelper gameRatingHelper = new com.velnelia.opalyer.business.social.like.GameRatingHelper(context, true);
        gameRatingHelper.likeGame(index);
    }

    /**
     * 是否初始化下载
     *
     * @param download
     */
    private void showWifiConfirm(final DDownOverData download) {
        String content = "";
        String btnTxt = "";
        // Both branches use the same message and differ only in the confirm label.
        if (MyApplication.utilityData.inWifi) {
            content = ResourceUtil.getString(R.string.is_load_in_wifi);
            btnTxt = ResourceUtil.getString(R.string.down_onetime);
        } else {
            content = ResourceUtil.getString(R.string.is_load_in_wifi);
            btnTxt = ResourceUtil.getString(R.string.download);
        }

        LoginPrompt loginPrompt = new LoginPrompt(getContext(), content, 3, ResourceUtil.getString(R.string.cancel), btnTxt);
        loginPrompt.show();
        loginPrompt.setListener(new LoginPrompt.AttentionDialogListener() {
            @Override
            public void onConfirm() {
                try {
                    if (presenter != null) {
                        // The confirmed download passes true where the direct path in onUpdate
                        // passes false, and it marks isResInit in the same way.
                        presenter.downloadRes(download, true);
                    }
                    com.velnelia.opalyer.business.downgame.DownloadManager.getInstance().getDownOverData(download.gindex,
                            download.idRecord).isResInit = true;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initHelper() {
        // Each call creates a new helper and replaces any earlier one.
        downloadHelper = new DownloadHelper();
        downloadHelper.checkVersion(getContext());
    }

    @Override
    public JSONObject getTrackProperties() {
        // Creates the properties object on first use and sets the page title to the pattern
        // 我的-<pagerTitle>, then returns the base class result.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }

        try {
            trackProperties.put("$title", String.format("我的-%s", pagerTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // The screen name is added first, then getTrackProperties refreshes the title, so both
            // are present when the base class records the view.
            trackProperties.put("$screen_name", getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.getTrackProperties();
        super.trackPageView();
    }
}
