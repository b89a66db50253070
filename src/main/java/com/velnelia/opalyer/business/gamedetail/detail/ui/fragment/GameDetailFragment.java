/*
 * Shows a game's synopsis page as a single RecyclerView whose items arrive one presenter callback
 * at a time. initData asks the presenter for the detail, and each success handler adds a typed
 * GameSynopsisBean (0 detail, 1 own flowers, 2 badges, 4 record, 3 vote or word lists) and fires
 * the next request, so later items depend on earlier replies. onAttach takes the host activity as
 * both GameDetailCallback and GameDetailActivity, and results go back through that callback.
 * recordInfo, gameIndex and the vote paging flags are shared by list callbacks, activity results
 * and resetAndLoad, which restarts the chain when the game changes.
 */
package com.velnelia.opalyer.business.gamedetail.detail.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.VerticalTextView;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.debug.DebugToast;
import com.velnelia.opalyer.Root.thread.ThreadPoolUtils;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.downgame.data.GameResourceStatistics;
import com.velnelia.opalyer.business.downwmod.ModDownloadManager;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.gamedetail.comment.data.OwnGameBadge;
import com.velnelia.opalyer.business.gamedetail.detail.mvp.GameDetailView;
import com.velnelia.opalyer.business.gamedetail.detail.mvp.GameDetailPresenter;
import com.velnelia.opalyer.business.gamedetail.detail.adapter.GameMaleVoteAdapter;
import com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameRealSizeBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameSynopsisBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RuleBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.StudioInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;
import com.velnelia.opalyer.business.gamedetail.record.ui.DubbingActivity;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.RelatedGameActivity;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedGameBean;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.business.malevote.MaleVoteActivity;
import com.velnelia.opalyer.business.malevote.VoicePlayer;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 游戏说明
 */
public class GameDetailFragment extends BaseV4Fragment implements GameDetailView, GameSynopsisAdapter.OnMaleVoteListener,
        VoicePlayer.MaleVoteListener {

    /**
     * Static, so every instance of this fragment sees the user id from whichever detail was loaded
     * last; it is set in setGameDetail.
     */
    public static int currentUserId;
    public GameSynopsisAdapter synopsisAdapter;// 游戏简介适配器
    public List<GameSynopsisBean> synopsisItems = new ArrayList<>();
    public GameScoreBean gameScore;
    /**
     * When true, setGameDetail skips its first onDetailLoaded call, and clearAfterLoad then calls
     * onRefresh on the host and sets this back to false.
     */
    public boolean pendingRefresh = false;
    @BindView(R.id.game_detail_recyclerview)
    public RecyclerView mRecyclerView;
    private GameDetailPresenter presenter;
    private GameDetailBean gameDetail;
    private GameDetailActivity detailActivity;
    // 游戏的ID
    private int gameIndex;
    /**
     * Kept so that openGameDetail can report the related gindex list; onResume replaces it with an
     * empty bean when the game changes.
     */
    private RelatedGameBean relatedGame;
    private List<StudioInfo> studioList; // 游戏工作室
    private MaterialDialog studioDialog;//  工作室布局的弹出对话框
    private LoadingDialog loadingDialog;
    private GameDetailCallback callback;
    private String advId = "";
    private int groupIndex = -1;
    /**
     * Records which way the pending favorite request went, so that onFavoriteResult knows whether
     * to raise or lower fvTimes.
     */
    private boolean isAddingFavorite;
    /**
     * bastManPage is the next vote page to request, starting at 1, and it only advances after a
     * non-empty page arrives.
     */
    private int bastManPage = 1, voteIndex;
    /**
     * The loading flag allows one page request at a time, and the end flag stops requests once a
     * page comes back empty.
     */
    private boolean isBastManLoading = false, isBastManEnd = false;
    /**
     * Created lazily on the first vote selection and reused after that.
     */
    private VoicePlayer voicePlayer;
    private ProgressBar voteProgressBar;
    private VerticalTextView messageView;
    private GameMaleVoteAdapter maleVoteAdapter;
    /**
     * Never null here. It is filled from the arguments, changed by the dubbing screen's result,
     * and handed to the adapter and the record item.
     */
    private RecordMessageInfo recordInfo = new RecordMessageInfo();

    @Override
    public void loadDetail() {
        presenter.loadDetail();
    }

    public void clearVoteSelection() {
        if (maleVoteAdapter != null) {
            maleVoteAdapter.clearSelection();
        }
    }

    /**
     * Hides the loading dialog, whose body is empty in this class, and forwards the map unchanged
     * to the host activity.
     */
    public void onUpdateCheck(HashMap<Integer, JSONObject> map) {
        cancelLoadingDialog();
        callback.onUpdateCheck(map);
    }

    public void updateGroup(GroupData gameDetailBean, int lastSize,  String groupId) {
        presenter.updateGroup(gameDetailBean, lastSize, groupId);
    }

    public void showErrorMsg(String msg) {
        callback.showErrorMsg(msg);
    }

    public void onLoadStart() {
    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public BaseV4Fragment setTabInfo(int pageId, String pageTitle) {
        return super.setTabInfo(pageId, pageTitle);
    }

    /**
     * The layout is inflated with no parent, and the recycler view is looked up directly before
     * initViews wires the list.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_detail_game, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.game_detail_recyclerview);
        initViews();
    }

    /**
     * A presenter is created only if none exists, since initArguments normally made one already.
     * The load chain then starts with the detail request. resetAndLoad calls this again to restart
     * the whole chain.
     */
    @Override
    protected void initData() {
        DebugToast.show(getActivity(), "游戏简介界面");
        if (presenter == null) {
            presenter = new GameDetailPresenter();
            presenter.attachView(this);
        }

        String recordId = recordInfo != null ? recordInfo.getId() : "";
        String groupId = "" != null ? recordInfo.getGroupId() : "";

           presenter.getGameDetail(gameIndex, recordId, groupId);
    }

    /**
     * Order matters: initArguments must fill advId and recordInfo before initAdapter passes them
     * to the adapter, and initListeners needs that adapter plus the detailActivity set in
     * onAttach.
     */
    protected void initViews() {
        initLoadingDialog();
        initArguments();
        initAdapter();
        initListeners();
    }

    /**
     * Always replaces the presenter with a newly attached one, and needs the fragment arguments to
     * be set. The game index is read as an int under "gindex". The record and group strings go
     * straight into recordInfo, so a missing key leaves null there.
     */
    private void initArguments() {
        presenter = new GameDetailPresenter();
        presenter.attachView(this);

        gameIndex = getArguments().getInt("gindex");
        advId = getArguments().getString("advID");
        String idRecord = getArguments().getString("idRecord");
        String groupName = getArguments().getString("groupName");
        String groupId = getArguments().getString("groupId");

        recordInfo.setId(idRecord);
        recordInfo.setGroupName(groupName);
        recordInfo.setGroupId(groupId);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(mContext, R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(getActivity(), R.string.firendly_operate));
    }

    /**
     * Item animations are turned off, and the fragment itself is passed as the adapter's male-vote
     * listener.
     */
    private void initAdapter() {
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        synopsisAdapter = new GameSynopsisAdapter(synopsisItems, mContext, advId, recordInfo, this);
        mRecyclerView.setAdapter(synopsisAdapter);
    }

    private void initListeners() {
        synopsisAdapter.setListener(new GameSynopsisAdapter.OnDetailActionListener() {

            @Override
            public void onAuthorClick(String uid, String userName) {
                DebugToast.show(getActivity(), "游戏简介-作者");
                openFriendlyActivity(uid, userName);
            }

            @Override
            public void onPraiseClick() {
                // Praise is sent only once score data exists and the user's own score is not
                // already 5. Otherwise, including while gameScore is still null, the "not
                // necessary" toast is shown. After a success, addPraiseScore sets scoreByMe to 5,
                // which blocks repeats.
                if (gameScore != null && 5 != gameScore.scoreByMe) {
                    DebugToast.show(getActivity(), "游戏简介-点赞");
                    presenter.praiseGame(gameIndex);
                } else {
                    ToastUtil.showToast(mContext, ResourceUtil.getString(R.string.not_necessary_add_prise));
                }
            }

            @Override
            public void onCollectClick() {
                if (MyApplication.utilityData.login.isLogin) {
                    if (MyApplication.utilityData.login.FavGame.contains(gameIndex)) {
                        DebugToast.show(getActivity(), "游戏简介-取消收藏");
                        isAddingFavorite = false;
                    } else {
                        DebugToast.show(getActivity(), "游戏简介-添加收藏");
                        isAddingFavorite = true;
                    }
                    if (loadingDialog == null) initLoadingDialog();
                    loadingDialog.showDialog();
                    presenter.favoriteGame(isAddingFavorite, gameIndex);
                } else {
                    ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.firendly_login_can_fav));
                }
            }

            @Override
            public void onRelatedGameClick(String gindex, String gName) {
                openGameDetail(gindex, gName);
            }

            @Override
            public void onLookMoreClick() {
                Intent intent = new Intent(mContext, RelatedGameActivity.class);
                intent.putExtra("gindex", "" + gameIndex);
                startActivity(intent);
            }

            @Override
            public void onWorkRoomClick() {
                showStudioDialog();
            }

            @Override
            public void onRecordTitleClick() {
                // Passes the game ids and the current record and group selection. Request code 51
                // is handled in onActivityResult.
                Intent intent = new Intent(getActivity(), DubbingActivity.class);
                intent.putExtra("gindex", "" + gameIndex);
                intent.putExtra("guid", gameDetail.guid);
                intent.putExtra("gver", "" + gameDetail.version);

                String idRecord = "";
                String groupName = "";
                String groupId = "";
                if (recordInfo != null) {
                    idRecord = recordInfo.id;
                    groupName = recordInfo.groupName;
                    groupId = recordInfo.groupId;
                }

                intent.putExtra("idRecord", idRecord);
                intent.putExtra("groupName", groupName);
                intent.putExtra("groupId", groupId);

                startActivityForResult(intent, 51);
            }
        });

        // The share reward goes to the sendFlower of the second list item, and only once the list
        // has at least two items. sum grows by flowerCount/100, so 50 flowers turn a sum of "2.0"
        // into "2.5", while wildFlowerNum grows by the full 50.
        detailActivity.setShareFinishListener(new GameDetailActivity.ShareFinishListener() {
            @Override
            public void onShareFinish(int flowerCount) {
                if (synopsisAdapter.getItems() != null && synopsisAdapter.getItems().size() >= 2) {
                    SendFlowerByMeBean bean = synopsisAdapter.getItems().get(1).sendFlower;
                    bean.wildFlowerNum += flowerCount;
                    bean.sum = String.valueOf(Float.valueOf(bean.sum) + flowerCount * 1.0 / 100);
                    bean.WriteCache();
                    synopsisAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void openFriendlyActivity(String uid, String userName) {
        Intent intent = new Intent(getActivity(), FriendlyActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    /**
     * Does nothing while no host activity is attached, and builds a new dialog on each call.
     * Members with roleNum 1 fill the author avatar and name, and every other member gets its own
     * grey TextView. Tapping any name opens that user's profile and closes the dialog.
     */
    private void showStudioDialog() {
        if (detailActivity != null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_studio_info, null);

            CircleImageView face = (CircleImageView) contentView.findViewById(R.id.studio_info_face);
            TextView team = (TextView) contentView.findViewById(R.id.studio_info_team);
            TextView author = (TextView) contentView.findViewById(R.id.studio_info_author);
            LinearLayout other = (LinearLayout) contentView.findViewById(R.id.studio_info_other);
            TextView close = (TextView) contentView.findViewById(R.id.studio_info_close);

            team.setText(detailActivity.gameName + "创作团队");

            if (studioList != null) {
                for (int k = 0, len = studioList.size(); k < len; k++) {
                    final StudioInfo studioInfo = studioList.get(k);
                    if (studioInfo.roleNum == 1) {
                        if (studioInfo.userImg != null) {
                            ImageLoad.getInstance().loadImage(mContext, 2, studioInfo.userImg, face, true);
                        }
                        author.setText(studioInfo.uname);
                        author.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFriendlyActivity(studioInfo.uid, studioInfo.uname);
                                studioDialog.cancel();
                            }
                        });
                    } else {
                        TextView oTv = new TextView(getContext());
                        oTv.setTextColor(ResourceUtil.getColor(getContext(), R.color.grey_font_light_9FA1A5));
                        oTv.setText(studioInfo.uname);
                        oTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFriendlyActivity(studioInfo.uid, studioInfo.uname);
                                studioDialog.cancel();
                            }
                        });
                        other.addView(oTv);
                    }
                }
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (studioDialog != null && studioDialog.isShowing()) {
                        studioDialog.cancel();
                    }
                }
            });
            studioDialog = new MaterialDialog.Builder(getContext()).build();
            studioDialog.setCancelable(true);
            studioDialog.setCanceledOnTouchOutside(true);
            studioDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            studioDialog.show();
        }
    }

    public void setRelatedGame(RelatedGameBean item) {
        // A result whose code is -1 is ignored, which leaves the previous related-games row and
        // field in place.
        if (item.code != -1) {
            synopsisAdapter.setRelatedGame(item);
            relatedGame = item;
        }
    }

    public void onTextReceived(String text) {

    }

    /**
     * Stores the detail and tells the host, unless a pull refresh is pending. It then adds the
     * detail item, which chains the own-flower request, and fires the independent requests for
     * sizes, labels, flowers, score, play time, studio and related games.
     */
    public void setGameDetail(final GameDetailBean item) {
        currentUserId = item.userId;
        gameDetail = item;

        if (!pendingRefresh) {
            callback.onDetailLoaded(gameDetail, false);
        }

        addDetailItem();

        presenter.getRealSize(gameIndex, item.version);
        presenter.getLabels(gameIndex);
        presenter.getFlower(gameIndex);
        presenter.getScore(gameIndex);
        presenter.getPlayTime(gameIndex);
        presenter.getStudioList(gameIndex);
        presenter.getRelatedGame(gameIndex);
        refreshGameInfo();
    }

    /**
     * The loading view is swapped for the host's fault layout showing msg, and the list is
     * emptied.
     */
    public void onDetailError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
        hideLoadView();
        showFaultLayout(msg);
        clearAfterLoad();
    }

    /**
     * clearAfterLoad empties the adapter first, so after every load the detail item is the first
     * item added.
     */
    private void addDetailItem() {
        GameSynopsisBean bean = new GameSynopsisBean();
        bean.setGameDatail(gameDetail);
        bean.setType(0);

        hideLoadView();
        clearAfterLoad();

        synopsisAdapter.addItem(bean);

        presenter.getSendFlower(gameIndex);
    }

    /**
     * Acts only when the fault layout exists and is currently GONE, so the message is not
     * rewritten while the layout is already showing.
     */
    private void showFaultLayout(String msg) {
        if (detailActivity != null) {
            if (detailActivity.mFaultLayout != null && detailActivity.mFaultLayout.getVisibility() == View.GONE) {
                detailActivity.mFaultLayout.setVisibility(View.VISIBLE);
                if (detailActivity.mTvFaultTolerant != null)
                    detailActivity.mTvFaultTolerant.setText(msg);
            }
        }
    }

    /**
     * Copies the four quality and size fields into gameDetail and reports it with refresh true.
     * onRealSizeError reports the same way with the old values.
     */
    public void setRealSize(GameRealSizeBean bean) {
        gameDetail.qualityOph = bean.qualityOph;
        gameDetail.qualityOpl = bean.qualityOpl;
        gameDetail.highSize = bean.highSize;
        gameDetail.lowSize = bean.lowSize;

        callback.onDetailLoaded(gameDetail, true);
    }

    public void onRealSizeError(String msg) {
        // 设置失败也要刷新资源列表
        callback.onDetailLoaded(gameDetail, true);
    }

    /**
     * The labels are stored on gameDetail, and then the whole list is redrawn.
     */
    public void setClassifies(List<GameLabelBean> item) {
        gameDetail.classifies = item;
        synopsisAdapter.notifyDataSetChanged();
    }

    public void onClassifiesError(String msg) {

    }

    /**
     * Caches the data, chains the badge request, and appends the own-flowers item as type 1.
     */
    public void setSendFlower(SendFlowerByMeBean sendFlowerByMeBean) {
        sendFlowerByMeBean.WriteCache();
        presenter.getBadge(gameIndex);
        GameSynopsisBean bean = new GameSynopsisBean();
        bean.setSendFlower(sendFlowerByMeBean);
        bean.setType(1);
        synopsisAdapter.addItem(bean);
    }

    public void onSendFlowerError(String msg) {

    }

    public void setFlower(GameFlowerBean flower) {
        synopsisAdapter.setFlower(flower);
    }

    public void onFlowerError(String msg) {

    }

    public void setScore(GameScoreBean gScore) {
        gameScore = gScore;
        synopsisAdapter.setScore(gameScore);
    }

    public void onScoreError(String msg) {

    }

    /**
     * Chains the page-1 record request and the comments request, caches the received badges, then
     * appends the badge item as type 2. onBadgeError chains the same two requests, so the later
     * items still load.
     */
    public void setBadge(GameSynopsisBadge badge) {
        presenter.getRecord(gameIndex, 1);
        saveBadges(badge);
        loadComments();
        GameSynopsisBean bean = new GameSynopsisBean();
        bean.setGameBadge(badge);
        bean.setType(2);
        synopsisAdapter.addItem(bean);
    }

    public void onBadgeError(String msg) {
        presenter.getRecord(gameIndex, 1);
        loadComments();
    }

    /**
     * Nothing happens before score data exists. An author praising their own game gets a dedicated
     * toast, whatever the result. Result 0 resets scoreByMe to 0 so the user can try again, result
     * 1 applies the local score changes, and any other value is ignored.
     */
    public void onPraiseResult(int result) {
        if (gameScore != null) {
            // 处理自己给自己点赞的问题
            if (MyApplication.utilityData.login != null && gameDetail != null && ("" + gameDetail.userId).equals(MyApplication.utilityData.login.uid)) {
                ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.can_not_prsie_self));
            } else if (result == 0) {
                ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.prsie_fail));
                gameScore.scoreByMe = 0;
            } else if (result == 1) {
                ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.prsie_success));
                addPraiseScore();
                synopsisAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Updates the counts locally rather than refetching. Money rises by 5 and scoreByMe becomes 5.
     * score5 rises by 10 when the angel value is accepted as numeric and is above 1, by 3 when it
     * is 1, and by 1 otherwise. For example, angel "2" adds 10, while a logged-out user adds 1. A
     * NumberFormatException is only printed, after money has already been increased.
     */
    public void addPraiseScore() {
        try {
            MyApplication.utilityData.login.money += 5;
            if (gameScore != null) {
                gameScore.scoreByMe = 5;
                if (MyApplication.utilityData.login.isLogin) {
                    int angelIdInt = 0;
                    String strAngelId = MyApplication.utilityData.login.angel;
                    if (AngelIdValidator.isNumeric(strAngelId)) {
                        angelIdInt = Integer.valueOf(strAngelId);
                    }
                    if (angelIdInt > 1) {
                        gameScore.score5 += 10;
                    } else if (angelIdInt == 1) {
                        gameScore.score5 += 3;
                    } else {
                        gameScore.score5++;
                    }
                } else {
                    gameScore.score5++;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void onPraiseError(String msg) {

    }

    public void onFavoriteResult(int result) {
        // Only result 1 changes fvTimes, raising it on an add and lowering it on a removal. A
        // removal goes through AngelIdValidator.removeFavorite rather than FavGame directly.
        if (result == 1 && gameDetail != null) {
            if (isAddingFavorite) {
                gameDetail.fvTimes++;
                MyApplication.utilityData.login.FavGame.add(gameIndex);
                ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.firendly_fav_success));
            } else {
                gameDetail.fvTimes--;
                ToastUtil.showToast(getActivity(), ResourceUtil.getString(getActivity(), R.string.firendly_cancel_fav_success));
                AngelIdValidator.removeFavorite(gameIndex);
            }
            synopsisAdapter.notifyDataSetChanged();
        } else if (result == 6) {
            // 已经收藏过该游戏
            MyApplication.utilityData.login.FavGame.add(gameIndex);
            synopsisAdapter.notifyDataSetChanged();
        } else if (result == -2) {
            // 收藏自己的作品
            ToastUtil.showToast(getActivity(), ResourceUtil.getString(R.string.can_not_fav_self));
        }
        // Reached for every result value, so the dialog shown in onCollectClick is always closed.
        loadingDialog.dismissDialog();
    }

    public void onFavoriteError(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil.showToast(getActivity(), msg);
    }

    public void setPlayTime(SelfPlayTime bean) {
        // A null bean is ignored. A non-null one is shown and cached under this game's index.
        if (bean != null) {
            synopsisAdapter.setPlayTime(bean);
            bean.writeCache(gameIndex);
        }
    }

    public void setStudioList(List<StudioInfo> list) {
        // An empty list leaves the studio entry hidden and keeps any earlier studioList.
        if (list.size() != 0) {
            studioList = list;
            synopsisAdapter.setWorkRoomVisible(true);
        }
    }

    /**
     * Appends the record item as type 4, showing recordInfo, and chains the vote-section request.
     * onRecordError chains the same request, so voting still loads.
     */
    public void addRecordItem() {
        presenter.getVoteSection(gameIndex);
        GameSynopsisBean bean = new GameSynopsisBean();
        bean.setRecordInfo(recordInfo);
        bean.setType(4);
        synopsisAdapter.addItem(bean);
    }

    public void onRecordError() {
        presenter.getVoteSection(gameIndex);
    }

    public void requestBastMen() {
        // bastManPage is not advanced here; onBastManLoaded advances it only when a page arrives
        // with data.
        if (!isBastManLoading && !isBastManEnd) {
            if (presenter != null) {
                isBastManLoading = true;
                presenter.getBastMen("" + gameIndex, bastManPage);
            }
        }
    }

    /**
     * An empty page marks the end and hides the progress bar. Until onProgressBarReady has
     * supplied the vote adapter, a page becomes a new type-3 list item; after that, pages are
     * appended to the adapter. For example, loading pages 1 and 2 leaves bastManPage at 3.
     */
    public void onBastManLoaded(ArrayList<BastManInfo> result) {
        isBastManLoading = false;
        if (result.size() == 0) {
            isBastManEnd = true;
            voteProgressBar.setVisibility(View.GONE);
        } else {
            if (maleVoteAdapter != null) {
                maleVoteAdapter.appendList(result, bastManPage);
            } else {
                GameSynopsisBean bean = new GameSynopsisBean();
                bean.bastManList = result;
                bean.setType(3);
                synopsisAdapter.addItem(bean);
            }
            bastManPage++;
        }
    }

    /**
     * Clears the loading flag and leaves the end flag false, so a later requestBastMen asks for
     * the same page again.
     */
    public void onBastManError() {
        isBastManLoading = false;
        if (voteProgressBar != null) {
            voteProgressBar.setVisibility(View.GONE);
        }
        isBastManEnd = false;
    }

    public void loadComments() {
        if (presenter != null) {
            presenter.getWords("" + gameIndex);
        }
    }

    /**
     * Uses type 3 like the vote list, but this bean carries wordsList instead of bastManList.
     */
    public void setWords(ArrayList<WordsBean> result) {
        GameSynopsisBean bean = new GameSynopsisBean();
        bean.wordsList = result;
        bean.setType(3);
        synopsisAdapter.addItem(bean);
    }

    public void reloadBastMen() {
        requestBastMen();
    }

    public void requestVoteData() {
        if (presenter != null) {
            presenter.getVoteRule();
        }
    }

    /**
     * Shows the rule text in a dialog whose only button is the grey negative "sure" button.
     */
    public void showRule(RuleBean item) {
        new MaterialDialog.Builder(getContext())
                .title(ResourceUtil.getString(getContext(), R.string.confession_wall_rule))
                .content(item.card_rule)
                .negativeText(ResourceUtil.getString(getContext(), R.string.sure))
                .negativeColor(ResourceUtil.getColor(getContext(), R.color.grey_font_light_9FA1A5))
                .build()
                .show();
    }

    @Override
    public void onWordsClick(String uid, String userName) {
        openFriendlyActivity(uid, userName);
    }

    @Override
    public void onMessageViewReady(VerticalTextView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onVoteClick() {
        requestVoteData();
    }

    /**
     * The adapter calls this once the vote row's views exist. Storing them lets paging update that
     * row, and the first page request goes out from here.
     */
    @Override
    public void onProgressBarReady(ProgressBar progressBar, GameMaleVoteAdapter adapter, int i) {
        voteProgressBar = progressBar;
        maleVoteAdapter = adapter;
        voteIndex = i;
        requestBastMen();
    }

    /**
     * Opens the full vote screen at position i with the loaded list and the current page. Its
     * MALEVOTECODE result may bring back a longer list and a higher page.
     */
    @Override
    public void onBastManListUpdate(int i, ArrayList<BastManInfo> list, GameMaleVoteAdapter adapter) {
        if (maleVoteAdapter == null) {
            maleVoteAdapter = adapter;
        }
        Intent intent = new Intent(getContext(), MaleVoteActivity.class);
        intent.putParcelableArrayListExtra("role_list", list);
        intent.putExtra("position", i);
        intent.putExtra("gindex", "" + gameIndex);
        intent.putExtra("page", bastManPage);
        startActivityForResult(intent, MaleVoteConstant.MALEVOTECODE);
    }

    @Override
    public void onVoteSelected(final String a, GameMaleVoteAdapter adapter) {
        if (maleVoteAdapter == null) {
            maleVoteAdapter = adapter;
        }
        onLoadStart();
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer(this) {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    maleVoteAdapter.clearSelection();
                }

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    super.onPrepared(mediaPlayer);
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    maleVoteAdapter.clearSelection();
                    return false;
                }
            };
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                voicePlayer.setStopped(false);
                voicePlayer.play(a);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void onVoiceStop() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.setStopped(true);
        }
    }

    /**
     * On return, the MALEVOTEWEBCODE branch of onActivityResult reloads page 1 of the vote list.
     */
    @Override
    public void onVoteMessageClick(String message) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, message,
                ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        startActivityForResult(intent, MaleVoteConstant.MALEVOTEWEBCODE);
    }

    /**
     * Only option 3 marks the user as an assistant; any other value clears the flag.
     */
    public void setAssistant(int option) {
        MyApplication.utilityData.login.isAssistant = option == 3;
    }

    private void refreshGameInfo() {
        if (presenter != null) {
            presenter.refreshGameInfo(gameIndex);
        }
    }

    /**
     * Resets paging, stops playback and empties the vote adapter before rerunning initData. The
     * new detail load then clears the synopsis list through clearAfterLoad.
     */
    public void resetAndLoad() {
        bastManPage = 1;
        isBastManLoading = false;
        isBastManEnd = false;
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        if (maleVoteAdapter != null) {
            maleVoteAdapter.clearList();
            maleVoteAdapter.clearSelection();
        }
        initData();
    }

    /**
     * Both fields hold the same host, and the casts throw ClassCastException for a host that is
     * not of both types.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (GameDetailCallback) getActivity();
        detailActivity = (GameDetailActivity) getActivity();
    }


    /**
     * Restarts message scrolling, then compares the host intent's "gindex" with the current game.
     * For example, with gameIndex 10 an intent value of "12" clears the studio and related-game
     * state and reloads for 12, while "10" or a non-numeric value changes nothing. Any vote
     * selection is cleared each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (messageView != null) {
            messageView.startAutoScroll();
        }

        String gindexStr = getActivity().getIntent().getStringExtra("gindex");
        if (gindexStr != null) {
            if (AngelIdValidator.isNumeric(gindexStr)) {
                int gindexNew = Integer.parseInt(gindexStr);
                if (gameIndex != gindexNew) {
                    gameIndex = gindexNew;
                    if (synopsisAdapter != null) {
                        synopsisAdapter.setWorkRoomVisible(false);
                        synopsisAdapter.setRelatedGame(new RelatedGameBean());
                        relatedGame = new RelatedGameBean();
                    }
                    resetAndLoad();
                }
            }
        }
        if (maleVoteAdapter != null) {
            maleVoteAdapter.clearSelection();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Detaches the presenter so later replies do not reach this view, and frees the message
     * scroller and the voice player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (messageView != null) {
            messageView.release();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    /**
     * Every successful or failed detail load passes through here. It finishes a pending pull
     * refresh and empties the adapter so the chain can rebuild the list.
     */
    private void clearAfterLoad() {
        if (pendingRefresh) {
            callback.onRefresh();
            pendingRefresh = false;
        }

        synopsisAdapter.clearItems();
    }

    private void hideLoadView() {
        if (detailActivity != null) {
            if (detailActivity.loadview != null && detailActivity.loadview.getVisibility() == View.VISIBLE) {
                detailActivity.loadview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the badges only once the adapter and its item list exist.
     */
    public void refreshSynopsis() {
        if (synopsisAdapter != null) {
            if (synopsisAdapter.getItems() != null) {
                synopsisAdapter.refreshBadge();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dubbing screen result. With data, the chosen group is looked up in ModDownloadManager,
        // and an unknown group clears the selection. Without data, the current selection is kept
        // when the manager still has that group for this game, and cleared otherwise. The record
        // id is blanked in every case that continues.
        if (requestCode == 51) {
            String groupId = "";
            String groupName = "";
            String groupVersion = "";
            GroupData groupData = null;

            if (data != null) {
                Bundle bundle = data.getExtras();
                groupId = bundle.getString("groupId");
                groupData = ModDownloadManager.getInstance().getGroupData(groupId);
                groupName = bundle.getString("groupName");
                groupVersion = bundle.getString("groupVer");
            } else {
                if (ModDownloadManager.getInstance().containsGroup("" + gameIndex, recordInfo.getGroupId())) return;
            }

            if (groupData == null) {
                recordInfo.setId("");
                recordInfo.setGroupId("");
                recordInfo.setGroupName("");
                recordInfo.setGroupVer("");
            } else {
                recordInfo.setId("");
                recordInfo.setGroupId(groupId);
                recordInfo.setGroupName(groupName);
                recordInfo.setGroupVer(groupVersion);
            }
            applyGroupData();
            callback.onRecordSelected(recordInfo, groupData);
        } else if (requestCode == MaleVoteConstant.MALEVOTECODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int giftType = data.getIntExtra("gift_type", 0);
                int flowerCount = data.getIntExtra("flower_count", 0);
                ArrayList<BastManInfo> newList = data.getParcelableArrayListExtra("role_list");
                int page = data.getIntExtra("page", 1);
                if (page > bastManPage) {
                    bastManPage = page;
                }
                maleVoteAdapter.replaceList(newList);

                if (giftType == 2) {
                    // 刷新花的返回
                    if (synopsisAdapter.flower != null) {
                        int num = Integer.parseInt(synopsisAdapter.flower.flower);
                        synopsisAdapter.flower.flower = "" + (num + flowerCount);
                    }

                    SendFlowerByMeBean myFlowerInfo = synopsisAdapter.getSendFlower();
                    if(myFlowerInfo != null) {
                        myFlowerInfo.freshFlowerNum += flowerCount;
                        myFlowerInfo.sum = String.valueOf(Float.valueOf(myFlowerInfo.sum) + flowerCount * 1f);
                        myFlowerInfo.WriteCache();
                    }

                    if (synopsisAdapter.badgeHolder != null) {
                        synopsisAdapter.badgeHolder.updateFlowers(1, flowerCount);
                        synopsisAdapter.badgeHolder.adapter.notifyDataSetChanged();
                    }

                    synopsisAdapter.notifyDataSetChanged();
                }

                if (voicePlayer != null) {
                    voicePlayer.stop();
                }
                if (maleVoteAdapter != null) {
                    maleVoteAdapter.setSelectedPosition(-1);
                }
            }
        } else if (requestCode == MaleVoteConstant.MALEVOTEWEBCODE) {
            if (presenter != null) {
                bastManPage = 1;
                presenter.getBastMen("" + gameIndex, bastManPage);
            }
        }
    }

    /**
     * An empty group id zeroes the group size fields, clears seg_path and reports the detail with
     * refresh true. Any other id asks the presenter for that group's size. The adapter gets
     * recordInfo in both cases.
     */
    public void applyGroupData() {

        if (recordInfo != null) {

            if (recordInfo.getGroupId().equals("")) {
                gameDetail.highSizeGroup = 0L;
                gameDetail.qualityOphGroup = 0;
                gameDetail.lowSizeGroup = 0L;
                gameDetail.qualityOplGroup = 0;
                gameDetail.seg_path = "";
                groupIndex = -1;
                callback.onDetailLoaded(gameDetail, true);
            } else {
                presenter.getGroupSize(gameIndex, recordInfo.groupId);
            }
            synopsisAdapter.setRecordInfo(recordInfo);
        }
    }

    /**
     * Reports the click on a pool thread while the new detail screen starts at once. The report
     * string lists the related gindexes separated by commas: game 10 with related games 3 and 7
     * gives "4|10|3,7|1".
     */
    private void openGameDetail(final String gindex, final String gameName) {
        // 上传相关游戏链接点击
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (relatedGame != null && relatedGame.mList != null) {
                    String content = "";
                    for (int i = 0; i < relatedGame.mList.size(); i++) {
                        if (i == relatedGame.mList.size() - 1) {
                            content += relatedGame.mList.get(i).gindex;
                        } else {
                            content += relatedGame.mList.get(i).gindex + ",";
                        }
                    }
                    String showInfoType = "4|" + gameIndex + "|" + content + "|1";
                    GameResourceStatistics.newInstance().reportPush(showInfoType, "4", gindex);
                }
            }
        });
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gameName);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageView != null) {
            messageView.stopAutoScroll();
        }
        onVoiceStop();
    }

    /**
     * Only badges with receiveStatus -1 are converted and cached under this game's gindex, and
     * nothing is written when none qualify.
     */
    private void saveBadges(GameSynopsisBadge gameBadge) {
        List<PlayGameBadge> list = new ArrayList<>();
        for (int i = 0, length = gameBadge.badgeList.size(); i < length; i++) {
            GameBadgeList badge = gameBadge.badgeList.get(i);
            if (badge.receiveStatus == -1) {
                list.add(new PlayGameBadge(badge.id, badge.bName, badge.bigPic, badge.smallPic, "", badge.useReceiveDate, badge.description, 2, "", gameDetail.gameName, true, gameDetail.gindex));
            }
        }
        if (list.size() > 0) {
            new OwnGameBadge(list).writeCache(gameDetail.gindex);
        }
    }

    /**
     * Implemented by the host activity. The refresh flag of onDetailLoaded is false only for the
     * first report from setGameDetail and true for later size or group updates.
     */
    public interface GameDetailCallback {
        void onDetailLoaded(GameDetailBean detail, boolean refresh);

        void onRefresh();

        void showErrorMsg(String string);

        void onRecordSelected(RecordMessageInfo item, GroupData result);

        void onUpdateCheck(HashMap<Integer, JSONObject> map);
    }
}
