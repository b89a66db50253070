/*
 * Builds the scrolling game-introduction page as a RecyclerView adapter whose rows are chosen by
 * each GameSynopsisBean's type: basic info, flower unlocking, a badge wall, a lead-character vote,
 * a recording selector, and one trailing row for description, daily updates, links, end notes and
 * related games. Setters replace shared page data (flowers, score, play time, related games,
 * record info) and redraw every row. Binding order matters: the detail row stores gameDetail and
 * the flower row stores sendFlowerBean, and other rows and dialogs read them later. Clicks go to
 * an OnDetailActionListener or an OnMaleVoteListener, except badge receiving, which calls the
 * server on a background thread and returns through a Handler.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.CustomControl.BLinearToList;
import com.velnelia.opalyer.CustomControl.VerticalTextView;
import com.velnelia.opalyer.CustomControl.UrlClickSpan;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.velnelia.opalyer.util.FileUtil;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.flower.SendFlowerDialog;
import com.velnelia.opalyer.business.gamedetail.common.dialog.BadgeReceiveDialog;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameJournalBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameSynopsisBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedGameBean;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedListBean;
import com.velnelia.opalyer.business.mybadge.MyBadgeActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter shows one row per bean in gameList plus a single extra trailing row whenever the
 * list is not empty, so the item count is always either zero or the list size plus one.
 */
public class GameSynopsisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds at most one bean per type, because addItem drops any bean whose type is already
     * present; the first bean is expected to carry the game detail that several rows read through
     * index 0.
     */
    private List<GameSynopsisBean> gameList;
    private Context context;

    /**
     * View types 0 and 1 have named constants, while 2, 3 and 4 are written as literals in
     * onCreateViewHolder, and 5 is what getItemViewType returns for the trailing row.
     */
    private final int TYPE_DETAIL = 0;
    private final int TYPE_FLOWER = 1;

    private OnDetailActionListener listener;
    private OnMaleVoteListener voteListener;

    /**
     * Written by DetailHolder.bind and read by FlowerHolder, the send-flower dialogs and
     * startReceive, so it stays null until a detail row has been bound.
     */
    public GameDetailBean gameDetail; //游戏详情数据
    private GameScoreBean score; //游戏评分数据
    public GameFlowerBean flower; //游戏花数据
    private RelatedGameBean relatedGame; //相关游戏数据
    private SelfPlayTime playTime;
    /**
     * dailyUpdates keeps the collapsed subset (the first three entries), while dailyUpdatesShown
     * is the list actually handed to the daily-update adapter and is refilled in place when the
     * section expands or collapses.
     */
    private List<GameJournalBean> dailyUpdates, dailyUpdatesShown;

    /**
     * Read on each detail-row bind to show or hide the studio entry; changing it through
     * setWorkRoomVisible redraws all rows.
     */
    private boolean workRoomVisible;

    /**
     * Captured from the flower row's bean during binding; the detail row's send-flower button does
     * nothing until this is set, and getSendFlower exposes it to the caller.
     */
    private SendFlowerByMeBean sendFlowerBean;
    private String gameIndex = "";
    /**
     * Filled by RecordHolder.bind from the chosen record group and passed to every
     * SendFlowerDialog opened here; it keeps its previous value when the record info has no group
     * name.
     */
    private String recordGroupId = "";
    private RecordMessageInfo recordInfo;

    private boolean initialized;

    /**
     * Points to the most recently bound badge row so refreshBadge and the detail row's flower
     * callback can update the badge wall; it stays null until a badge row has been bound.
     */
    public GameBadgeVH badgeHolder;

    /**
     * 游戏简介内的点击事件
     */
    public interface OnDetailActionListener {
        /**
         * Invoked by the trailing row's look-more control.
         */
        void onLookMoreClick();

        void onAuthorClick(String uid, String uname);

        void onWorkRoomClick();

        void onPraiseClick();

        void onCollectClick();

        void onRecordTitleClick();

        /**
         * Called only when the related game's gindex passes TextUtils.isDigitsOnly.
         */
        void onRelatedGameClick(String gameId, String gameName);
    }

    /**
     * The list is kept by reference, not copied, so the caller's list and the adapter change
     * together; initFields runs last so the bind methods never meet null score, flower,
     * related-game or play-time objects before the setters run.
     */
    public GameSynopsisAdapter(List<GameSynopsisBean> list, Context context, String gameIndex, RecordMessageInfo recordInfo, OnMaleVoteListener voteListener) {
        gameList = list;
        this.context = context;
        this.voteListener = voteListener;
        this.gameIndex = gameIndex;
        this.recordInfo = recordInfo;
        workRoomVisible = false;
        initialized = false;
        initFields();
    }

    /**
     * Empty placeholders let the bind code read fields such as flower.flower or relatedGame.mList
     * without null checks on the holder objects themselves.
     */
    private void initFields() {
        dailyUpdates = new ArrayList<>();
        dailyUpdatesShown = new ArrayList<>();
        flower = new GameFlowerBean();
        score = new GameScoreBean();
        relatedGame = new RelatedGameBean();
        playTime = new SelfPlayTime();
    }

    /**
     * 增加游戏简介数据
     */
    public void addItem(GameSynopsisBean bean) {
        // Example: if the list already holds a bean of type 1, adding another type-1 bean is
        // ignored and no redraw happens.
        if (!containsType(bean)) {
            gameList.add(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空游戏简介数据
     */
    public void clearItems() {
        // Does not call notifyDataSetChanged, so the caller must refresh the view after clearing;
        // a null list is left untouched.
        if (gameList != null && !gameList.isEmpty()) {
            gameList.clear();
        }
    }

    /**
     * 获取列表游戏简介数据
     */
    public List<GameSynopsisBean> getItems() {
        return gameList;
    }

    /**
     * 设置花数据
     */
    public void setFlower(GameFlowerBean flower) {
        // Each setter replaces the whole object and redraws every row, because several holders
        // read these shared fields during binding.
        this.flower = flower;
        notifyDataSetChanged();
    }

    /**
     * 设置评分数据
     */
    public void setScore(GameScoreBean score) {
        this.score = score;
        notifyDataSetChanged();
    }

    public void setListener(OnDetailActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置用户在游戏中的游玩时间
     */
    public void setPlayTime(SelfPlayTime playTime) {
        this.playTime = playTime;
        notifyDataSetChanged();
    }

    /**
     * 设置相关游戏数据
     */
    public void setRelatedGame(RelatedGameBean relatedGame) {
        this.relatedGame = relatedGame;
        notifyDataSetChanged();
    }

    /**
     * 设置工作室是否可见
     */
    public void setWorkRoomVisible(boolean workRoomVisible) {
        this.workRoomVisible = workRoomVisible;
        notifyDataSetChanged();
    }

    /**
     * Returns null until a flower row (type 1) has been bound.
     */
    public SendFlowerByMeBean getSendFlower() {
        return sendFlowerBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // Each branch inflates a different row layout; any type outside 0 to 4, including the
        // trailing type 5, gets the other-content layout.
        if (viewType == TYPE_DETAIL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_game, parent, false);
            holder = new DetailHolder(view);
        } else if (viewType == TYPE_FLOWER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_flower_unlock, parent, false);
            holder = new FlowerHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_badge_new_display, parent, false);
            holder = new GameBadgeVH(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_male_vote, parent, false);
            holder = new MaleVoteVH(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_record_show, parent, false);
            holder = new RecordHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_other, parent, false);
            holder = new OtherHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class rather than by position; only DetailHolder, FlowerHolder,
        // RecordHolder, GameBadgeVH and MaleVoteVH receive the position, while OtherHolder always
        // reads the first bean.
        if (viewHolder instanceof DetailHolder) {
            DetailHolder holder = (DetailHolder) viewHolder;
            holder.bind(position);
        } else if (viewHolder instanceof FlowerHolder) {
            FlowerHolder holder = (FlowerHolder) viewHolder;
            holder.bind(position);
        } else if (viewHolder instanceof OtherHolder) {
            OtherHolder holder = (OtherHolder) viewHolder;
            holder.bind();
        } else if (viewHolder instanceof RecordHolder) {
            RecordHolder holder = (RecordHolder) viewHolder;
            holder.bind(position);
        } else if (viewHolder instanceof GameBadgeVH) {
            GameBadgeVH holder = (GameBadgeVH) viewHolder;
            // The reference is replaced on every bind, so it tracks whichever badge holder was
            // bound last.
            badgeHolder = holder;
            badgeHolder.bind(position);
        } else if (viewHolder instanceof MaleVoteVH) {
            MaleVoteVH holder = (MaleVoteVH) viewHolder;
            holder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three beans give four rows, positions 0 to 2 for the beans and position 3 for
        // the trailing row.
        return gameList.size() != 0 ? gameList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the beans map to type 5, which onCreateViewHolder sends to the else
        // branch and so to OtherHolder.
        return position < gameList.size() ? gameList.get(position).type : 5;
    }

    public void refreshBadge() {
        // Only redraws the inner badge list; the outer rows are left alone.
        if (badgeHolder != null && badgeHolder.adapter != null) {
            badgeHolder.adapter.notifyDataSetChanged();
        }
    }

    public void setRecordInfo(RecordMessageInfo recordInfo) {
        this.recordInfo = recordInfo;
        notifyDataSetChanged();
    }

    /**
     * 游戏简介页-游戏基本信息
     */
    class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.game_title)
        TextView mGameTitle;

        @BindView(R.id.game_author_name)
        TextView mGameAuthorName;

        @BindView(R.id.game_size)
        TextView mGameSize;

        @BindView(R.id.game_popular)
        TextView mGamePopular;

        @BindView(R.id.game_status)
        TextView mGameStatus;

        @BindView(R.id.game_word_sum)
        TextView mGameWordSum;

        @BindView(R.id.game_share)
        TextView mGameShare;

        @BindView(R.id.game_update)
        TextView mGameUpdate;

        @BindView(R.id.iv_collect)
        ImageView mIvCollect;

        @BindView(R.id.prise_layout)
        LinearLayout mPriseLayout;

        @BindView(R.id.collect_layout)
        LinearLayout mCollectLayout;

        @BindView(R.id.tv_collect)
        TextView mTvCollect;

        @BindView(R.id.iv_flowers)
        ImageView mIvFlowers;

        @BindView(R.id.send_flower_layout)
        RelativeLayout mSendFlowerLayout;

        @BindView(R.id.tv_flowers)
        TextView mTvFlower;

        @BindView(R.id.game_wilde_time)
        TextView mGameWildeTime;

        @BindView(R.id.iv_goods)
        ImageView mIvGoods;

        @BindView(R.id.tv_goods)
        TextView mTvGoods;

        @BindView(R.id.flowlayout)
        TagFlowLayout mFlowlayout;

        @BindView(R.id.label_linear)
        LinearLayout mLabelLinear;

        @BindView(R.id.detail_game_work_room)
        TextView detailGameWorkRoom;

        /**
         * Static description of this holder's onClick, built once per holder in the instance
         * initializer and reused to create a JoinPoint on every click.
         */
        private JoinPoint.StaticPart ajc$tjp_0 = null;

        {
            initJoinPoints();
        }

        private void initJoinPoints() {
            Factory factory = new Factory("GameSynopsisAdapter.java", DetailHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$DetailHolder", "android.view.View", "view", "", "void"), 452);
        }

        DetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mGameAuthorName.setOnClickListener(DetailHolder.this);
            mPriseLayout.setOnClickListener(DetailHolder.this);
            mCollectLayout.setOnClickListener(DetailHolder.this);
            mSendFlowerLayout.setOnClickListener(DetailHolder.this);
        }

        /**
         * 设置游戏基本信息
         */
        public void bind(int position) {
            // Guard for positions past the bean list; the trailing row never uses this holder, so
            // it normally holds.
            if (position < gameList.size()) {
                GameDetailBean detail = gameList.get(position).gameDatail;
                // Publishing the detail here is what lets the flower row, badge dialogs and badge
                // receiving find the current game, so the detail row must be bound before those
                // use it.
                gameDetail = detail;
                if (workRoomVisible) {
                    detailGameWorkRoom.setVisibility(View.VISIBLE);
                } else {
                    detailGameWorkRoom.setVisibility(View.GONE);
                }
                // The title is left unchanged when the game name is still null.
                if (detail.gameName != null)
                    AngelIdValidator.setGameTitle(mGameTitle, detail, MyApplication.appContext); //游戏名称

                // Before the author name arrives, a loading text follows the author prefix, so the
                // colored part below always has something to cover.
                String authorNameStr;
                if (detail.authorName == null) authorNameStr = ResourceUtil.getString(context, R.string.detail_author) + ResourceUtil.getString(context, R.string.detail_loading); //作者
                else
                    authorNameStr = ResourceUtil.getString(context, R.string.detail_author) + detail.authorName;

                try {
                    // Colors and underlines from index 3 to the end, leaving the first three
                    // characters plain; a string shorter than three characters makes setSpan
                    // throw, and the catch then leaves the previous text in place.
                    SpannableStringBuilder style = new SpannableStringBuilder(authorNameStr);
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 102, 0)), 3, authorNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置所需的colorSpan
                    style.setSpan(new UnderlineSpan(), 3, authorNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    DetailHolder.this.mGameAuthorName.setText(style);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Order of checks: unknown size (zero or below) shows a placeholder; otherwise the
                // group high-quality size wins when its flag is 1 and it is non-zero, then the
                // game's own high-quality size, and finally the plain size.
                if (detail.size <= 0) DetailHolder.this.mGameSize.setText(ResourceUtil.getString(context, R.string.game_size_about)); //大小
                else if (detail.qualityOphGroup == 1 && detail.highSizeGroup != 0) {
                    DetailHolder.this.mGameSize.setText(PriceFormatter.formatText(ResourceUtil.getString(R.string.detail_game_size), FileUtil.formatSize(detail.highSizeGroup)));
                } else if (detail.qualityOph.equals("1") && detail.highSize != 0) {
                    DetailHolder.this.mGameSize.setText(PriceFormatter.formatText(ResourceUtil.getString(R.string.detail_game_size), FileUtil.formatSize(detail.highSize)));
                } else
                    DetailHolder.this.mGameSize.setText(PriceFormatter.formatText(ResourceUtil.getString(R.string.detail_game_size), FileUtil.formatSize(detail.size)));

                mGamePopular.setText(PriceFormatter.formatLabel(ResourceUtil.getString(context, R.string.detail_enter), detail.entergame)); //人气

                if (detail.completeFlag == 1) //游戏状态
                    mGameStatus.setText(ResourceUtil.getString(context, R.string.detail_status_complete));
                else mGameStatus.setText(ResourceUtil.getString(context, R.string.detail_status_no_complete));

                mGameWordSum.setText(PriceFormatter.formatLabel(ResourceUtil.getString(context, R.string.detail_word_num), detail.wordNum)); //字数

                // Share count is built from prefix, formatted count and suffix rather than through
                // PriceFormatter like the neighbouring labels.
                mGameShare.setText(ResourceUtil.getString(context, R.string.detail_share) + ResourceUtil.formatTimes(detail.shareTimes) + ResourceUtil.getString(context, R.string.detail_ci));

                mGameUpdate.setText(PriceFormatter.formatText(ResourceUtil.getString(context, R.string.detail_update), detail.updateTime)); //更新时间

                // The collected icon is chosen only when the count is non-zero, by checking the
                // logged-in user's favourites for this gindex; with a zero count the text shows
                // zero and the icon keeps whatever it showed before.
                if (detail.fvTimes != 0){
                    mTvCollect.setText(PriceFormatter.formatCount(detail.fvTimes));
                    if(MyApplication.utilityData.login.FavGame.contains(detail.gindex)){
                        mIvCollect.setImageResource(R.mipmap.shoucangtrue);
                    }else mIvCollect.setImageResource(R.mipmap.shoucangfalse);
                } else mTvCollect.setText(ResourceUtil.getString(R.string.detail_zero)); //收藏

                // Flower data comes from the adapter's shared flower object, not from the bean at
                // this position, so setFlower changes what this row shows.
                if (flower.flower != null) {
                    mTvFlower.setText(flower.flower);
                } else {
                    mTvFlower.setText(ResourceUtil.getString(R.string.detail_zero));
                }

                // An empty string is passed when there is no wild-flower time, so AngelIdValidator
                // always gets a non-null value.
                if(!TextUtils.isEmpty(flower.wildFlower))
                    AngelIdValidator.setWildFlowerTime(mGameWildeTime, flower.wildFlower);
                else
                    AngelIdValidator.setWildFlowerTime(mGameWildeTime, "");

                // Score data comes from the shared score object; the filled icon is used only when
                // the user's own score equals 5.
                mTvGoods.setText(PriceFormatter.formatCount(score.score5));
                if (score.scoreByMe == 5) {
                    mIvGoods.setImageResource(R.mipmap.good_one);
                } else {
                    mIvGoods.setImageResource(R.mipmap.good_two);
                }

                // A fresh TagAdapter is built on each bind from the detail's classifies list; an
                // empty list hides the whole label row instead.
                if (detail.classifies.size() != 0) {
                    mFlowlayout.setAdapter(new TagAdapter<GameLabelBean>(detail.classifies) {

                        @Override
                        public View getView(FlowLayout parent, int position, GameLabelBean gameLabelBean) {
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_text_layout,
                                    mFlowlayout, false);
                            tv.setText(gameLabelBean.tname);
                            return tv;
                        }
                    });

                    // A tapped tag opens the channel page with that tag's id and name, looked up
                    // again by the tapped position in the same classifies list.
                    mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            Intent intent = new Intent(context, ChannelTypeActivity.class);
                            intent.putExtra("", detail.classifies.get(position).tid);
                            intent.putExtra("tName", detail.classifies.get(position).tname);
                            context.startActivity(intent);
                            return true;
                        }
                    });
                    mLabelLinear.setVisibility(View.VISIBLE);
                } else {
                    mLabelLinear.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 简介内容界面的点击事件
         */
        @Override
        @OnClick({R.id.detail_game_work_room, R.id.game_author_name, R.id.prise_layout,
                R.id.collect_layout, R.id.send_flower_layout})
        public void onClick(View view) {
            // The JoinPoint describing this click is created first and handed to the click aspect
            // in the finally blocks, so the aspect is told about the click even when the handler
            // throws.
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    try {
                        // With no listener set, every click here is ignored, including the
                        // send-flower button, which itself uses no listener.
                        if (listener != null) {
                            switch (view.getId()) {
                                case R.id.game_author_name:
                                    // Author data always comes from the first bean, not from the
                                    // bound position.
                                    String authorId = gameList.get(0).gameDatail.userId + "";
                                    String authorName = gameList.get(0).gameDatail.authorName;
                                    listener.onAuthorClick(authorId, authorName);
                                    break;
                                case R.id.prise_layout:
                                    listener.onPraiseClick();
                                    break;
                                case R.id.collect_layout:
                                    listener.onCollectClick();
                                    break;
                                case R.id.send_flower_layout:
                                    // The dialog opens only after a flower row has supplied
                                    // sendFlowerBean; it receives the current gameDetail, shared
                                    // flower object, game index and record group.
                                    if (sendFlowerBean != null) {
                                        SendFlowerDialog dialog = new SendFlowerDialog(context, gameDetail,
                                                flower, sendFlowerBean, gameIndex, recordGroupId);
                                        dialog.show();
                                        dialog.setOnFlowerSentListener(new SendFlowerDialog.OnFlowerSentListener() {
                                            @Override
                                            public void onFlowerSent(int totalNum) {
                                                // After a send, all rows redraw, and when a badge
                                                // wall exists every badge's flower count is raised
                                                // by totalNum through updateFlowers with type 1.
                                                notifyDataSetChanged();
                                                if (badgeHolder != null) {
                                                    if (badgeHolder.adapter != null) {
                                                        badgeHolder.updateFlowers(1, totalNum);
                                                        badgeHolder.adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case R.id.detail_game_work_room:
                                    listener.onWorkRoomClick();
                                    break;
                            }
                        }
                    } finally {
                        // Both aspect hooks run: the ButterKnife one first and the plain view one
                        // after it, each in its own finally.
                        ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns; writing throw here only lets the catch block end
                // without the compiler asking for a return.
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地原样抛出
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * 游戏简介页-送花信息
     */
    class FlowerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_unlock_status)
        TextView mTvUnlockStatus;

        @BindView(R.id.tv_unlock_flower)
        TextView mTvUnlockFlower;

        @BindView(R.id.tv_unlock_layout)
        LinearLayout mTvUnlockLayout;

        @BindView(R.id.tv_send_flower_myself)
        TextView mTvSendFlowerMyself;

        @BindView(R.id.a_game_zhekou_layout)
        LinearLayout zhekouLayout;

        @BindView(R.id.a_game_zhekou)
        TextView zhekou;

        @BindView(R.id.a_game_zhekou_time)
        TextView zhekouTime;

        @BindView(R.id.a_game_zhekou_tip)
        TextView zhekouTip;

        FlowerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            // Besides recording sendFlowerBean, nothing is drawn when the bean is null or its
            // wildFlowerNum is -1, leaving the views as inflated.
            if (position < gameList.size()) {
                SendFlowerByMeBean sendFlower = gameList.get(position).sendFlower;
                // Stored even when null, so a later detail-row click sees the current flower bean
                // and not an older one.
                sendFlowerBean = sendFlower;
                if (sendFlower != null && sendFlower.wildFlowerNum != -1) {

                    try {
                        // The discount block depends on the detail row having been bound first;
                        // without gameDetail, or when rebateEnable is false or any step throws,
                        // the block is hidden.
                        if(gameDetail != null){
                            if(gameDetail.rebateEnable){
                                zhekouLayout.setVisibility(View.VISIBLE);
                                zhekou.setText(gameDetail.rebateText);
                                zhekouTime.setText(gameDetail.rebateTime);
                                zhekouTip.setText(gameDetail.rebateCopy);
                            }else{
                                zhekouLayout.setVisibility(View.GONE);
                            }
                        }else{
                            zhekouLayout.setVisibility(View.GONE);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        zhekouLayout.setVisibility(View.GONE);
                    }

                    // sum is a numeric string that includes flowers from tanhuaFlowerNum;
                    // subtracting those gives the amount shown as goldText.
                    String sum = sendFlower.sum;
                    int wildFlowerNum = sendFlower.wildFlowerNum;
                    float heroSend = sendFlower.tanhuaFlowerNum * 1.0F;

                    float goldFLower = 0.0F;
                    try {
                        // An unparseable or null sum leaves goldFLower at 0, so the text later
                        // shows 0.
                        goldFLower = Float.parseFloat(sum) - heroSend;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String goldText;
                    // temp is the amount in hundredths; casting a float to int clamps at
                    // Integer.MAX_VALUE, so very large amounts lose precision here.
                    int temp = (int) (goldFLower * 100);
                    if (temp % 100 == 0) {
                        // Whole amounts of at least 1,000,000 hundredths are shortened with the
                        // detail_million suffix and one decimal digit. Example: goldFLower 15000
                        // gives temp 1,500,000, million 1, fen 500,000, tenMillion 5, so the text
                        // is 1, detail_point, 5, detail_million; goldFLower 250 gives temp 25000
                        // and text 250; goldFLower 2.5 gives temp 250, not whole, so the float
                        // text 2.5 is used.
                        if (temp >= 1000_000) {
                            int million = temp / 1000_000;
                            int fen = temp % 1000_000;
                            int tenMillion = fen / 100_000;
                            if (tenMillion != 0) {
                                goldText = million + ResourceUtil.getString(R.string.detail_point) + tenMillion + ResourceUtil.getString(R.string.detail_million);
                            } else {
                                goldText = million + ResourceUtil.getString(R.string.detail_million);
                            }
                        } else goldText = String.valueOf(temp / 100);
                    } else goldText = String.valueOf(goldFLower);

                    String flowerText;
                    // wildFlowerNum is already in hundredths, so the same shortening applies
                    // without multiplying. Example: 1,500,000 gives million 1 and fen 5; 25000
                    // gives 250; 250 is not whole and shows wf, which is 2.5.
                    float wf = (float) (wildFlowerNum / 100.0);
                    if (wildFlowerNum % 100 == 0) {
                        if (wildFlowerNum >= 1000_000) {
                            int million = wildFlowerNum / 1000_000;
                            int fen = wildFlowerNum % 1000_000 / 100_000;
                            if (fen != 0)
                                flowerText = million + ResourceUtil.getString(R.string.detail_point) + fen + ResourceUtil.getString(R.string.detail_million);
                            else flowerText = million + ResourceUtil.getString(R.string.detail_million);
                        } else flowerText = String.valueOf(wildFlowerNum / 100);
                    } else flowerText = String.valueOf(wf);

                    // Stays empty when play time, login data or detail are missing, or when any
                    // lookup throws.
                    String playTimeText = "";
                    try {
                        if (playTime != null && MyApplication.utilityData.login != null && gameDetail != null) {
                            // The play-time prefix is used only when a run time exists and the
                            // logged-in uid differs from the game's author id; otherwise the
                            // shorter detail_you prefix is used.
                            playTimeText = !TextUtils.isEmpty(playTime.runTime) && !MyApplication.utilityData.login.uid.equals(gameDetail.userId + "") ?
                                    ResourceUtil.getString(R.string.detail_you_play) + playTime.runTime + ResourceUtil.getString(R.string.detail_comma) :
                                    ResourceUtil.getString(R.string.detail_you);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Nothing below runs without gameDetail, so the unlock status and the summary
                    // sentence stay unset until the detail row has been bound.
                    if (gameDetail != null) {
                        // gameFlowerCon below zero hides the whole unlock area, zero hides the
                        // status and count texts, and a positive value shows how many flowers
                        // unlock a chapter.
                        if (gameDetail.gameFlowerCon < 0) {
                            mTvUnlockLayout.setVisibility(View.GONE);
                        } else if (gameDetail.gameFlowerCon == 0) {
                            mTvUnlockStatus.setText(ResourceUtil.getString(R.string.detail_flower_chapter_no));
                            mTvUnlockStatus.setVisibility(View.GONE);
                            mTvUnlockFlower.setVisibility(View.GONE);
                        } else {
                            mTvUnlockFlower.setVisibility(View.VISIBLE);
                            mTvUnlockStatus.setText(ResourceUtil.getString(R.string.detail_flower_chapter));
                            mTvUnlockFlower.setText(ResourceUtil.getString(R.string.detail_flower_unlock) + " " +
                                    gameDetail.gameFlowerCon + " " +
                                    ResourceUtil.getString(R.string.detail_one_flower));
                        }

                        // The summary joins the play-time prefix, gold amount and wild-flower
                        // amount, then adds either the no-limit ending or the limit ending with
                        // maxShareFlower, chosen by whether maxShareFlower is empty.
                        String fullText = playTimeText + ResourceUtil.getString(R.string.detail_send_flower) + " " + goldText + " "
                                + ResourceUtil.getString(R.string.detail_send_flower_left) + " " + flowerText + " ";
                        if (TextUtils.isEmpty(gameDetail.maxShareFlower))
                            fullText += ResourceUtil.getString(R.string.detail_send_flower_right_no_limit);
                        else fullText += ResourceUtil.getString(R.string.detail_send_flower_right_have_limit)
                                + " " + gameDetail.maxShareFlower + " " + ResourceUtil.getString(R.string.synopsis_max_share_flower);

                        mTvSendFlowerMyself.setText(fullText);
                    }
                }
            }
        }
    }

    /**
     * 游戏简介页-其余控件
     */
    class OtherHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.detail_content_expand)
        LinearLayout mDetailContentExpand;

        @BindViews({R.id.related_item_ll_1, R.id.related_item_ll_2, R.id.related_item_ll_3,
                R.id.related_item_ll_4, R.id.related_item_ll_5, R.id.related_item_ll_6,
                R.id.related_item_ll_7, R.id.related_item_ll_8})
        List<LinearLayout> mRelatedLayout;

        @BindView(R.id.related_full_layout)
        LinearLayout mRelateFullLayout;

        @BindView(R.id.friendlink_layout)
        LinearLayout mFriendlinkLayout;

        @BindView(R.id.tv_friendlink)
        TextView mTvFriendlink;

        @BindView(R.id.end_info_expand)
        LinearLayout mEndInfoExpand;

        @BindView(R.id.daily_update_layout)
        LinearLayout mDailyUpdateLayout;

        @BindView(R.id.endinfo_layout)
        LinearLayout mEndinfoLayout;

        @BindView(R.id.editor_layout)
        LinearLayout mEditorLayout;

        @BindView(R.id.tv_detail_content_expand)
        TextView mTvDetailContentExpand;

        @BindView(R.id.tv_endinfo_expand)
        TextView mTvEndinfoExpand;

        @BindView(R.id.tv_endinfo)
        TextView mTvEndinfo;

        @BindView(R.id.tv_daily_expand)
        TextView mTvDailyExpand;

        @BindView(R.id.view_detail_content_view)
        View mViewDetailContentView;

        @BindView(R.id.view_end_info)
        View mViewEndInfo;

        @BindView(R.id.iv_detail_content_expand)
        ImageView mIvDetailContentExpand;

        @BindView(R.id.iv_endinfo_expand)
        ImageView mIvEndinfoExpand;

        @BindView(R.id.iv_daily_expand)
        ImageView mIvDailyExpand;

        @BindView(R.id.look_more_layout)
        LinearLayout mLookMoreLayout;

        @BindView(R.id.view_look_more)
        View mViewLookMore;

        @BindView(R.id.tv_look_more)
        TextView mTvLookMore;

        @BindView(R.id.tv_detail_content)
        TextView mTvDetailContent;

        @BindView(R.id.tv_editor_word)
        TextView mTvEditorWord;

        @BindView(R.id.binear_list)
        BLinearToList mBinearList;

        @BindView(R.id.tv_daily_title)
        TextView mTvDailyTitle;

        @BindView(R.id.view_daily_grey)
        View mViewDailyGrey;

        @BindView(R.id.view_daily_white)
        View mViewDailyWhite;

        /**
         * Rebuilt on each bind around the shared dailyUpdatesShown list, which the expand and
         * collapse clicks refill in place.
         */
        private DailyUpdateAdapter dailyAdapter;
        /**
         * One wrapper per related-game slot, in the same order as mRelatedLayout, so index i in
         * both lists refers to the same slot.
         */
        List<RelatedItmes> relatedItems;

        /**
         * Two static parts, one for onClick and one for OnClick2, since both click methods report
         * to the aspect.
         */
        private JoinPoint.StaticPart ajc$tjp_0 = null;
        private JoinPoint.StaticPart ajc$tjp_1 = null;

        {
            initJoinPoints();
        }

        private void initJoinPoints() {
            Factory factory = new Factory("GameSynopsisAdapter.java", OtherHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$OtherHolder", "android.view.View", "view", "", "void"), 1167);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "OnClick2", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$OtherHolder", "android.view.View", "view", "", "void"), 1230);
        }

        OtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each wrapper hides its slot when created, so slots show only after a related game is
            // bound into them.
            relatedItems = new ArrayList<>();
            for (int i = 0; i < mRelatedLayout.size(); i++) {
                relatedItems.add(new RelatedItmes(mRelatedLayout.get(i)));
            }
        }

        public void bind() {
            // Reads only the first bean's detail; the trailing row has no bean of its own.
            if (gameList.size() > 0) {
                GameDetailBean gameDatail = gameList.get(0).gameDatail;
                if (gameDatail != null) {
                    // The editor note is shown only when the disclaimer text is non-empty.
                    if (TextUtils.isEmpty(gameDatail.disclaimer)) {
                        mEditorLayout.setVisibility(View.GONE); //编辑的话
                    } else {
                        mTvEditorWord.setText(gameDatail.disclaimer);
                        mEditorLayout.setVisibility(View.VISIBLE);
                    }

                    // upDataALL must be non-null here; an empty list hides the title, list,
                    // divider and expand control together.
                    if (gameDatail.upDataALL.size() == 0) {
                        mTvDailyTitle.setVisibility(View.GONE);
                        mBinearList.setVisibility(View.GONE);
                        mViewDailyGrey.setVisibility(View.GONE);
                        mDailyUpdateLayout.setVisibility(View.GONE);
                    } else {
                        mTvDailyTitle.setVisibility(View.VISIBLE);
                        mBinearList.setVisibility(View.VISIBLE);
                        mViewDailyGrey.setVisibility(View.VISIBLE);
                        // Up to three updates are shown in full with no expand control; more than
                        // three show only the first three with the expand control visible.
                        if (gameDatail.upDataALL.size() <= 3) {

                            dailyUpdatesShown.clear();
                            dailyUpdatesShown.addAll(gameDatail.upDataALL);
                            dailyAdapter = new DailyUpdateAdapter(context, dailyUpdatesShown);

                            mViewDailyWhite.setVisibility(View.VISIBLE);
                            mDailyUpdateLayout.setVisibility(View.GONE);
                            mBinearList.setAdapter(dailyAdapter, true);
                        } else {
                            // Clearing first keeps dailyUpdates at exactly three entries across
                            // repeated binds instead of growing each time.
                            if (dailyUpdates != null && !dailyUpdates.isEmpty()) {
                                dailyUpdates.clear();
                            }
                            for (int i = 0; i < 3; i++) {
                                dailyUpdates.add(gameDatail.upDataALL.get(i));
                            }

                            // The visible list starts as the collapsed three, which the collapse
                            // click later restores from dailyUpdates.
                            dailyUpdatesShown.clear();
                            dailyUpdatesShown.addAll(dailyUpdates);

                            mViewDailyWhite.setVisibility(View.GONE);
                            dailyAdapter = new DailyUpdateAdapter(context, dailyUpdatesShown);
                            mDailyUpdateLayout.setVisibility(View.VISIBLE);
                            mBinearList.setAdapter(dailyAdapter, false);
                        }
                    }

                    // The fold check runs only when a description exists, and only after the text
                    // is set, so the line count it reads belongs to the new text.
                    if (gameDatail.description != null) {//游戏内容
                        mTvDetailContent.setText(gameDatail.description);
                        adjustDetailContentExpand(gameDatail);
                    }

                    // An empty friend link hides its block; otherwise the HTML is rendered and its
                    // link spans are swapped for UrlClickSpan.
                    if (TextUtils.isEmpty(gameDatail.friendLink)) {
                        mFriendlinkLayout.setVisibility(View.GONE); //友情链接
                    } else {
                        // A transparent highlight color stops the pressed link from showing a
                        // colored background.
                        mTvFriendlink.setHighlightColor(ResourceUtil.getColor(android.R.color.transparent));
                        mTvFriendlink.setText(Html.fromHtml(gameDatail.friendLink));
                        mTvFriendlink.setMovementMethod(LinkMovementMethod.getInstance());
                        // getText is read back because only the displayed text may be Spannable
                        // after LinkMovementMethod is set; plain text is left as rendered.
                        CharSequence text = mTvFriendlink.getText();
                        if(text instanceof Spannable){
                            int end = text.length();
                            Spannable sp = (Spannable)mTvFriendlink.getText();
                            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            // clearSpans removes every span from the copy, so only the
                            // UrlClickSpan objects added below survive; other HTML styling is
                            // dropped.
                            style.clearSpans();
                            // Each new span keeps the exact start and end of the URLSpan it
                            // replaces.
                            for(URLSpan url : urls){
                                UrlClickSpan myURLSpan = new UrlClickSpan(url.getURL(), context);
                                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            mTvFriendlink.setText(style);
                        }
                        mFriendlinkLayout.setVisibility(View.VISIBLE);
                        mTvFriendlink.setVisibility(View.VISIBLE);
                    }

                    // An empty end note hides its block; otherwise the fold check is scheduled
                    // after the text is set.
                    if (TextUtils.isEmpty(gameDatail.endInfo)) {
                        mEndinfoLayout.setVisibility(View.GONE);
                    } else {
                        mEndinfoLayout.setVisibility(View.VISIBLE);
                        mTvEndinfo.setText(gameDatail.endInfo);
                        adjustEndInfoExpand();
                    }

                    // A null or empty related list hides the whole section.
                    if (relatedGame.mList == null || relatedGame.mList.size() == 0) {
                        mRelateFullLayout.setVisibility(View.GONE); //相关游戏
                    } else {
                        int size;
                        mRelateFullLayout.setVisibility(View.VISIBLE);
                        // More than eight related games in total reveal the look-more control; at
                        // most eight slots exist, so at most eight games are drawn.
                        if (relatedGame.count > 8) {
                            mViewLookMore.setVisibility(View.VISIBLE);
                            mLookMoreLayout.setVisibility(View.VISIBLE);
                        }
                        //相关游戏个数大于8时，最多显示8条
                        if (relatedGame.mList.size() >= 8)
                            size = 8;
                        else size = relatedGame.mList.size();

                        // Every slot is hidden first so slots left over from a longer previous
                        // list do not stay visible.
                        for (int i = 0; i < mRelatedLayout.size(); i++) {
                            relatedItems.get(i).layout.setVisibility(View.GONE);
                        }
                        // Example: five related games bind slots 0 to 4 and leave slots 5 to 7
                        // hidden.
                        for (int i = 0; i < size; i++) {
                            relatedItems.get(i).bind(relatedGame.mList.get(i));
                        }
                    }
                }
            }
        }

        private void adjustEndInfoExpand() {
            // Posted so the check runs after layout, since getLineCount only reflects the new text
            // once the TextView has been measured.
            mTvEndinfo.post(new Runnable() {
                @Override
                public void run() {
                    // More than ten lines fold to ten with an expand control, unless there are no
                    // related games, in which case the full text is shown with no control.
                    if (mTvEndinfo.getLineCount() > 10) {
                        if (relatedGame.mList == null || relatedGame.mList.size() == 0) {
                            mTvEndinfo.setMaxLines(Integer.MAX_VALUE);
                            mTvEndinfo.requestLayout();
                            mViewEndInfo.setVisibility(View.GONE);
                            mEndInfoExpand.setVisibility(View.GONE);
                        } else {
                            mViewEndInfo.setVisibility(View.VISIBLE);
                            mEndInfoExpand.setVisibility(View.VISIBLE);
                            mTvEndinfo.setMaxLines(10);
                            mTvEndinfo.requestLayout();
                        }
                    } else {
                        mViewEndInfo.setVisibility(View.GONE);
                        mEndInfoExpand.setVisibility(View.GONE);
                    }
                }
            });

        }

        private void adjustDetailContentExpand(final GameDetailBean detail) {
            // Also posted so the line count is taken after layout.
            mTvDetailContent.post(new Runnable() {
                @Override
                public void run() {
                    // Folding to ten lines happens only when something follows the description (a
                    // friend link, end note or related games); when nothing follows, the full text
                    // is shown.
                    if (mTvDetailContent.getLineCount() > 10) {
                        if (TextUtils.isEmpty(detail.friendLink)
                                && TextUtils.isEmpty(detail.endInfo)
                                && (relatedGame.mList == null || relatedGame.mList.size() == 0)) {
                            mTvDetailContent.setMaxLines(Integer.MAX_VALUE);
                            mTvDetailContent.requestLayout();
                            mViewDetailContentView.setVisibility(View.GONE);
                            mDetailContentExpand.setVisibility(View.GONE);
                        } else {
                            mTvDetailContent.setMaxLines(10);
                            mTvDetailContent.requestLayout();
                            mDetailContentExpand.setVisibility(View.VISIBLE);
                            mViewDetailContentView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mDetailContentExpand.setVisibility(View.GONE);
                        mViewDetailContentView.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * 游戏各个控件内的点击事件
         */
        @OnClick({R.id.detail_content_expand, R.id.end_info_expand, R.id.daily_update_layout, R.id.look_more_layout})
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    switch (view.getId()) {
                        case R.id.detail_content_expand:
                            // The current label text decides the state: if it equals the expand
                            // string the text opens to unlimited lines, otherwise it returns to
                            // ten lines.
                            if (mTvDetailContentExpand.getText().equals(ResourceUtil.getString(context, R.string.introduce_game_expand))) { //点击展开
                                mTvDetailContent.setMaxLines(Integer.MAX_VALUE);
                                mTvDetailContent.requestLayout();
                                mTvDetailContentExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_close_down));
                                mIvDetailContentExpand.setImageResource(R.mipmap.open_up);
                            } else {
                                mTvDetailContent.setMaxLines(10);
                                mTvDetailContent.requestLayout();
                                mTvDetailContentExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_expand));
                                mIvDetailContentExpand.setImageResource(R.mipmap.close_dwon);
                            }
                            break;
                        case R.id.end_info_expand:
                            // Same label-driven toggle as the description, applied to the end
                            // note.
                            if (mTvEndinfoExpand.getText().equals(ResourceUtil.getString(context, R.string.introduce_game_expand))) { //点击展开
                                mTvEndinfo.setMaxLines(Integer.MAX_VALUE);
                                mTvEndinfo.requestLayout();
                                mTvEndinfoExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_close_down));
                                mIvEndinfoExpand.setImageResource(R.mipmap.open_up);
                            } else {
                                mTvEndinfo.setMaxLines(10);
                                mTvEndinfo.requestLayout();
                                mTvEndinfoExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_expand));
                                mIvEndinfoExpand.setImageResource(R.mipmap.close_dwon);
                            }
                            break;
                        case R.id.daily_update_layout:
                            // Expanding refills the shared visible list with all updates from the
                            // first bean; collapsing restores the three kept in dailyUpdates. Both
                            // paths rely on dailyAdapter having been created by a bind with
                            // updates present.
                            if (mTvDailyExpand.getText().equals((ResourceUtil.getString(context, R.string.introduce_game_expand)))) { //游戏日常展开
                                dailyUpdatesShown.clear();
                                if (gameList != null && gameList.size() != 0)
                                    dailyUpdatesShown.addAll(gameList.get(0).gameDatail.upDataALL);
                                dailyAdapter.notifyDataSetChanged();
                                mBinearList.setAdapter(dailyAdapter, false);
                                mTvDailyExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_close_down));
                                mIvDailyExpand.setImageResource(R.mipmap.open_up);
                            } else {
                                dailyUpdatesShown.clear();
                                dailyUpdatesShown.addAll(dailyUpdates);
                                dailyAdapter.notifyDataSetChanged();
                                mBinearList.setAdapter(dailyAdapter, false);
                                mTvDailyExpand.setText(ResourceUtil.getString(context, R.string.introduce_game_expand));
                                mIvDailyExpand.setImageResource(R.mipmap.close_dwon);
                            }
                            break;
                        // This branch calls the listener without a null check, unlike the other
                        // click handlers here.
                        case R.id.look_more_layout:
                            listener.onLookMoreClick(); //查看更多按钮
                            break;
                        default:
                            break;
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * 游戏各个控件内的点击事件
         */
        @OnClick({R.id.related_item_ll_1, R.id.related_item_ll_2, R.id.related_item_ll_3,
                R.id.related_item_ll_4, R.id.related_item_ll_5, R.id.related_item_ll_6,
                R.id.related_item_ll_7, R.id.related_item_ll_8})
        void OnClick2(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);

                try {//相关游戏点击事件
                    // pos stays -1 when the clicked view matches none of the eight slot layouts.
                    int pos = -1;
                    for (int i = 0; i < mRelatedLayout.size(); i++) {
                        if (view.getId() == mRelatedLayout.get(i).getId()) {
                            pos = i;
                            break;
                        }
                    }
                    // The click is used only when the slot index has a game in the current list
                    // and that game's gindex passes TextUtils.isDigitsOnly.
                    if (pos >= 0 && pos < relatedGame.mList.size() &&
                            TextUtils.isDigitsOnly(relatedGame.mList.get(pos).gindex)) {
                        String gameId = relatedGame.mList.get(pos).gindex;
                        String gameName = relatedGame.mList.get(pos).gname;
                        if (listener != null) {
                            listener.onRelatedGameClick(gameId, gameName);
                        }
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地原样抛出
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Wraps one related-game slot layout and binds its inner views with ButterKnife against
         * that layout rather than the whole row.
         */
        class RelatedItmes {
            @BindView(R.id.iv_related_cover)
            ImageView mIvRelatedCover;

            @BindView(R.id.tv_relted_word)
            TextView mTvReltedWord;

            @BindView(R.id.tv_relted_flower)
            TextView mTvReltedFlower;

            @BindView(R.id.iv_related_game_sign)
            ImageView mIvRelatedSign;

            @BindView(R.id.tv_related_game_name)
            TextView mTvRelatedGameName;

            private LinearLayout layout;

            RelatedItmes(LinearLayout layout) {
                this.layout = layout;
                // The slot starts hidden, and only bind makes it visible.
                this.layout.setVisibility(View.GONE);
                ButterKnife.bind(this, layout);
            }

            public void bind(RelatedListBean bean) {
                layout.setVisibility(View.VISIBLE);
                // The cover is loaded into the slot's image view with ImageLoad's singleton.
                ImageLoad.getInstance().loadImage(context, 1, bean.realThumb, mIvRelatedCover, true);
                mTvReltedWord.setText(bean.releaseWordSum);
                mTvReltedFlower.setText(bean.flower);
                mTvRelatedGameName.setText(bean.gname);
                // A result of -1 means no mark, which hides the sign image.
                Integer signRes = resolveSignRes(bean);
                if (signRes != -1) {
                    mIvRelatedSign.setVisibility(View.VISIBLE);
                    mIvRelatedSign.setImageResource(signRes);
                } else {
                    mIvRelatedSign.setVisibility(View.GONE);
                }
            }

            /**
             * Checks in a fixed order, so a game that is both classic and finished shows only the
             * classic mark.
             */
            private Integer resolveSignRes(RelatedListBean bean) {
                Integer result;
                if (bean.ifClassic) {
                    result = R.drawable.mark_classic;
                } else if (bean.ifFine) {
                    result = R.drawable.mark_recommend;
                } else if (bean.ifComplate) {
                    result = R.drawable.mark_finish;
                } else {
                    result = -1;
                }

                return result;
            }
        }
    }

    /**
     * 游戏简介页-游戏勋章墙
     */
    public class GameBadgeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.game_badge_layout)
        LinearLayout mBadgeLayout;

        @BindView(R.id.recyclerview_game_badge)
        RecyclerView mRecyclerView;

        /**
         * Public so the adapter's flower callback and refreshBadge can reach the list and its
         * adapter; both are replaced on each bind.
         */
        public List<GameBadgeList> badges;
        public GameBadgeAdapter adapter;

        /**
         * Index of the badge last tapped; onReceiveSuccess and updateFlowers read it, so
         * updateFlowers needs a non-empty badge list.
         */
        private int selectedIndex;
        /**
         * Kept so cancelReceiver can close the receive dialog once the server answers or the user
         * switches to sending flowers.
         */
        private BadgeReceiveDialog badgeReceiver;
        private boolean receiving = false;

        /**
         * Created while the holder is built in onCreateViewHolder, so messages from the receive
         * thread are handled on that thread's looper; what 0 is a failure with a message string in
         * obj and what 1 is a success.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //失败
                    case 0:
                        cancelReceiver();
                        ToastUtil.show(context, (String) msg.obj);
                        break;
                    //成功
                    case 1:
                        onReceiveSuccess();
                        break;
                    default:
                        break;
                }
            }
        };

        GameBadgeVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 绑定游戏勋章墙
         */
        public void bind(int position) {
            // A new horizontal layout manager and a new GameBadgeAdapter are created on every
            // bind, so any earlier adapter reference becomes stale.
            badges = gameList.get(position).gameBadge.badgeList;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new GameBadgeAdapter(context, badges);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new GameBadgeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions outside the current badge list are ignored.
                    if (position >= 0 && position < badges.size()) {
                        selectedIndex = position;
                        final GameBadgeList badge = badges.get(position);

                        // A logged-out user gets a login prompt; a badge with receive status -1,
                        // which onReceiveSuccess also sets, opens the badge page; any other status
                        // opens the receive dialog.
                        if (!MyApplication.utilityData.login.isLogin) {
                            new LoginPrompt(context, 1, 291).show();
                        } else if (badge.getReceiveStatus() == -1) {
                            Intent intent = new Intent(context, MyBadgeActivity.class);
                            context.startActivity(intent);
                        } else {
                            badgeReceiver = new BadgeReceiveDialog(context, badge);
                            badgeReceiver.show();
                            badgeReceiver.setOnBadgeReceiveListener(new BadgeReceiveDialog.OnBadgeReceiveListener() {
                                @Override
                                public void onAction(int type) {
                                    // Action 1 tries to receive the badge; when the condition text
                                    // contains the store string it first asks for confirmation
                                    // with the user's current money, otherwise it calls the server
                                    // right away.
                                    if (type == 1) {
                                        if (!badge.getConditionDesc().contains(ResourceUtil.getString(context, R.string.tv_text_store))) {
                                            startReceive(badge);
                                        } else {
                                            showReceiveDialog(badge);
                                        }
                                    } else if (type == 0) {
                                        // Action 0 closes the receive dialog and opens the
                                        // send-flower dialog; after a send, every badge's flower
                                        // count rises by the number sent and all outer rows
                                        // redraw.
                                        cancelReceiver();
                                        SendFlowerDialog dialog = new SendFlowerDialog(context, gameDetail, flower, sendFlowerBean, gameIndex, recordGroupId);
                                        dialog.show();
                                        dialog.setOnFlowerSentListener(new SendFlowerDialog.OnFlowerSentListener() {
                                            @Override
                                            public void onFlowerSent(int totalNum) {
                                                updateFlowers(1, totalNum);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }

        /**
         * Builds a confirmation dialog from a custom layout showing the user's money and the
         * badge's cost and name; cancel only dismisses it, while confirm starts receiving.
         */
        private void showReceiveDialog(GameBadgeList badge) {
            final GameBadgeList bad = badge;
            // The MaterialDialog is built empty and the inflated view is added with addContentView
            // just before showing it.
            final MaterialDialog dialog = new MaterialDialog.Builder(context).build();
            View view = LayoutInflater.from(context).inflate(R.layout.game_detail_down_game_dialog, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_down_game_title);
            TextView msg = (TextView) view.findViewById(R.id.tv_down_game_have_score);
            tv.setText(ResourceUtil.getString(context, R.string.receive_badge));
            Button sure = (Button) view.findViewById(R.id.btn_down_game_sure);
            Button cancel = (Button) view.findViewById(R.id.btn_down_game_cancel);
            msg.setText(ResourceUtil.getString(context, R.string.down_game_current_score) +
                    MyApplication.utilityData.login.money
                    + "\n" + ResourceUtil.getString(context, R.string.yes_or_no_pay) +
                    badge.getConditionValue() + ResourceUtil.getString(context, R.string.pay_score_get_badge) +
                    badge.getbName() + ResourceUtil.getString(context, R.string.pay_score_down_right));

            cancel.setOnClickListener(new View.OnClickListener() {
                private JoinPoint.StaticPart ajc$tjp_0 = null;

                {
                    initJoinPoints();
                }

                private void initJoinPoints() {
                    Factory factory = new Factory("GameSynopsisAdapter.java", GameBadgeVH.class);
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$GameBadgeVH$2", "android.view.View", "", "", "void"), 777);
                }

                @Override
                public void onClick(View v) {
                    try {
                        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);

                        try {
                            // Dismiss is called only while the dialog is still showing.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                // 不声明受检异常地原样抛出
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                private JoinPoint.StaticPart ajc$tjp_0 = null;

                {
                    initJoinPoints();
                }

                private void initJoinPoints() {
                    Factory factory = new Factory("GameSynopsisAdapter.java", GameBadgeVH.class);
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$GameBadgeVH$3", "android.view.View", "", "", "void"), 785);
                }

                @Override
                public void onClick(View v) {
                    try {
                        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);

                        try {
                            // Confirm starts the server call; the confirmation dialog itself is
                            // not dismissed here.
                            startReceive(bad);
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                // 不声明受检异常地原样抛出
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });

            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
        }

        /**
         * Uses the stored gameDetail's gindex, so the detail row must have been bound; the daemon
         * thread does not keep the process alive if the app exits during the request.
         */
        private void startReceive(GameBadgeList badge) {
            //开启一个线程，去游戏服务器异步领取勋章
            Thread t = new Thread(new ReceiveBadgeTask(gameDetail.gindex, badge));
            t.setDaemon(true);
            t.start();
        }

        /**
         * Runs on the handler's thread after status 1. A money condition ("3") lowers the user's
         * money by the cost, a flower condition ("1") lowers every badge's flower count by the
         * cost; then the badge is marked -1 and the list redraws.
         */
        private void onReceiveSuccess() {
            cancelReceiver();
            ToastUtil.show(context, ResourceUtil.getString(R.string.my_badge_receive_success));
            GameBadgeList badge = badges.get(selectedIndex);
            if (badge.getbCondition().equals("3")) {
                MyApplication.utilityData.login.money -= badge.getConditionValue();
            } else if (badge.getbCondition().equals("1")) {
                updateFlowers(0, 0);
            }
            badge.setReceiveStatus(-1);
            adapter.notifyDataSetChanged();
        }

        /**
         * 花数量跟随勋章领取变化而变化
         */
        public void updateFlowers(int type, int num) {
            // type 0 subtracts the selected badge's condition value from every badge's flower
            // count; any other type adds num to each. Example: with three badges at 10 flowers,
            // updateFlowers(1, 5) leaves all three at 15.
            GameBadgeList badge = badges.get(selectedIndex);
            for (int i = 0; i < badges.size(); i++) {
                GameBadgeList temp = badges.get(i);
                if (type == 0) temp.flower -= badge.getConditionValue();
                else temp.flower += num;
            }
        }

        /**
         * Safe to call before any receive dialog exists, because of the null check.
         */
        private void cancelReceiver() {
            if (badgeReceiver != null) badgeReceiver.dismiss();
        }

        /**
         * Runs the blocking server call off the UI thread and reports the outcome only through the
         * handler.
         */
        class ReceiveBadgeTask implements Runnable {
            public int gameIndex;
            public GameBadgeList badge;

            ReceiveBadgeTask(int gameIndex, GameBadgeList badge) {
                this.gameIndex = gameIndex;
                this.badge = badge;
            }

            @Override
            public void run() {
                int status = receiveBadge(gameIndex, badge.getBid(), badge.getbLevel());
                //返回1成功
                Message msg = Message.obtain();
                // Status 1 maps to success and 0 to failure with the cannot-get message; a
                // negative status, which receiveBadge also returns on exceptions, maps to the
                // network-error message.
                if (status >= 0) {
                    if (status == 1) msg.what = 1;
                    else if (status == 0) { //失败
                        msg.what = 0;
                        msg.obj = ResourceUtil.getString(context, R.string.can_not_get_badge);
                    }
                } else {
                    //网络异常
                    msg.what = 0;
                    msg.obj = ResourceUtil.getString(context, R.string.network_abnormal);
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 游戏简介页-男主票选
     */
    class MaleVoteVH extends RecyclerView.ViewHolder {
        @BindView(R.id.detail_male_vote_rv)
        RecyclerView detailMaleVoteRv;

        @BindView(R.id.detail_male_vote_msg_tv)
        VerticalTextView detailMaleVoteMsgTv;

        @BindView(R.id.detail_male_vote_help_iv)
        ImageView detailMaleVoteHelpIv;

        /**
         * Created on the first bind only, so later binds keep the man list passed that first time;
         * the callbacks forward to voteListener with this adapter.
         */
        private GameMaleVoteAdapter maleVoteAdapter;
        /**
         * Reused across binds and cleared before refilling, so the scrolling text never keeps
         * messages from an earlier bind.
         */
        private ArrayList<String> messages;
        private JoinPoint.StaticPart ajc$tjp_0 = null;

        {
            initJoinPoints();
        }

        private void initJoinPoints() {
            Factory factory = new Factory("GameSynopsisAdapter.java", MaleVoteVH.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$MaleVoteVH", "", "", "", "void"), 1497);
        }

        public MaleVoteVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            messages = new ArrayList<>();
        }

        public void bind(final int position) {
            final ArrayList<BastManInfo> manInfoList = gameList.get(position).bastManList;
            final List<WordsBean> wordsList = gameList.get(position).wordsList;
            String msg;
            messages.clear();
            // Each message is the user name followed directly by the words, with nothing between
            // them.
            for (int i = 0; i < wordsList.size(); i++) {
                msg = wordsList.get(i).uname + "" + wordsList.get(i).words;
                messages.add(msg);
            }

            // Removing the item animator turns off RecyclerView's default add, remove and change
            // animations for the vote list.
            detailMaleVoteRv.setItemAnimator(null);

            if (maleVoteAdapter == null) {
                maleVoteAdapter = new GameMaleVoteAdapter(context, manInfoList, new GameMaleVoteAdapter.OnVoteActionListener() {
                    @Override
                    public void onPlayVoice(String URL) {
                        if (voteListener != null) {
                            voteListener.onVoteSelected(URL, maleVoteAdapter);
                        }
                    }

                    @Override
                    public void onStopVoice() {
                        if (voteListener != null) {
                            voteListener.onVoiceStop();
                        }
                    }

                    @Override
                    public void onLoadMore(ProgressBar bar) {
                        if (voteListener != null) {
                            // The captured position is the one from the first bind, since this
                            // callback object is created only once.
                            voteListener.onProgressBarReady(bar, maleVoteAdapter, position);
                        }
                    }

                    @Override
                    public void onVoteClick(int pageNum, ArrayList<BastManInfo> bastManList) {
                        if (voteListener != null) {
                            voteListener.onBastManListUpdate(pageNum, bastManList, maleVoteAdapter);
                        }
                    }

                    @Override
                    public void onSignClick(String gameId) {
                        if (voteListener != null) {
                            voteListener.onVoteMessageClick(gameId);
                        }
                    }
                });
                detailMaleVoteRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                detailMaleVoteRv.setAdapter(maleVoteAdapter);
            }
            detailMaleVoteMsgTv.setTextList(messages);
            // Any running scroll is stopped after the list is replaced and before scrolling is
            // started again.
            detailMaleVoteMsgTv.stopScroll();
            //消息停留时间
            detailMaleVoteMsgTv.setTextStillTime(4000);
            //切换动画时间
            detailMaleVoteMsgTv.setAnimTime(500, 100);
            //开始滚动
            detailMaleVoteMsgTv.startScroll();

            // Message taps are bounds-checked against wordsList captured by this bind and report
            // that entry's uid and user name.
            detailMaleVoteMsgTv.setOnItemClickListener(new VerticalTextView.OnTextItemClickListener() {
                @Override
                public void onTextItemClick(int position) {
                    // 点击消息
                    if (position >= 0 && position < wordsList.size()) {
                        if (voteListener != null) {
                            voteListener.onWordsClick(wordsList.get(position).uid, wordsList.get(position).uname);
                        }
                    }
                }
            });
            // Hands the message view to the listener after scrolling has started.
            if (voteListener != null) {
                voteListener.onMessageViewReady(detailMaleVoteMsgTv);
            }
        }

        /**
         * Tapping the help icon is forwarded as onVoteClick, wrapped in the same aspect
         * notification as the other click handlers.
         */
        @OnClick(R.id.detail_male_vote_help_iv)
        public void onClick() {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
                try {
                    if (voteListener != null) {
                        voteListener.onVoteClick();
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地原样抛出
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * 游戏简介页-配音记录
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        /**
         * Remembers the last bound position; the click handler does not read it.
         */
        int position;

        @BindView(R.id.a_detail_record_title_choose)
        TextView txtRecordTitleCHoose;

        private JoinPoint.StaticPart ajc$tjp_0 = null;

        {
            initJoinPoints();
        }

        private void initJoinPoints() {
            Factory factory = new Factory("GameSynopsisAdapter.java", RecordHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.gamedetail.detail.adapter.GameSynopsisAdapter$RecordHolder", "android.view.View", "view", "", "void"), 1394);
        }

        public RecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            this.position = position;
            String str;
            // The title always starts with the record-list prefix and ends with either the chosen
            // group name or the no-choice text.
            if (position < gameList.size()) {
                if (recordInfo != null) {
                    if (!TextUtils.isEmpty(recordInfo.groupName)) {
                        str = ResourceUtil.getString(context, R.string.record_list_title) + "" + recordInfo.getGroupName();
                        txtRecordTitleCHoose.setText(str);
                        // The group id is stored only when a group name exists, so a row without a
                        // name keeps any earlier id.
                        recordGroupId = recordInfo.getGroupId();
                    } else {
                        str = ResourceUtil.getString(context, R.string.record_list_title) + "" +
                                ResourceUtil.getString(context, R.string.dub_nochoose_detail);
                        txtRecordTitleCHoose.setText(str);
                    }
                } else {
                    str = ResourceUtil.getString(context, R.string.record_list_title) + "" +
                            ResourceUtil.getString(context, R.string.dub_nochoose_detail);
                    txtRecordTitleCHoose.setText(str);
                }
            }
        }

        @OnClick({R.id.a_detail_record_title_choose})
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Clicks are ignored when no detail listener has been set.
                    if (listener != null) {
                        switch (view.getId()) {
                            case R.id.a_detail_record_title_choose:
                                listener.onRecordTitleClick();
                                break;
                            default:
                                break;
                        }
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地原样抛出
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * 拉取服务器接口给游戏勋章发奖
     */
    private int receiveBadge(int gameIndex, String bId, String gadeNum) {
        // Returns the server status when it is zero or above and -1 for a negative status or any
        // exception; it performs a synchronous GET, so it is called only from ReceiveBadgeTask's
        // background thread.
        int result = -1;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "receive_game_badge");
            map.put("gindex", gameIndex + "");
            map.put("", bId);
            map.put("b_level", gadeNum);
            // The request carries the logged-in user's token, so login data must be present when a
            // badge is received.
            map.put("token", MyApplication.utilityData.login.token);

            DResult dResult = new DefaultHttp().createGet().url(MyApplication.webConfig.apiBaseNew).setParam(map).getResultSyn();
            if (dResult.getStatus() >= 0) {
                result = dResult.getStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Linear scan comparing only the type field; bean contents are not compared, so a bean with
     * the same type but new data is still treated as already present.
     */
    private boolean containsType(GameSynopsisBean bean) {
        boolean result = false;
        for (int i = 0; i < gameList.size(); i++) {
            if (bean.type == gameList.get(i).type) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 男主票选的回调接口
     */
    public interface OnMaleVoteListener {
        /**
         * Raised when the vote row's help icon is tapped; the other callbacks are forwarded from
         * the vote adapter and the scrolling message view.
         */
        void onVoteClick();

        void onBastManListUpdate(int pageNum, ArrayList<BastManInfo> bastManList, GameMaleVoteAdapter adapter);

        void onProgressBarReady(ProgressBar bar, GameMaleVoteAdapter adapter, int position);

        void onMessageViewReady(VerticalTextView messageTv);

        void onVoteSelected(String gameId, GameMaleVoteAdapter adapter);

        void onWordsClick(String uid, String uName);

        void onVoteMessageClick(String gameId);

        void onVoiceStop();
    }
}
