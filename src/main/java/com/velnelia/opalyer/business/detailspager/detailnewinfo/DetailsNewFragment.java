/*
 * Shows one game's detail page as a single RecyclerView whose fixed rows are filled one at a time.
 * initView reads the game index from the arguments and creates the presenter. initData wires up
 * the adapter and asks for the game detail. The first showGameDetail while pageState is INIT or
 * REFRESH then requests each other section. Each presenter callback stores its data on infoAdapter
 * and redraws one row by position. Flower, badge and score changes made on this screen are applied
 * to the cached beans, copied into a disk cache on BackgroundExecutor, and reported to the host
 * activity through DetailRevisionCallback.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.business.gamedetail.synopsis.widget.HeaderViewPager;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.ScrollSpeedLinearLayoutManger;
import com.velnelia.opalyer.CustomControl.VerticalTextView;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.pay.PayParamsBuilder;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;
import com.velnelia.opalyer.common.utils.DeviceStateUtils;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.ivew.HeaderViewPagerFragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.comments.finecomment.FineCommentPager;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.badge.BadgeExchangeDialog;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.DetailsNewInfoAdapter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.GameLoveWallAdapter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp.DetailsNewPresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.mvp.DetailsNewView;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.flower.FlowerSendHelper;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.MineInstruction;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import com.velnelia.opalyer.business.detailspager.relationgames.relationgamelink.RelationGameLinkActivity;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.flower.reward.FlowerReward;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.business.malevote.MaleVoteActivity;
import com.velnelia.opalyer.business.malevote.RoleVoicePlayer;
import com.velnelia.opalyer.business.share.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类介绍：详情新版页面用来显示具体的详情信息fragment
 */

public class DetailsNewFragment extends HeaderViewPagerFragment implements DetailsNewInfoAdapter.InfoAdapterListener, DetailsNewView, RoleVoicePlayer.RoleVoiceListener {
    private ShareHelper shareHelper;
    private DetailRevisionCallback revisionCallback;
    /**
     * Roles gathered across all pages loaded so far. Page 1 replaces the contents, later pages
     * append, and a result from the vote screen can replace the whole list.
     */
    private ArrayList<BastManInfo> roleList;
    private DetailsNewPresenter presenter;
    private GameLoveWallAdapter loveWallAdapter;
    private RoleVoicePlayer voicePlayer;
    /**
     * Game index from the "gindex" argument. It keys every presenter request and both disk caches,
     * so it must be set before initData runs.
     */
    private int gameIndex;
    public String gameName;
    public int authorUid;
    DetailsNewInfoAdapter infoAdapter;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    private NewGameDetailBean gameDetail;
    private GameScoreBean scoreBean;
    private GameSynopsisBadge synopsisBadge;
    private DetailMineRelation mineRelation;

    private VerticalTextView verticalText;
    /**
     * Next role page to request. It starts at 1 and advances only after a page has been applied:
     * by showWords for page 1 and by showRoleList for later pages.
     */
    private int pageIndex = 1;
    /**
     * Stops loadMoreRoles from sending overlapping page requests. It is set before a role request
     * and cleared when a page is applied or by resetLoadingFlag.
     */
    private boolean loadingMore = false;
    /**
     * Role total taken from the first page's count. It stays -1 until then, so roleList.size() <
     * totalCount is false and loadMoreRoles asks for nothing before page 1 arrives.
     */
    private int totalCount = -1;
    /**
     * Value passed as the load flag of onGameDetail. It is true for the first detail after
     * creation, after an error, or after refreshByType(3), and false after any successful
     * delivery.
     */
    private boolean shouldNotifyPager = true;
    /**
     * Decides whether showGameDetail requests every section. Only INIT and REFRESH do, so once
     * related games set it to LOADED, a later detail reload only redraws.
     */
    private int pageState = DetailTextUtil.STATE_INIT;
    /**
     * Item key passed on to setRoles. It starts from the "item" argument and is emptied by
     * refreshByType types 1 and 3.
     */
    private String itemKey = "";
    public boolean isAssistant = false;
    public LoadingDialog loadingDialog;
    /**
     * Tracks the header state set by setHeaderVisible. The snap listener adds the status bar
     * height to its fallback offset only while this is false.
     */
    boolean isHeaderShown = true;
    LinearLayout headerLayout;
    HeaderViewPager headerViewPager;

    public void setHeaderLayout(LinearLayout headerLayout) {
        this.headerLayout = headerLayout;
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        // The order matters: initPresenter sets gameIndex before trackPageView, whose properties
        // include gameIndex, and before initData starts any request.
        rootView = inflater.inflate(R.layout.activity_main_details_fragment, null);
        roleList = new ArrayList<>();
        initPresenter();
        initLoadingDialog();
        trackPageView();
    }

    public void setHeaderViewPager(HeaderViewPager headerViewPager) {
        this.headerViewPager = headerViewPager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cast straight to DetailRevisionNewPager, so attaching this fragment
        // to any other activity throws ClassCastException here.
        revisionCallback = (DetailRevisionNewPager) getActivity();
    }

    private void initPresenter() {
        presenter = new DetailsNewPresenter();
        presenter.attachView(this);
        // getArguments() must not be null. A missing "gindex" gives 0 and a missing "gName" gives
        // null, while "item" falls back to an empty string.
        gameIndex = getArguments().getInt("gindex");
        gameName = getArguments().getString("gName");
        itemKey = getArguments().getString("item", "");
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressType(0);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.comment_loading));
        // The dialog cannot be dismissed by back, an outside touch or cancel. It stays up until
        // showSynopsisBadge or onSynopsisError calls cancelLoadingDialog.
        loadingDialog.setBackCancelable(false);
        loadingDialog.setCancelEnabled(false);
        loadingDialog.setOutsideCancelable(false);
    }

    @Override
    public View getScrollableView() {
        return contentRv;
    }

    @Override
    public void initData() {
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(getContext());
        manger.setOrientation(ScrollSpeedLinearLayoutManger.VERTICAL);
        contentRv.setLayoutManager(manger);
        // With no item animator, the many single-row notifyItemChanged calls redraw in place
        // instead of playing the default change animation.
        contentRv.setItemAnimator(null);
        infoAdapter = new DetailsNewInfoAdapter(this, gameIndex);
        infoAdapter.setHeaderViewPager(headerViewPager);
        contentRv.setAdapter(infoAdapter);
        // Only the detail and the user's relation are requested here. Every other section is
        // requested from showGameDetail once the detail arrives.
        presenter.loadGameDetail(gameIndex, "", "");
        presenter.loadMineRelation(gameIndex);
        // This listener snaps the list so that adapter item 10 lines up under the header. It acts
        // only once related games have loaded, when the index from
        // lm.findLastVisibleItemPosition() is exactly 10 and scrolling has come to rest.
        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept as a field of the listener so the delayed Runnable, which can only read
            // effectively final locals, can use the value computed in the same call.
            int scrollOffset;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int secondIndex = lm.findLastVisibleItemPosition();
                if (infoAdapter.isRelateLoaded()&&secondIndex == 10 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        int firstIndex = lm.findFirstVisibleItemPosition();
                        if (secondIndex - firstIndex >= 0) {

                            // Child indexes count from the first visible row, so with rows 7 to 10
                            // visible, the row at adapter position 10 is child 3.
                            View secondView = recyclerView.getChildAt(secondIndex - firstIndex);
                            if (secondView != null) {
                                int[] location = new int[2];
                                secondView.getLocationInWindow(location);
                                final int childTop = location[1];

                                //偏移计算
                                int offset = ScreenUtil.getScreenHeight(recyclerView.getContext());
                                if (!isHeaderShown) {
                                    if (!DeviceStateUtils.isFullScreenDevice() && !DeviceStateUtils.isStatusBarHidden()) {
                                        offset += ScreenUtil.getStatusBarHeight(recyclerView.getContext());
                                    }
                                }
                                // Fallback target for when headerLayout is null. With a 2000 px
                                // screen, the header hidden, a visible 60 px status bar and 60.5
                                // dp at 3x density (about 181 px), the offset is about 2000 + 60 -
                                // 181 = 1879.
                                scrollOffset = offset - ResourceUtil.dp2px(60.5f, recyclerView.getContext());
                                // When headerLayout is set, its window y replaces that fallback,
                                // so the target row's top comes to rest at the header's top edge.
                                if (headerLayout != null) {
                                    int[] headerLoc = new int[2];
                                    headerLayout.getLocationInWindow(headerLoc);
                                    scrollOffset = headerLoc[1];
                                }

                                // The scroll runs 120 ms later. smoothScrollBy with a positive
                                // distance moves the content upward, so childTop 1500 and
                                // scrollOffset 200 scroll by 1300 px.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.smoothScrollBy(0, childTop - scrollOffset, new DecelerateInterpolator(1.25f));
                                    }
                                }, 120);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * @param shown       是否显示
     * @param useInterate 显示时是否同时滚动列表
     */
    public void setHeaderVisible(boolean shown, boolean useInterate) {
        // Hiding always scrolls the list by minus one status bar height. Showing scrolls back by
        // the same amount only when useInterate is true. For a 72 px status bar, hide then
        // show(true) nets zero, while show(false) leaves the 72 px shift.
        try {
            // A repeat call with the current state returns before any scroll, so consecutive hides
            // cannot stack.
            if (isHeaderShown == shown) {
                return;
            }
            isHeaderShown = shown;
            if (contentRv != null) {
                if (shown) {
                    if (useInterate) {
                        int offset = ScreenUtil.getStatusBarHeight(contentRv.getContext());
                        contentRv.scrollBy(0, offset);
                    }
                } else {
                    int offset = -ScreenUtil.getStatusBarHeight(contentRv.getContext());
                    contentRv.scrollBy(0, offset);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancelDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showGameDetail(NewGameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
        // authorUid is copied even while infoAdapter is still null, but the adapter update, the
        // section requests and the host callback below all need infoAdapter.
        authorUid = gameDetail.getAuthorUid();
        if (infoAdapter != null) {
            infoAdapter.setGameDetail(gameDetail);
            infoAdapter.notifyDataSetChanged();
            // Only an initial load or a type 1 refresh requests each section again. The
            // LOGIN_REFRESH and LOADED states skip straight to the host callback and rely on their
            // own targeted requests.
            if (pageState == DetailTextUtil.STATE_INIT || pageState == DetailTextUtil.STATE_REFRESH) {
                //请求具体详情
                presenter.loadStudioInfo(gameIndex);
                presenter.loadGameLabels(gameIndex);
                presenter.loadEditRecommend(gameIndex);
                presenter.loadCommunication(gameIndex);
                presenter.loadScore(gameIndex, true);
                presenter.loadSynopsisBadge(gameIndex);
                //人物墙的数据
                loadingMore = true;
                pageIndex = 1;
                presenter.loadRoleList(gameIndex, pageIndex);
                presenter.loadAdver(gameIndex);
                presenter.loadRelatedGames(gameIndex);
                presenter.loadUserRole(gameIndex, gameDetail.getAuthorUid());
                presenter.loadRevisionInfo(gameIndex);

            }
            if (revisionCallback != null) {
                revisionCallback.onGameDetail(gameDetail, shouldNotifyPager, "", 0);
                this.shouldNotifyPager = false;
            }
        }
    }

    @Override
    public void showDetailError(String msg, int code) {
        if (revisionCallback != null) {
            revisionCallback.onGameDetail(null, shouldNotifyPager, msg, code);
            // An error resets the flag, so the next successful detail is again reported with load
            // true. The detail passed here is null, and msg and code describe the failure.
            this.shouldNotifyPager = true;
        }
    }

    @Override
    public void showStudioInfo(List<DetailsNewStudioInfo> data) {
        // A null or empty studio list leaves row 0 untouched and not marked as loaded.
        if (infoAdapter != null && data != null && data.size() != 0) {
            infoAdapter.setStudioList(data);
            infoAdapter.setStudioLoaded(true);
            // This fragment addresses rows by fixed adapter positions: 0 studio, 1 labels, 3 edit
            // recommendation, 4 relation, score and flowers, 5 badges, 6 role wall, 7 advert, 8
            // communication, 9 and 10 related games.
            infoAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showGameLabels(List<GameLabelBean> data) {
        if (infoAdapter != null) {
            infoAdapter.setLabels(data);
            infoAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void showLabelsError(String msg) {
        if (infoAdapter != null) {
            // On failure the labels become an empty list, so row 1 does not keep showing labels
            // from an earlier load.
            infoAdapter.setLabels(new ArrayList<GameLabelBean>());
            infoAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void showEditRecommend(DetailEditRecomment recommend) {
        if (infoAdapter != null) {
            infoAdapter.setEditRecommend(recommend);
            infoAdapter.notifyItemChanged(3);
        }
    }

    @Override
    public void showEmptyMessage(String msg) {

    }

    @Override
    public void showMineRelation(DetailMineRelation relation, boolean syn) {
        this.mineRelation = relation;
        // With syn set, the relation goes to syncMineRelation instead of row 4. The stored field
        // and the host callback are updated in both cases, except that a null presenter returns
        // before the host is told.
        if (syn) {
            if (presenter == null) {
                return;
            }
            presenter.syncMineRelation(gameIndex, relation);

        } else {
            if (infoAdapter != null) {
                infoAdapter.setMineRelation(relation);
                infoAdapter.notifyItemChanged(4);
            }
        }
        if (revisionCallback != null) {
            revisionCallback.onMineRelation(relation);
        }
    }

    @Override
    public void onRelationError(String msg) {

    }

    @Override
    public void showScore(GameScoreBean scoreBean, DetailMineRelation detailMineRelation) {
        if (infoAdapter != null) {
            this.scoreBean = scoreBean;
            infoAdapter.setMineRelation(detailMineRelation);
            infoAdapter.setScore(scoreBean);
            if (revisionCallback != null) {
                if (scoreBean != null) {
                    // A score of 5 by the user is reported to the host as the favorite state.
                    // scoreByMe 5 gives onStateChanged(true), any other value gives false, and a
                    // null score sends nothing.
                    revisionCallback.onStateChanged(scoreBean.scoreByMe == 5);
                }
            }
            infoAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void showRelationFailure(String msg, DetailMineRelation relation) {
        if (infoAdapter != null) {
            // Failure only puts the given relation back on the adapter, with no notify call, so
            // row 4 changes only when it is next redrawn.
            infoAdapter.setMineRelation(relation);
        }
    }

    @Override
    public void showSynopsisBadge(GameSynopsisBadge synopsisBadge) {
        if (infoAdapter != null) {
            this.synopsisBadge = synopsisBadge;
            infoAdapter.setSynopsisBadge(synopsisBadge);
            // The owned badges are written to disk before the row redraws. This callback and
            // onSynopsisError both dismiss the loading dialog that is shown after a recharge.
            saveOwnBadges(synopsisBadge);
            infoAdapter.notifyItemChanged(5);
            cancelLoadingDialog();
        }
    }

    @Override
    public void onSynopsisError(String msg) {
        cancelLoadingDialog();
    }

    @Override
    public void showRoleList(BastManList bastManList) {
        if (bastManList != null) {
            // Page 1 resets the list and the total. With count 25 and pages of 10, roleList grows
            // to 10, 20 and then 25, and pageIndex ends at 4.
            if (pageIndex == 1) {
                totalCount = bastManList.count;
                roleList.clear();
            }
            // An empty page or a zero total appends nothing and changes neither pageIndex nor
            // loadingMore here.
            if (totalCount > 0 && bastManList.role != null) {
                roleList.addAll(bastManList.role);
                if (pageIndex == 1) {
                    if (presenter != null) {
                        // For page 1 the wall is not drawn yet. The roles wait for loadRoleWords,
                        // and showWords then hands both to the adapter and advances the page.
                        presenter.loadRoleWords(gameIndex);
                    }
                } else {
                    if (infoAdapter != null && bastManList != null && bastManList.role != null) {
                        // Later pages go straight into the wall's own adapter inside row 6 instead
                        // of through infoAdapter.
                        updateLoveWall(bastManList.role, false);
                    }
                    loadingMore = false;
                    pageIndex++;
                }
            }
        }
    }

    private void updateLoveWall(ArrayList<BastManInfo> items, boolean clear) {
        // The nested wall adapter can be reached only through a bound holder, so when row 6 is off
        // screen or of another type, this call changes nothing.
        RecyclerView.ViewHolder holder = findViewHolder(6);
        if (holder != null && holder instanceof DetailsNewInfoAdapter.GameLoveWallHolder) {
            RecyclerView wallRv = ((DetailsNewInfoAdapter.GameLoveWallHolder) holder).rlLoveWall;
            GameLoveWallAdapter adapter = (GameLoveWallAdapter) wallRv.getAdapter();
            if (adapter != null) {
                // Compares the fragment's roleList, not the items passed in, with totalCount. With
                // 25 of 25 roles held, setLoading(true) is sent.
                if (roleList.size() >= totalCount) {
                    adapter.setLoading(true);
                }
                // clear replaces the wall's items, as when the vote screen returns a full list.
                // Otherwise the items are appended.
                if (clear) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resetLoadingFlag() {
        loadingMore = false;
    }

    @Override
    public void showWords(ArrayList<WordsBean> data) {
        if (infoAdapter != null) {
            // Roles are flagged complete once roleList reaches totalCount. With a total of 8 and a
            // first page of 8, that happens on the first page.
            if (roleList.size() >= totalCount) {
                infoAdapter.setRolesComplete(true);
            }
            infoAdapter.setRoles(roleList, pageIndex, itemKey);
            infoAdapter.setWords(data);
            infoAdapter.notifyItemChanged(6);
        }
        loadingMore = false;
        // The page advances even when infoAdapter is null, which keeps pageIndex in step with
        // roleList.
        pageIndex++;
    }

    @Override
    public void refreshRoles() {
        if (infoAdapter != null) {
            if (roleList.size() >= totalCount) {
                infoAdapter.setRolesComplete(true);
            }
            infoAdapter.setRoles(roleList, pageIndex, itemKey);
            infoAdapter.notifyItemChanged(6);
        }
    }

    @Override
    public void showRuleDialog(RuleBean rule) {
        // Shows rule.card_rule in a one-button dialog. A null rule shows nothing.
        if (rule != null) {
            new MaterialDialog.Builder(getContext()).title(ResourceUtil.getString(getContext(), R.string.confession_wall_rule)).content(rule.card_rule).
                    negativeText(ResourceUtil.getString(getContext(), R.string.sure))
                    .negativeColor(ResourceUtil.getColor(getContext(), R.color.grey_font_light_9FA1A5))
                    .build().show();
        }
    }

    @Override
    public void refreshLoveWallState() {
        if (loveWallAdapter != null) {
            loveWallAdapter.clearSelection();
        }
    }

    @Override
    public void showCommunication(CommentCommunicationData communicationData) {
        if (infoAdapter != null) {
            // A null result becomes an empty bean, so row 8 still redraws in a defined state.
            communicationData = communicationData == null ? new CommentCommunicationData() : communicationData;
            infoAdapter.setCommunication(communicationData);
            infoAdapter.notifyItemChanged(8);
        }
    }

    @Override
    public void showRelatedGames(DetailRelateData data) {
        if (infoAdapter != null) {
            infoAdapter.setRelateData(data);
            // Marking related games as loaded redraws rows 9 and 10 and also turns on the snap
            // listener in initData, which checks isRelateLoaded.
            infoAdapter.setRelateLoaded(true);
            infoAdapter.notifyItemChanged(9);
            infoAdapter.notifyItemChanged(10);
        }
        // LOADED is set even when infoAdapter is null, so a later showGameDetail no longer
        // requests every section.
        pageState = DetailTextUtil.STATE_LOADED;
    }

    @Override
    public void onRelatedGamesEmpty() {
        if (infoAdapter != null) {
            infoAdapter.setRelateLoaded(true);
            // Only row 9 is redrawn for an empty result, unlike showRelatedGames, which also
            // redraws row 10.
            infoAdapter.notifyItemChanged(9);
        }
        pageState = DetailTextUtil.STATE_LOADED;
    }

    @Override
    public void onRevisionMessage(String msg) {
        if (revisionCallback != null) {
            revisionCallback.onMessage(msg);
        }
    }

    @Override
    public void notifyRevisionEmpty() {
        if (revisionCallback != null) {
            revisionCallback.onRevisionEmpty();
        }
    }

    @Override
    public void showAdver(DetailAdverBean adverData) {
        if (infoAdapter != null) {
            infoAdapter.setAdver(adverData);
            infoAdapter.notifyItemChanged(7);
        }
    }

    @Override
    public void setAssistantRole(int role) {
        // Only role value 3 counts as assistant. Any other value clears the flag, and the host is
        // told either way.
        this.isAssistant = role == 3;
        if (revisionCallback != null) {
            revisionCallback.onAssistantChanged(this.isAssistant);
        }
    }

    @Override
    public void openFriendlyPage(String playId, String playName) {
        Intent intent = new Intent(getContext(), FriendlyActivity.class);
        intent.putExtra("uid", playId);
        intent.putExtra("userName", playName);
        startActivity(intent);
    }

    @Override
    public void openChannelType(GameLabelBean labelBean) {
        Intent labelIntent = new Intent(getContext(), ChannelTypeActivity.class);
        labelIntent.putExtra("tid", labelBean.tid);
        labelIntent.putExtra("tName", labelBean.tname);
        startActivity(labelIntent);
    }

    @Override
    public void onCommentToggle(boolean isOpen) {
        if (revisionCallback != null) {
            revisionCallback.onEnabledChanged(isOpen);
        }
    }

    @Override
    public void openShare() {
        if (gameDetail != null) {
            shareHelper = new ShareHelper(getContext(), gameIndex,
                    gameDetail.getGname(), gameDetail.getRealThumb(), gameDetail.getPlayTimes());
            shareHelper.show();
            shareHelper.setShareFlowerListener(new ShareHelper.ShareFlowerListener() {
                @Override
                public void onShareFlower(final int flowerCount) {
                    // A negative count is ignored. wildFlower grows by the raw count and
                    // totalFlower by count / 100, so sharing for 50 adds 50 and 0.5.
                    if (flowerCount >= 0 && mineRelation != null) {
                        mineRelation.setWildFlower(mineRelation.getWildFlower() + flowerCount);
                        mineRelation.setTotalFlower(mineRelation.getTotalFlower() + flowerCount / 100f);
                        //更新视图
                        if (infoAdapter != null) {
                            infoAdapter.setMineRelation(mineRelation);
                            infoAdapter.notifyItemChanged(4);
                        }
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                SendFlowerByMeBean flowerByMeBean = new SendFlowerByMeBean();
                                // The disk copy is patched only if a cache for this game could be
                                // read. Otherwise the relation is fetched again through the
                                // presenter, which this runnable calls off the main thread.
                                if (flowerByMeBean.ReadCache(gameIndex)) {
                                    flowerByMeBean.wildFlowerNum += flowerCount;
                                    try {
                                        if (TextUtils.isEmpty(flowerByMeBean.sum)) {
                                            flowerByMeBean.sum = "0.0";
                                        }
                                        // sum is kept as a string: "12.5" plus 50 / 100 becomes
                                        // 13.0 and is written back as "13.0".
                                        flowerByMeBean.sum = Float.valueOf(flowerByMeBean.sum) + flowerCount * 1.0 / 100 + "";
                                        flowerByMeBean.WriteCache();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (presenter != null) {
                                        presenter.loadMineRelation(gameIndex);
                                    }
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    @Override
    public void openLogin() {
        // REQUEST_LOGIN brings control back to onActivityResult, which runs refreshByType(2) if
        // the user is now logged in.
        startActivityForResult(new Intent(getContext(), LoginNewActivity.class), DetailTextUtil.REQUEST_LOGIN);
    }

    /**
     * Time of the last sendFlower tap that was acted on, used to ignore taps less than 1000 ms
     * apart.
     */
    private long lastClickTime;

    /**
     * 派花成功刷新信息
     */
    public void onSendFlowerSuccess(final int num, final int position, final FlowerReward flowerReward) {
        // Nothing happens when num is 0 or less or before the detail has loaded. The game's flower
        // count rises by num even when mineRelation is null.
        if (num > 0 && gameDetail != null) {
            showMsg(ResourceUtil.getString(R.string.send_flower_send_success));
            //更新鲜花
            int flowerSum = gameDetail.getFlower() + num;
            gameDetail.setFlower(flowerSum);
            if (mineRelation != null) {
                float total;
                int wildFlower;
                // With a reward, total grows by the reward's flower value and wildFlower by its
                // wild value times 100. Without one, total grows by num and wildFlower stays. For
                // num 10 and a reward of 12 flowers and 2 wild, total rises by 12 and wildFlower
                // by 200.
                if (flowerReward != null) {
                    total = mineRelation.getTotalFlower() + flowerReward.getFlower();
                    wildFlower = mineRelation.getWildFlower() + flowerReward.getWildFlower() * 100;
                } else {
                    total = mineRelation.getTotalFlower() + num;
                    wildFlower = mineRelation.getWildFlower();
                }
                // userConsume grows by num whether or not there is a reward.
                int consume = mineRelation.getUserConsume() + num;
                mineRelation.setTotalFlower(total);
                mineRelation.setUserConsume(consume);
                mineRelation.setWildFlower(wildFlower);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        SendFlowerByMeBean flowerByMeBean = new SendFlowerByMeBean();
                        // The cache copies the same arithmetic: sum gains the reward flowers or
                        // num, wildFlowerNum gains the reward's wild value times 100, and
                        // freshFlowerNum always gains num.
                        if (flowerByMeBean.ReadCache(gameIndex)) {
                            if (TextUtils.isEmpty(flowerByMeBean.sum)) {
                                flowerByMeBean.sum = "0.0";
                            }
                            if (flowerReward != null) {
                                flowerByMeBean.sum = Float.valueOf(flowerByMeBean.sum) + flowerReward.getFlower() * 1f + "";
                                flowerByMeBean.wildFlowerNum += flowerReward.getWildFlower() * 100;
                            } else {
                                flowerByMeBean.sum = Float.valueOf(flowerByMeBean.sum) + num * 1f + "";
                            }
                            flowerByMeBean.freshFlowerNum += num;
                            flowerByMeBean.WriteCache();
                        } else {
                            if (presenter != null) {
                                presenter.loadMineRelation(gameIndex);
                            }
                        }
                    }
                });
            }
            //徽章更新
            updateBadges(1, num, position);
            //更新视图
            if (infoAdapter != null) {
                // Rows 5, 4 and 0 are redrawn because badge progress, the user's totals and the
                // game's flower count have all changed.
                infoAdapter.setGameDetail(gameDetail);
                infoAdapter.setMineRelation(mineRelation);
                infoAdapter.setSynopsisBadge(synopsisBadge);
                infoAdapter.notifyItemChanged(5);
                infoAdapter.notifyItemChanged(4);
                infoAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void openBadgeExchange(final int position) {
        BadgeExchangeDialog dialog = new BadgeExchangeDialog(getContext());
        dialog.setListener(new BadgeExchangeDialog.BadgeExchangeListener() {
            @Override
            public void onExchangeResult(int state) {
                // State 1 is a successful exchange and marks the badge as received. State 0 and
                // every other value only show a message.
                if (state == 1) {
                    updateBadges(0, 0, position);
                    if (infoAdapter != null) {
                        infoAdapter.setSynopsisBadge(synopsisBadge);
                        infoAdapter.notifyItemChanged(5);
                    }
                } else if (state == 0) {
                    ToastUtil.show(getContext(), ResourceUtil.getString(getContext(), R.string.can_not_get_badge));
                } else {
                    ToastUtil.show(getContext(), ResourceUtil.getString(R.string.network_abnormal));
                }

            }

            @Override
            public void onSendFlower() {
                // Sending flowers from the badge dialog sends success back through
                // onSendFlowerSuccess with the same badge position.
                FlowerSendHelper flowerSendHelper = new FlowerSendHelper(getContext(), gameIndex, gameName, "", "5");
                flowerSendHelper.setListener(new FlowerSendHelper.FlowerSendListener() {
                    @Override
                    public void onSendSuccess(int flowerNum, FlowerReward flowerReward) {
                        onSendFlowerSuccess(flowerNum, position, flowerReward);
                    }

                    @Override
                    public void onLogin() {

                        openLogin();
                    }
                });
                flowerSendHelper.show();
            }

            @Override
            public void onLogin() {
                openLogin();
            }
        });
        dialog.show(synopsisBadge, position, getContext(), gameIndex);
    }

    @Override
    public void requestRule() {
        if (presenter != null) {
            presenter.loadRule();
        }
    }

    @Override
    public void setVerticalText(VerticalTextView verticalText) {
        this.verticalText = verticalText;
    }

    @Override
    public void loadMoreRoles() {
        if (roleList != null) {
            // No request goes out while a page is in flight or once roleList has reached
            // totalCount, which includes the time before page 1 sets the total.
            if (!loadingMore && roleList.size() < totalCount) {
                if (presenter != null) {
                    loadingMore = true;
                    presenter.loadRoleList(gameIndex, pageIndex);
                }
            }
        }
    }

    @Override
    public void playRoleVoice(final String url, GameLoveWallAdapter loveAdapter) {
        // The first wall adapter seen is kept. A later call with another adapter does not replace
        // it, so completion and errors clear that first one.
        if (this.loveWallAdapter == null) {
            this.loveWallAdapter = loveAdapter;
        }
        if (voicePlayer == null) {
            // The player is built once and reused. Completion and errors both clear the wall's
            // selection, and onError returns false.
            voicePlayer = new RoleVoicePlayer(this) {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (loveWallAdapter != null) {

                        loveWallAdapter.clearSelection();
                    }
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                    super.onPrepared(mp);
                }


                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (loveWallAdapter != null) {
                        loveWallAdapter.clearSelection();
                    }
                    return false;
                }
            };
        }
        // play runs on a new daemon thread for each call, so a slow url does not block the caller
        // and the thread does not keep the process alive.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                voicePlayer.setStopped(false);
                voicePlayer.play(url);
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void stopRoleVoice() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            // stop is called before setStopped(true), the reverse of playRoleVoice, which clears
            // the flag before play.
            voicePlayer.setStopped(true);
        }
    }

    @Override
    public void openMaleVote(int position, ArrayList<BastManInfo> list) {
        Intent intent = new Intent(getContext(), MaleVoteActivity.class);
        intent.putParcelableArrayListExtra("role_list", list);
        intent.putExtra("position", position);
        // gindex travels as a string. The current pageIndex goes along so the vote screen can
        // continue paging, and its result is read in onActivityResult under MALEVOTECODE.
        intent.putExtra("gindex", gameIndex + "");
        intent.putExtra("page", pageIndex);
        startActivityForResult(intent, MaleVoteConstant.MALEVOTECODE);
    }

    @Override
    public void openWebPage(final String url) {
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        // Returning from this page with any result reloads the first role page.
        startActivityForResult(intent, MaleVoteConstant.MALEVOTEWEBCODE);
    }

    @Override
    public void openFineComment() {
        Intent ic = new Intent(getContext(), FineCommentPager.class);
        // Here gindex is a string extra, while openVoteActivity puts it into a Bundle as an int.
        ic.putExtra("gindex", gameIndex + "");
        ic.putExtra("gName", gameName);
        ic.putExtra("authorId", gameDetail.getAuthorUid());
        ic.putExtra("isAssistant", isAssistant);
        startActivity(ic);
    }

    @Override
    public void openVoteActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("gindex", gameIndex);
        bundle.putString("gName", gameName);
        Navigator.openActivity(getContext(), VoteActivity.class, bundle);
    }

    @Override
    public void openRevision() {
        if (revisionCallback != null) {
            revisionCallback.onRevisionOpen();
        }
    }

    @Override
    public void openRevisionPager(String gIndex, String gName) {
        try {
            Intent intent = new Intent(getContext(), DetailRevisionNewPager.class);
            Bundle bundle = new Bundle();
            bundle.putString("gindex", gIndex);
            bundle.putString("gName", gName);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openRelatedGames(int type) {
        Intent intent = new Intent(getContext(), RelatedGameActivity.class);
        intent.putExtra("gindex", gameIndex + "");
        intent.putExtra("type", type);
        if (gameDetail != null) {
            intent.putExtra("authoruid", gameDetail.getAuthorUid());
            intent.putExtra("aname", gameDetail.getAuthorUname());
        }
        startActivity(intent);
    }

    @Override
    public void onHeaderStateChanged(boolean isFavorite) {
        if (revisionCallback != null) {
            revisionCallback.onStateChanged(isFavorite);
        }
    }

    @Override
    public void openRelationGameLink(String content) {
        Intent intent = new Intent(getContext(), RelationGameLinkActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("gindex", gameIndex + "");
        startActivity(intent);
    }

    @Override
    public void refreshFlowerItem() {
        if (infoAdapter != null) {
            infoAdapter.notifyItemChanged(4);
        }
    }

    @Override
    public void sendFlower() {
        long curTime = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted one are dropped. lastClickTime changes only
        // when a tap is accepted.
        if (curTime - lastClickTime >= 1000) {
            lastClickTime = curTime;
            // Needs both a network connection and a configured pay URL, or a network error toast
            // is shown. Users who are not logged in go to login instead.
            if (NetworkUtil.isConnected(getContext()) && !TextUtils.isEmpty(MyApplication.webConfig.newPaySendFlowerUrl)) {
                //存在地址
                if (MyApplication.utilityData.login.isLogin) {
                    Intent payIntent = new Intent(getContext(), BaseWebActivity.class);
                    Bundle bundle = new Bundle();
                    try {
                        // If building the pay params throws, the page still opens, just without
                        // pay_params.
                        bundle.putString("pay_params", PayParamsBuilder.build(String.valueOf(gameIndex), gameDetail.getGname(), "flower", null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bundle.putString("place", "4");
                    bundle.putBoolean("island", false);
                    bundle.putString("pay_title", "浏览器-送花");
                    bundle.putSerializable("extra_bundle", new TranBundleData(2, MyApplication.webConfig.newPaySendFlowerUrl, "充值"));
                    payIntent.putExtras(bundle);
                    // Request code 39 is matched in onActivityResult, which reloads the detail,
                    // score and badges when the result code is 48.
                    startActivityForResult(payIntent, 39);
                } else {
                    openLogin();
                }
            } else {
                ToastUtil.show(getContext(), ResourceUtil.getString(R.string.webpat_neterror));
            }

        }
    }

    /**
     * type 0 records a badge exchange at position. Any other type adds num sent flowers to the
     * progress of every badge. The method returns quietly when there is no badge data or when
     * position is at or past the end of the list.
     */
    public void updateBadges(int type, int num, int position) {
        if (synopsisBadge == null) {
            return;
        }
        if (synopsisBadge.badgeList == null) {
            return;
        }
        if (position >= synopsisBadge.badgeList.size()) {
            return;
        }
        if (type == 0) {
            // For condition "3", the badge's conditionValue is taken from the user's money.
            // Otherwise it is taken from every badge's flower count in the loop below. The
            // exchanged badge is marked -1 in both cases.
            if (synopsisBadge.badgeList.get(position).getbCondition().equals("3")) {
                MyApplication.utilityData.login.money -= synopsisBadge.badgeList.get(position).getConditionValue();
            }
            synopsisBadge.badgeList.get(position).setReceiveStatus(-1);
        }
        for (int i = 0; i < synopsisBadge.badgeList.size(); i++) {
            GameBadgeList badgeList = synopsisBadge.badgeList.get(i);
            if (type == 0) {
                //扣除鲜花
                if (!synopsisBadge.badgeList.get(position).getbCondition().equals("3")) {
                    synopsisBadge.badgeList.get(i).flower -= synopsisBadge.badgeList.get(position).getConditionValue();
                }
            } else {
                //送花
                synopsisBadge.badgeList.get(i).flower += num;
                // A badge in status -2 moves to 1 once its flower count reaches conditionValue.
                // With values 50 and 100, flower 40 and num 20, the first becomes 1 and the second
                // stays -2.
                if (synopsisBadge.badgeList.get(i).flower >= synopsisBadge.badgeList.get(i).getConditionValue()) {
                    //刷新角标
                    if (synopsisBadge.badgeList.get(i).getReceiveStatus() == -2) {
                        synopsisBadge.badgeList.get(i).setReceiveStatus(1);
                    }

                }
            }
        }
    }

    @Override
    public void refreshDetail() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void updateFavorite(int type, boolean favorite) {
        try {
            if (infoAdapter != null) {
                // type 1 marks the heart favorite by setting scoreByMe to 5, which showScore reads
                // as favorite. Any other type sets the text favorite on the detail.
                if (type == 1) {
                    //更新心形收藏
                    if (scoreBean != null) {
                        scoreBean.scoreByMe = 5;
                        infoAdapter.setScore(scoreBean);
                        infoAdapter.notifyItemChanged(4);
                    }
                } else {
                    //更新文字收藏
                    if (gameDetail != null) {
                        gameDetail.setFavorite(favorite);
                    } else {
                        // Without a loaded detail, an empty bean is created instead and favorite
                        // is not set on it.
                        gameDetail = new NewGameDetailBean();
                    }
                    infoAdapter.setGameDetail(gameDetail);
                    infoAdapter.notifyItemChanged(4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadModList(GroupData data, int type, String schoolId) {
        // presenter is created in initView, so this must not be called before that.
        presenter.loadModGroup(data, type, schoolId);
    }

    private void saveOwnBadges(final GameSynopsisBadge badge) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The old file is deleted first, so the cache holds only the badges currently
                // marked -1, and there is no file at all when none are.
                OwnGameBadge.deleteFile(gameIndex);
                List<PlayGameBadge> array = new ArrayList<>();
                for (int i = 0; i < badge.badgeList.size(); i++) {
                    GameBadgeList list = badge.badgeList.get(i);
                    if (list.receiveStatus == -1) {
                        PlayGameBadge playBadge = new PlayGameBadge(list.id, list.bName, list.bigPic, list.smallPic, "",
                                list.useReceiveDate, list.description, 2, "", gameDetail.getGname(), true, gameIndex);
                        array.add(playBadge);
                    }
                }
                if (array.size() > 0) {
                    OwnGameBadge ownBadge = new OwnGameBadge(array);
                    ownBadge.writeCache(gameIndex);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (verticalText != null) {
                // Scrolling text that was stopped in onPause restarts here.
                verticalText.startScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareHelper != null) {
            // A share dialog's loading indicator is dismissed when the user returns to the page.
            shareHelper.cancelLoadingDialog();
        }
        if (loveWallAdapter != null) {
            // The voice was stopped in onPause, so any highlighted wall item is cleared.
            loveWallAdapter.clearSelection();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (verticalText != null) {
                verticalText.stopScroll();
            }
            // Voice playback stops when the page leaves the foreground.
            stopRoleVoice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detaching the presenter first keeps late results from reaching this fragment after
            // its views are gone. The player is stopped before it is released.
            presenter.detachView();
        }
        if (verticalText != null) {
            verticalText.release();
        }
        stopRoleVoice();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DetailTextUtil.REQUEST_LOGIN) {
            // Returning from login refreshes only if the user is now logged in. A cancelled login
            // leaves the page as it is.
            if (MyApplication.utilityData.login.isLogin) {
                //登陆的话进行刷新操作
                refreshByType(2);
            }
        } else if (requestCode == MaleVoteConstant.MALEVOTECODE) {
            //任选男神
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int giftType = data.getIntExtra("gift_type", 0);
                    int giftFlower = data.getIntExtra("flower_count", 0);
                    ArrayList<BastManInfo> roles = data.getParcelableArrayListExtra("role_list");
                    int page = data.getIntExtra("page", 1);
                    // pageIndex only moves forward. If the vote screen returns page 3 while page 2
                    // was current, paging resumes from 3, and a lower value is ignored.
                    if (page > pageIndex) {
                        pageIndex = page;
                    }
                    if (roles != null && roles.size() > 0) {
                        //更新列表
                        this.roleList.clear();
                        this.roleList.addAll(roles);
                        // A returned list replaces both roleList and the wall's items.
                        updateLoveWall(roles, true);

                    }
                    // Gift type 2 is handled as a flower send with position -1 and no reward.
                    // updateBadges passes that position's bounds check and adds giftFlower to
                    // every badge.
                    if (giftType == 2) {
                        //派花
                        onSendFlowerSuccess(giftFlower, -1, null);
                    }
                }
            }
        } else if (requestCode == MaleVoteConstant.MALEVOTEWEBCODE) {
            //刷新
            if (presenter != null) {
                // Any return from the web page reloads page 1 without setting loadingMore or
                // totalCount first. showRoleList resets the total from the result.
                pageIndex = 1;
                presenter.loadRoleList(gameIndex, pageIndex);
            }
        } else if (requestCode == 39) {
            //确认充值返回
            if (resultCode == 48) {
                // The loading dialog stays up until showSynopsisBadge or onSynopsisError cancels
                // it. pageState is untouched, so the detail reload requests every section only if
                // the page was still INIT or REFRESH.
                showLoadingDialog();
                presenter.loadGameDetail(gameIndex, "", "");
                presenter.loadScore(gameIndex, false);
                presenter.loadSynopsisBadge(gameIndex);
            }
        }
    }

    public void refreshByType(int type) {
        // Every refresh type first stops the voice and empties the wall adapter.
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        if (loveWallAdapter != null) {
            loveWallAdapter.clearItems();
            loveWallAdapter.clearSelection();
        }
        // Type 2 follows a login. User-specific data is cleared and only the score, badges and
        // relation are reloaded, and LOGIN_REFRESH keeps any later showGameDetail from requesting
        // the other sections.
        if (type == 2) {
            //完全更新
            if (infoAdapter != null) {
                infoAdapter.clearUserData();
                infoAdapter.notifyDataSetChanged();
            }
            pageState = DetailTextUtil.STATE_LOGIN_REFRESH;
            if (presenter != null) {
                presenter.loadScore(gameIndex, true);
                presenter.loadSynopsisBadge(gameIndex);
                presenter.loadMineRelation(gameIndex);
            }
            if (revisionCallback != null) {
                revisionCallback.onRevisionReset();
            }
        } else if (type == 1) {
            // Type 1 is a full reload. REFRESH makes the next showGameDetail request every section
            // again, with the roles starting from page 1.
            if (presenter != null) {
                pageIndex = 1;
                itemKey = "";
                pageState = DetailTextUtil.STATE_REFRESH;
                presenter.loadGameDetail(gameIndex, "", "");
                presenter.loadMineRelation(gameIndex);
            }
            if (infoAdapter != null) {
                infoAdapter.reset();
                infoAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) {
            // Type 3 reloads the detail, related games, score and roles directly, while LOADED
            // stops showGameDetail from requesting every section. The host is told load true
            // again.
            if (presenter != null) {
                shouldNotifyPager = true;
                pageState = DetailTextUtil.STATE_LOADED;
                presenter.loadGameDetail(gameIndex, "", "");
                presenter.loadRelatedGames(gameIndex);
                presenter.loadScore(gameIndex, true);
                //人物墙的数据
                loadingMore = true;
                pageIndex = 1;
                itemKey = "";
                presenter.loadRoleList(gameIndex, pageIndex);
            }
        } else if (type == 4) {
            if (presenter != null) {
                // Type 4 reloads only the score.
                pageState = DetailTextUtil.STATE_LOADED;
                presenter.loadScore(gameIndex, true);
            }
        }
    }

    private RecyclerView.ViewHolder findViewHolder(int itemPosition) {
        // This local count hides the field totalCount and holds the adapter's item count.
        int totalCount = infoAdapter.getItemCount();
        if (itemPosition < 0 || itemPosition >= totalCount) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) contentRv.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Only an attached row is found. With first visible row 4, position 6 is child 2, and rows
        // above the first visible one or not laid out give null.
        if (itemPosition - firstPosition >= 0) {
            View view = contentRv.getChildAt(itemPosition - firstPosition);
            if (view != null) {
                return contentRv.getChildViewHolder(view);
            }
        }
        return null;
    }

    /**
     * 请求说明信息，返回前不重复请求
     */
    @Override
    public void loadMoreGames(int lastId) {
        // Only one instruction request runs at a time. showInstruction and clearInstructionFlag
        // open the gate again.
        if (!isInstructionShowing) {
            isInstructionShowing = true;
            if (presenter != null) {
                presenter.loadInstruction(lastId);
            }
        }
    }

    private boolean isInstructionShowing;

    @Override
    public void showInstruction(MineInstruction instruction) {
        // A null instruction or an empty mark shows no dialog, but the gate is opened again either
        // way.
        if (instruction != null && !TextUtils.isEmpty(instruction.getMark())) {
            GameInfoDialog dialog = new GameInfoDialog(getContext(),
                    ResourceUtil.getString(R.string.dub_pop_title), instruction.getMark(), "", false);
            dialog.showDialog();
        }
        isInstructionShowing = false;
    }

    @Override
    public void clearInstructionFlag() {
        isInstructionShowing = false;
    }


    /**
     * 类介绍:宿主详情页的回调
     */
    public interface DetailRevisionCallback {
        void onMineRelation(DetailMineRelation relation);

        /**
         * detail is null on failure, with error and code set. load carries shouldNotifyPager.
         */
        void onGameDetail(NewGameDetailBean detail, boolean load, String error, int code);

        void onMessage(String msg);

        void onStateChanged(boolean isFavorite);

        void onEnabledChanged(boolean open);

        void onAssistantChanged(boolean isAssistant);

        void onRevisionOpen();

        void onRevisionEmpty();

        void onRevisionReset();
    }

    public void refreshFavorite() {
        if (presenter != null) {
            presenter.loadScore(gameIndex, false);
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        // Properties are created on first use and filled again on each call, so $title and
        // view_value follow the current gameIndex and pageTitle.
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            trackProperties.put("$title", buildTrackTitle()).put("view_key", "gindex").put("view_value", String.valueOf(gameIndex));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    public String buildTrackTitle() {
        // With an activity title "Game" and pageTitle "Info", this gives "Game-Info".
        return String.format("%s-%s", SensorsDataUtils.getActivityTitle(getActivity()), pageTitle);
    }


    @Override
    public void trackPageView() {
        // getTrackProperties is called to fill trackProperties before $screen_name is added and
        // the base trackPageView runs.
        getTrackProperties();
        try {
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.trackPageView();
    }
}
