/*
 * Feeds a RecyclerView with ranking list rows followed by one loading footer. The item list is
 * filled through setData or addData. getItemCount reports one slot more than the list, so
 * getItemViewType can put the footer at the last position. onBindViewHolder fills a row from its
 * RankGameItem, choosing layout, icons and counts by rankType (fixed at construction) and sortType
 * (derived in the constructor, replaceable by setRankType), and fills the footer from the
 * noMoreData flag. Row clicks and favourite clicks go to the OnGameClickListener, and row clicks
 * are also reported through TrackingUtil.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.ImageView16b9;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankGameItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holders are reused across positions, so most steps in onBindViewHolder set both the shown and
 * the hidden state of a view instead of relying on what the layout inflated.
 */
public class CommonGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 显示数据的List
     */
    private List<RankGameItem> games;

    /**
     * Receives row clicks and favourite clicks; while it is null, clicks do nothing and no click
     * tracking is sent.
     */
    private OnGameClickListener listener;

    /**
     * The ordinals serve as the int view types: NORMAL_TYPE is 0 and PROGRESS_TYPE is 1, and both
     * getItemViewType and onCreateViewHolder go through ordinal().
     */
    public enum ViewType {
        NORMAL_TYPE, PROGRESS_TYPE
    }

    /**
     *  当前排行榜分类
     */
    private int rankType;
    /**
     * 当前排行榜数据规则 1=花榜，2=人气榜，6=分享榜，7=评论榜，8=点赞榜
     */
    private int sortType;
    /**
     * Stored by the constructor and replaced together with sortType by setRankType.
     */
    private String rankCategory;
    /**
     * Sent as "click_value" in click tracking; stays null until setCondition is called.
     */
    private String clickValue;

    /**
     * Read only when the footer is bound; it is false until setHasNoMore(true) is called.
     */
    private boolean noMoreData;

    /**
     * Pixel size shared by all three tag icons, computed once in the constructor by
     * computeTagSizes.
     */
    private int tagWidth;
    private int tagHeight;

    /**
     * Sets the default sortType from rankType; setRankType can override it later.
     */
    public CommonGamesAdapter(int rankType, String rankCategory) {
        this.rankType = rankType;
        this.rankCategory = rankCategory;
        games = new ArrayList<RankGameItem>();

        // Tag sizes depend only on the screen width, so they are worked out once here and reused
        // for every row.
        int[] wid_hei = computeTagSizes();
        tagWidth = wid_hei[0];
        tagHeight = wid_hei[1];

        // rankType 0 and 2 map to 1, 6 and 7 map to 2, 8 and 9 map to 8, and any other value,
        // including 1 and 5, maps to 1; for example rankType 7 gives sortType 2.
        switch (rankType){
            case 0:
                sortType = 1;
                break;
            case 2:
                sortType =1;
                break;  
            case 6:
            case 7:
                sortType = 2;
                break;
            case 8:
            case 9:
                sortType = 8;
                break;
            default:
                sortType = 1;
                break;
        }
    }


    /**
     * Appends to the current list and keeps earlier pages; a null argument changes nothing. The
     * RecyclerView is not notified here, so the caller must call a notify method afterwards.
     */
    public void addData(List<RankGameItem> newItems) {
        if(null != newItems){
            if (null == games) {
                games = new ArrayList<RankGameItem>();
            }
            games.addAll(newItems);
        }
    }

    /**
     * Replaces the contents rather than the list object, so a null argument leaves an empty list;
     * the caller must again notify the RecyclerView.
     */
    public void setData(List<RankGameItem> newItems) {
        if (null == this.games) {
            this.games = new ArrayList<RankGameItem>();
        } else {
            this.games.clear();
        }

        if(null != newItems){
            this.games.addAll(newItems);
        }
    }

    /**
     * Despite its name, this changes sortType and rankCategory only. rankType keeps its
     * constructor value, so layout choices keyed on rankType stay the same while the count icon
     * and text follow the new sortType from the next bind on.
     */
    public void setRankType(int sortType, String rankCategory) {
        this.sortType = sortType;
        this.rankCategory = rankCategory;
    }

    public void setCondition(String clickValue) {
        this.clickValue = clickValue;
    }

    /**
     * 创建新View，被 LayoutManager 所调用
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType is the ordinal that getItemViewType returned: NORMAL_TYPE inflates a row, and
        // any other value inflates the footer.
        if (viewType == ViewType.NORMAL_TYPE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.home_first_rank_list_totalstation_common_item, parent, false);
            vh = new CommonViewHolder(view);
        } else {//加载更多
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.recyclerview_loading_view, parent, false);
            vh = new LoadMoreViewHolder(view);
        }

        return vh;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommonViewHolder) {

            // Guards the games lookup against positions outside the adapter's range.
            if(position < 0 || position >= getItemCount()) return;

            final RankGameItem item = games.get(position);
            // Tag icons are worked out before the row is filled; this call can also clear
            // item.rankUp on the shared item itself.
            List<Integer> icons = buildTagIcons(item, rankType);
            Context context = holder.itemView.getContext();

            //设置排行图标
            if(position >= 0 &&  position < 3){
                // The first three positions show a medal image at 20x23 dp and hide the number
                // text.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResourceUtil.dpToPx(20F, context),ResourceUtil.dpToPx(23F, context));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((CommonViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);

            }
            if(position == 0){
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);

            }else if(position == 1){
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);

            }else if(position == 2){
                ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);

            }else {

                // From the fourth position on, the icon becomes a 20x20 dp background with rankTv
                // showing the number. Size and visibility are set again because the holder may
                // last have shown a medal.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResourceUtil.dpToPx(20F, context),ResourceUtil.dpToPx(20F, context));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((CommonViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);

                // rankType 5 shows the item's own rankNumber; other types show the one-based list
                // position.
                if (rankType == 5) {

                    // Numbers of three digits or more get text size 8, others size 12; for example
                    // rankNumber 100 gets 8 and 99 gets 12.
                    if( (item.rankNumber) >= 100){
                        ((CommonViewHolder) holder).rankTv.setTextSize(8);
                    }else {
                        ((CommonViewHolder) holder).rankTv.setTextSize(12);
                    }
                    ((CommonViewHolder) holder).rankTv.setText(String.valueOf(item.rankNumber));
                } else {

                    // For example, position 98 shows 99 at size 12, and position 99 shows 100 at
                    // size 8.
                    if( (position + 1) >= 100){
                        ((CommonViewHolder) holder).rankTv.setTextSize(8);
                    }else {
                        ((CommonViewHolder) holder).rankTv.setTextSize(12);
                    }
                    ((CommonViewHolder) holder).rankTv.setText(String.valueOf(position + 1));
                }
            }

            ImageLoad.getInstance().loadImage(context, 1, item.coverUrl, ((CommonViewHolder) holder).rankCommomIv,false);

            String tagLabel = item.getTagLabel();
            // An empty or null label hides the tag text, so a reused row does not keep the
            // previous game's label.
            if (TextUtils.isEmpty(tagLabel)) {
                ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.GONE);

            } else {
                ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankCommomTagTv.setText(tagLabel);
            }

            // All three tag icons share one params object with the computed size and a top margin
            // of a quarter of the height; at 53 px tall that margin is (int) 13.25, which is 13
            // px.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(tagWidth, tagHeight);
            linearLayoutParams.setMargins(0, (int)(tagHeight * 0.25F), 0, 0);
            ((CommonViewHolder) holder).rankTag1Iv.setLayoutParams(linearLayoutParams);
            ((CommonViewHolder) holder).rankTag2Iv.setLayoutParams(linearLayoutParams);
            ((CommonViewHolder) holder).rankTag3Iv.setLayoutParams(linearLayoutParams);

            //設置标签
            if (icons.isEmpty()) {

                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);
            } else if (icons.size() == 1) {

                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));
            } else if (icons.size() == 2) {

                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));
                ((CommonViewHolder) holder).rankTag2Iv.setImageResource(icons.get(1));
            } else if (icons.size() == 3) {

                ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.VISIBLE);

                ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));
                ((CommonViewHolder) holder).rankTag2Iv.setImageResource(icons.get(1));
                ((CommonViewHolder) holder).rankTag3Iv.setImageResource(icons.get(2));
            }

            ((CommonViewHolder) holder).rankProGamenameTv.setText(item.gameName);

            // Under the game name, the author line gets 2 dp above and 6 dp below for rankType 5,
            // and 4 dp above and 10 dp below otherwise.
            if (rankType == 5) {

                RelativeLayout.LayoutParams rankAuthorTvLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rankAuthorTvLayoutParams.setMargins(0, ResourceUtil.dpToPx(2F, context), 0, ResourceUtil.dpToPx(6F, context));
                rankAuthorTvLayoutParams.addRule(RelativeLayout.BELOW,R.id.rank_pro_gamename_tv);
                ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(rankAuthorTvLayoutParams);
            } else {

                RelativeLayout.LayoutParams rankAuthorTvLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rankAuthorTvLayoutParams.setMargins(0, ResourceUtil.dpToPx(4F, context), 0, ResourceUtil.dpToPx(10F, context));
                rankAuthorTvLayoutParams.addRule(RelativeLayout.BELOW,R.id.rank_pro_gamename_tv);
                ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(rankAuthorTvLayoutParams);
            }

            ((CommonViewHolder) holder).rankAuthorTv.setText(item.author);

            //设置收藏键
            Drawable collectDrawable;
            // The collect icon is tinted orange when the login's favourite list holds this gameId
            // and grey otherwise, so each bind shows the current favourite state.
            Drawable drawableNor = ResourceUtil.getDrawable(R.mipmap.ic_mine_collect);
            if (MyApplication.utilityData.login.isFavListContains(item.gameId)) {
                collectDrawable = ResourceUtil.tintDrawable(drawableNor, ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_orange_F66F0C)));
            } else {
                collectDrawable = ResourceUtil.tintDrawable(drawableNor, ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9)));
            }
            ((CommonViewHolder) holder).rankColSignIv.setImageDrawable(collectDrawable);

            //设置花榜
            if (rankType == 5) {

                // In the flower layout, the flower icon goes on rankWordProTv, and rankNoTv is
                // shown with the best position assembled from string resources around
                // rankPosition.
                Drawable drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_flower);
                drawableHot.setBounds(0, 0, ResourceUtil.dpToPx(12F, context), ResourceUtil.dpToPx(12F, context));
                ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableHot, null, null, null);

                ((CommonViewHolder) holder).rankNoTv.setVisibility(View.VISIBLE);

                ((CommonViewHolder) holder).rankNoTv.setText(ResourceUtil.getString(R.string.best_ranking) + " " +
                        ResourceUtil.getString(R.string.No_) + " " +
                        item.rankPosition + " " +
                        ResourceUtil.getString(R.string.ming));

                ((CommonViewHolder) holder).rankHotProTv.setText(ResourceUtil.getString(R.string.last_bang) + " " +
                        item.weeklyFlowers + " " +
                        ResourceUtil.getString(R.string.week));

                // The flower count is written only when flowerCount is non-null and made of digits
                // only, so formatCount receives a numeric string here.
                if (item.flowerCount != null && TextUtils.isDigitsOnly(item.flowerCount))
                    ((CommonViewHolder) holder).rankWordProTv.setText(" " + ResourceUtil.formatCount(item.flowerCount));

            } else {

                ((CommonViewHolder) holder).rankNoTv.setVisibility(View.GONE);

                // Any sortType outside 1, 2, 6, 7 and 8 leaves drawableHot null, and the count
                // label is then shown without an icon. For example, after setRankType(7, ...),
                // rows use the comment icon.
                Drawable drawableHot = null;
                if (sortType == 1 || sortType == 1) {//花榜
                    drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_flower);//热度
                } else if (sortType == 2) {//人气榜
                    drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_popular);//人气
                } else if (sortType == 6) {//分享
                    drawableHot = context.getResources().getDrawable(R.mipmap.share_count);
                } else if (sortType == 7) {//评论
                    drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_comment);
                } else if (sortType == 8) {//点赞
                    drawableHot = context.getResources().getDrawable(R.mipmap.rank_list_praise);
                }

                // setCompoundDrawables draws each drawable at its current bounds, so every icon
                // here is given explicit 12x12 dp bounds first.
                if (drawableHot != null)
                    drawableHot.setBounds(0, 0, ResourceUtil.dpToPx(12F, context), ResourceUtil.dpToPx(12F, context));

                // Rank types 1 and 2 give count text only for sortType 1, 2 and 6. Any other
                // sortType, or a missing count, leaves the text blank.
                ((CommonViewHolder) holder).rankHotProTv.setText("");
                // shareCount is appended to an empty string because formatCount is given a string
                // here, as it is for the other counts.
                if (rankType == 1) {

                    if (sortType == 1) {//热度(发热)
                        if (item.flowerCount != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + ResourceUtil.formatCount(item.flowerCount));

                    } else if (sortType == 2) {//人气
                        if (item.popularity != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.popularity);
                    }else if (sortType == 6) {
                        ((CommonViewHolder) holder).rankHotProTv.setText(" " +  ResourceUtil.formatCount(item.shareCount+""));
                    }
                } else if (rankType == 2) {

                    if (sortType == 1) {//热度(发热)
                        if (item.flowerCount != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + ResourceUtil.formatCount(item.flowerCount));

                    } else if (sortType == 2) {//人气
                        if (item.popularity != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.popularity);
                    }else if (sortType == 6) {
                        ((CommonViewHolder) holder).rankHotProTv.setText(" " + ResourceUtil.formatCount(item.shareCount+""));
                    }
                } else if (                        
                        rankType == 6 ||
                        rankType == 7 ||
                        rankType == 8 ||
                        rankType == 9 ) {

                    // For ranks 6 to 9, sortType 2 writes popularity, 7 writes the formatted
                    // commentCount and 8 writes the formatted praiseCount, each prefixed by a
                    // space through MessageFormat.
                    if (sortType == 2) {//人气//点击率
                        if (item.popularity != null) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", item.popularity));
                        }
                    } else if (sortType == 7) {//评论数
                        if (item.commentCount != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", ResourceUtil.formatCount(item.commentCount + "")));
                    } else if (sortType == 8) {//点赞
                        if (item.praiseCount != null)
                            ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", ResourceUtil.formatCount(item.praiseCount + "")));
                    }
                }
                ((CommonViewHolder) holder).rankHotProTv.setCompoundDrawables(drawableHot, null, null, null);

                // Every row outside rankType 5 shows the word count from formatWordCount next to
                // its own 12 dp word icon.
                Drawable drawableWord = context.getResources().getDrawable(R.mipmap.newhall_word);
                drawableWord.setBounds(0, 0, ResourceUtil.dpToPx(12F, context), ResourceUtil.dpToPx(12F, context));
                ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableWord, null, null, null);
                ((CommonViewHolder) holder).rankWordProTv.setText(" " + ResourceUtil.formatWordCount(item.wordCount));
            }

            ((CommonViewHolder) holder).rankColSignLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners are replaced on every bind and capture this bind's item, so a
                    // click reports the game shown when the row was last bound.
                    if (listener != null) {
                        listener.onFavoriteClick(item.gameName, item.gameId);
                    }
                }
            });

            ((CommonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tracking is sent only when a listener is set, and only after onGameClick
                    // returns.
                    if (listener != null) {

                        listener.onGameClick(item.gameName, item.gameId);


                        // The event carries the clicked gameId, the zero-based position captured
                        // at bind time, the fixed key "condition" and clickValue.
                        HashMap<String, String> baseMap = TrackingUtil.EventTracker.createEventMap();

                        baseMap.put("$element_content", item.gameId);

                        baseMap.put("$element_position", String.valueOf(position));

                        baseMap.put("click_key", "condition");

                        baseMap.put("click_value", clickValue);

                        TrackingUtil.EventTracker.trackClick(v, baseMap);
                    }
                }
            });
        } else if (holder instanceof LoadMoreViewHolder) {
            // The footer shows either the spinner with the loading text or, after
            // setHasNoMore(true), only the no-more text. Changing the flag does not rebind the
            // footer by itself.
            if (noMoreData) {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.no_more_load);
            } else {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.loading_text);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer: 20 games give 21 items, with the footer at
        // index 20. A null list reports 0 items, so there is no footer either.
        return null == games ? 0 : games.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only index games.size() is the footer; every earlier index is a game row.
        return position == games.size() ? ViewType.PROGRESS_TYPE.ordinal() : ViewType.NORMAL_TYPE.ordinal();
    }

    public boolean getHasNoMore() {
        return noMoreData;
    }

    public void setHasNoMore(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the game name and gameId for row clicks and for favourite-button clicks.
     */
    public interface OnGameClickListener {
        void onGameClick(String title, String gameId);
        void onFavoriteClick(String title, String gameId);
    }

    /**
     * The fields are package-private so the matching ViewBinder in this package can assign them
     * directly when ButterKnife.bind runs in the constructor.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(R.id.loading_text)
        TextView loadingText;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills all fourteen fields once; onBindViewHolder only
     * changes their content and layout.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_iv)
        ImageView rankIv;//名次图标
        @BindView(R.id.rank_tv)
        TextView rankTv;//名次数字
        @BindView(R.id.rank_commom_iv)
        ImageView16b9 rankCommomIv;
        @BindView(R.id.rank_commom_tag_tv)
        TextView rankCommomTagTv;
        @BindView(R.id.rank_tag_1_iv)
        ImageView rankTag1Iv;
        @BindView(R.id.rank_tag_2_iv)
        ImageView rankTag2Iv;//标签图标
        @BindView(R.id.rank_tag_3_iv)
        ImageView rankTag3Iv;//标签图标
        @BindView(R.id.rank_pro_gamename_tv)
        TextView rankProGamenameTv;//游戏名
        @BindView(R.id.rank_col_sign_ll)
        LinearLayout rankColSignLL;//点击图标父布局
        public @BindView(R.id.rank_col_sign_iv)
        ImageView rankColSignIv;
        @BindView(R.id.rank_author_tv)
        TextView rankAuthorTv;//作者
        @BindView(R.id.rank_hot_pro_tv)
        TextView rankHotProTv;//热度
        @BindView(R.id.rank_word_pro_tv)
        TextView rankWordProTv;// 字数
        @BindView(R.id.rank_no_tv)
        TextView rankNoTv;//最佳名次

        public CommonViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    private int[] computeTagSizes() {
        float percent = 0.360F;
        float reverSeWidthHeightRatio = 0.5625F;
        float normalWidthHeightRatio = 1.888F;
        double heightRate = 0.247;

        // The width is read from the application context, so the result does not depend on the
        // RecyclerView's own width.
        int screenWidth = ScreenUtil.getScreenWidth(MyApplication.appContext);

        // The inner cast truncates before the last factor. For a 1080 px screen: 1080 × 0.36 =
        // 388.8, × 0.5625 = 218.7, which truncates to 218; × 0.247 = 53.8, which truncates to 53.
        // The width is then 53 × 1.888 = 100.06, which truncates to 100, giving 100 x 53 px.
        int height = (int)((int)((screenWidth * percent) * reverSeWidthHeightRatio) * heightRate);
        int width = (int)(height * normalWidthHeightRatio);

        int[] wid_hei = new int[2];
        wid_hei[0] = width;
        wid_hei[1] = height;

        return wid_hei;
    }

    /**
     * Returns at most three drawable IDs in display order: finished first, then recommended or
     * classic, then new and rank-up. onBindViewHolder handles list sizes 0 to 3.
     */
    public List<Integer> buildTagIcons(RankGameItem item, int rankType) {
        // For any rankType other than 2, a finished item loses its rankUp flag on the item itself,
        // so it never gets the rank-up icon, now or on later binds.
        if (rankType != 2) {
            if (item.isFinished) {
                if (item.rankUp) {
                    item.rankUp = false;
                }
            }
        }

        int tagCount = 0;
        List<Integer> templist = new ArrayList<Integer>();
        // rankType 2 never shows the finished icon; for other types the finished icon counts
        // toward tagCount.
        if (!item.isFinished || rankType == 2) {
        } else {
            tagCount++;
            templist.add(R.mipmap.rank_fin);
        }

        // Recommended takes precedence over classic, so at most one of the two is added.
        if (item.isRecommended) {
            tagCount++;
            templist.add(R.mipmap.rank_rec);
        } else if (item.isClassic) {
            tagCount++;
            templist.add(R.mipmap.rank_clssic);
        }
        // rankType 2 adds new and rank-up independently; for example, a classic item that is new
        // and has risen gives classic, new, rank-up.
        if (rankType == 2) {
            if (item.isNew) {
                templist.add(R.mipmap.rank_new);
            }
            if (item.rankUp) {
                templist.add(R.mipmap.rank_up);
            }
        } else {
            // With two tags already (finished plus recommended or classic), only one more is
            // added, checking new before rank-up; a finished, recommended, new item gives three
            // icons.
            if (tagCount >= 2){
                if (item.isNew) {
                    templist.add(R.mipmap.rank_new);
                } else if (item.rankUp) {
                    templist.add(R.mipmap.rank_up);
                }
            } else {
                // With fewer than two tags, new and rank-up may both be added; for example, an
                // unfinished item that is new and has risen gives new, rank-up.
                if (item.isNew) {
                    templist.add(R.mipmap.rank_new);
                }
                if (item.rankUp) {
                    templist.add(R.mipmap.rank_up);
                }
            }
        }
        return templist;
    }
}
