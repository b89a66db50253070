/*
 * Feeds a RecyclerView with one card per game entry followed by a single footer row, so the count
 * is the list size plus one (zero for a null list). Card width, marks, free-gallery icons and the
 * click target are all read from mode flags at bind time, so the setters must run before binding,
 * and later changes show only after a rebind. When the list given to two of the constructors or to
 * setCompact is null or empty, three blank entries stand in, and every row, footer included, is
 * inflated from a spacer layout and only sized. A card click opens a web page, a link page or game
 * detail, and each click is then reported with a label chosen from the list type and mode.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.downgame.data.GameResourceStatistics;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FavSource;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑推荐页面适配器
 */

public class EditorFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * When true the footer shrinks to an invisible spacer strip; when false it is a square tile
     * showing loading or no-more.
     */
    public boolean compact =true  ;//紧凑模式
    private Context context;
    /**
     * Backing list; its size plus one is the item count, the extra slot being the footer. The
     * click handler also reads the whole list to build the reported id string.
     */
    public List<GameEntry> items ;
    public boolean showGameInfo;//是否显示游戏信息

    /**
     * Set only when an empty or null list was replaced by three blank entries; rows are then
     * spacers and no data is bound.
     */
    private boolean placeholderMode=false;//占位模式
    private boolean showChannelTag=false;//是否显示tag
    private boolean showFirstMargin=false;//是否显示左边margin
    private boolean monthlyMode=false;//本月福利页面
    /**
     * -1 keeps the plain finish badge driven by completeFlag; other values pick a scheme in
     * getMarkResource.
     */
    private int markType=-1;
    private int markSubType=-1;
    private boolean freeGallery=false;
    /**
     * Compared with FirstNiceChoiceAdapter.ChoiceType ordinals to pick the exposure report type
     * and the click label; -1, left by the boolean constructor, skips the exposure report.
     */
    private int listType=-1;//列表类型
    /**
     * Sent as the last field of the classic list's exposure report.
     */
    private int classicSort=1;//经典排序

    /**
     * Read only by reportItemClick to label classic and complete lists; setChoose writes it too.
     */
    public int sortMode=0;
    public String channelName="";//频道名称
    public int filterIndex;
    /**
     * Set when the list has no further page; the footer then says so instead of loading.
     */
    public boolean hasNoMore;
    private boolean lastPage;

    private FavSource favSource;

    /**
     * Null or empty input is swapped for three blank entries and placeholder mode, giving three
     * spacer cards plus a spacer footer (item count 4).
     */
    public EditorFavAdapter(List<GameEntry> items,int type) {
        if (items==null||items.size()==0){
            items=new ArrayList<>();
            items.add(new GameEntry());
            items.add(new GameEntry());
            items.add(new GameEntry());
            placeholderMode=true;
        }
        this.items = items;
        this.showGameInfo=true;
        this.listType=type;
    }

    /**
     * Unlike the other two constructors this keeps a null or empty list as it is: null gives zero
     * rows, empty gives only the footer.
     */
    public EditorFavAdapter(List<GameEntry> items, Context context, int listType) {
        this.items = items;
        this.context = context;
        this.listType=listType;
        this.showGameInfo=true;
    }

    /**
     * Leaves listType at -1, so clicks open game detail without the background exposure report.
     */
    public EditorFavAdapter(List<GameEntry> items, boolean showGameInfo) {
        if (items==null||items.size()==0){
            items=new ArrayList<>();
            items.add(new GameEntry());
            items.add(new GameEntry());
            items.add(new GameEntry());
            placeholderMode=true;
        }
        this.items = items;
        this.showGameInfo = showGameInfo;
    }



    /**
     * items type
     */
    public enum ItemViewType {
        /**
         * The ordinals are the view type ints: NORMAL_TYPE is 0 for cards, PROGRESS_TYPE is 1 for
         * the footer.
         */
        NORMAL_TYPE, PROGRESS_TYPE
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // In placeholder mode the view type is ignored and the footer slot also gets a GameHolder,
        // which onBindViewHolder relies on when it casts every holder.
        if (placeholderMode){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_nicechoice_game_space,parent,false);
            holder= new GameHolder(view);
        }else {
            if (viewType == ItemViewType.NORMAL_TYPE.ordinal()){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_nicechoice_game_item,parent,false);
                holder= new GameHolder(view);
            }else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_nicechoice_game_more_item,parent,false);
                holder= new ProgressHolder(view);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows only get their width; no text, image or click handler is set.
        if (placeholderMode){
            ((GameHolder)holder).applyLayoutParams(position);
        }
        else if(holder instanceof GameHolder ){

            // Set both ways because holders are recycled; setting only GONE would leave a reused
            // row hidden after the flag changes.
            if (!showGameInfo){
                ((GameHolder) holder).gameInfoRl.setVisibility(View.GONE);
            }else {
                ((GameHolder) holder).gameInfoRl.setVisibility(View.VISIBLE);
            }

            if (position >= 0 && position < getItemCount()){
                ((GameHolder)holder).applyLayoutParams(position);

                // Cards sit at positions 0 to items.size()-1; the last position is the footer,
                // handled by the ProgressHolder branch.
                final GameEntry gameEntry = items.get(position);

                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 1, gameEntry.imageUrl,
                        ((GameHolder) holder).gameIv, true);

                // With a mark scheme set, getMarkResource picks the badge and -1 hides it;
                // otherwise only a completeFlag of "1" shows the finish badge.
                if (markType!=-1){
                    int res=getMarkResource(gameEntry);
                    if (res!=-1){
                        ((GameHolder) holder).mIvIsFinish.setImageResource(res);
                        ((GameHolder) holder).mIvIsFinish.setVisibility(View.VISIBLE);
                    }else {
                        ((GameHolder) holder).mIvIsFinish.setVisibility(View.GONE);
                    }
                }else {
                    if (TextUtils.equals(gameEntry.completeFlag, "1")) {
                        ((GameHolder) holder).mIvIsFinish.setImageResource(R.mipmap.mark_finish);
                        ((GameHolder) holder).mIvIsFinish.setVisibility(View.VISIBLE);
                    } else {
                        ((GameHolder) holder).mIvIsFinish.setVisibility(View.GONE);
                    }
                }

                // Only the free gallery touches these four overlays: its cover gets the free-ad
                // overlay, and each entry shows the free icon or the ticket icon by isFree.
                // Outside it they keep whatever state the layout or an earlier bind left.
                if (freeGallery){
                    ((GameHolder) holder).mIvFreeAdGland.setVisibility(View.VISIBLE);
                    ((GameHolder) holder).mIvCoverGland.setVisibility(View.GONE);
                    if (gameEntry.isFree){
                        ((GameHolder) holder).mIvFreeIcon.setVisibility(View.VISIBLE);
                        ((GameHolder) holder).mIvTicketIcon.setVisibility(View.GONE);
                    }else {
                        ((GameHolder) holder).mIvFreeIcon.setVisibility(View.GONE);
                        ((GameHolder) holder).mIvTicketIcon.setVisibility(View.VISIBLE);

                    }
                }



                ((GameHolder) holder).gameNameTv.setText(gameEntry.name);
                ((GameHolder) holder).gameAuthorNameTv.setText(gameEntry.authorName);
                // Shrinks the left compound drawable to 12dp square before the word count is
                // shown; the leading space separates the number from the icon.
                setIconBounds(((GameHolder) holder).gameWordNumTv);
                ((GameHolder) holder).gameWordNumTv.setText(" "+gameEntry.wordNum);

                ((GameHolder) holder).gameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the row's own context, which the web branch casts to Activity to
                        // start it for a result.
                        Context context = holder.itemView.getContext();
                        // Branches are tried in order and only one runs: the monthly page opens
                        // the web page when its URL is set; the free gallery opens its source link
                        // with "#" plus the game id appended; anything else opens game detail for
                        // numeric ids.
                        if (monthlyMode && !TextUtils.isEmpty(MyApplication.utilityData.orangeUrl)){
                            Intent intent = new Intent(context, BaseWebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_bundle", new  TranBundleData(2, MyApplication.utilityData.orangeUrl, ResourceUtil.getString(R.string.try_ticket_name)));
                            intent.putExtras(bundle);
                            ((Activity ) context).startActivityForResult(intent, 39);
                        }else if (freeGallery&&null!=favSource){
                            // Example: a source link L and gid 57 navigate to L#57, with an empty
                            // second text argument.
                            Navigator.navigateForResult(context,
                                    favSource.title,
                                    "",
                                    favSource.link+"#"+gameEntry.gid,
                                    favSource.from,
                                    39);
                        }else {
                            if (TextUtils.isDigitsOnly(gameEntry.gid)){
                                // The exposure report is built and sent on the background
                                // executor, off the click's thread; lists with listType -1 send
                                // none.
                                if (listType!=-1)
                                    BackgroundExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            String idsStr="";
                                            int type=0,lt=1;
                                            // Maps list type to report type and ordering: editor
                                            // 2, editor-complete 5 and recommend 1, each with
                                            // ordering 1, and classic 3 with classicSort.
                                            if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_EDITOR_FAV.ordinal()){
                                                type=2;
                                                lt=1;
                                            }else if(listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_EDITOR_COMPLETE.ordinal()){
                                                type=5;
                                                lt=1;
                                            }else if(listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()){
                                                type=3;
                                                lt=classicSort;
                                            }else if(listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_RECOMMEND_GAME_LIST.ordinal()){
                                                type=1;
                                                lt=1;
                                            }

                                            // Any other list type leaves type at 0 and reports
                                            // nothing.
                                            if (type!=0){
                                                // Joins every entry's gid with commas and no
                                                // trailing comma: gids 11, 12 and 13 give
                                                // "11,12,13", and an editor list then reports
                                                // "2|0|11,12,13|1".
                                                for (int i = 0;i<items.size() ;i++ ){
                                                    if (i==items.size()-1){
                                                        idsStr+=items.get(i).gid;
                                                    }else {
                                                        idsStr += items.get(i).gid + ",";
                                                    }
                                                }
                                                String contentType = type + "|" + 0 + "|" + idsStr + "|"+lt;
                                                GameResourceStatistics.newInstance().reportPush(contentType, "4", gameEntry.gid);
                                            }
                                        }
                                    });

                                // Reached only for digit-only ids. An id of 0, an id that does not
                                // parse as an int, or a null name opens nothing, but the click is
                                // still reported below.
                                int idInt;
                                try {
                                    idInt = Integer.valueOf(gameEntry.gid);
                                } catch (NumberFormatException e) {
                                    idInt = 0;
                                }
                                String name = gameEntry.name;
                                if(idInt != 0 && name != null) {
                                    // The recommend list passes its own source label and also
                                    // records a game-click event; other lists use the plain home
                                    // label.
                                    if (listType== FirstNiceChoiceAdapter.ChoiceType.TYPE_RECOMMEND_GAME_LIST.ordinal()){
                                        Navigator.openGameDetail(context,
                                                name,
                                                String.valueOf(idInt),
                                                "首页-为你推荐");
                                        // A failure in event tracking is printed and swallowed,
                                        // after navigation has already been started.
                                        try {
                                            EventTracker.trackGameClick(name,String.valueOf(idInt));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }else {
                                        Navigator.openGameDetail(context,
                                                name,
                                                String.valueOf(idInt),
                                                "首页");
                                    }
                                }
                            }
                        }
                        // Runs after whichever branch ran, including when nothing was opened.
                        reportItemClick(v,gameEntry,position);
                    }
                });
            }
        }
        else if (holder instanceof ProgressHolder ){
            // The compact footer is an invisible strip, 28dp wide when the first-item margin is on
            // and 14dp otherwise, so it only adds trailing space.
            if (compact){
                LinearLayout.LayoutParams layoutParams=null;
                if (showFirstMargin){
                    layoutParams = new LinearLayout.LayoutParams(
                            DensityUtil2.dip2px(holder.itemView.getContext(), 28),
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                }else {
                    layoutParams = new LinearLayout.LayoutParams(
                            DensityUtil2.dip2px(holder.itemView.getContext(), 14),
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                }
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.INVISIBLE);
            }else {
                // The non-compact footer is a square. Example: a 1080px screen and a 42px cell
                // dimension give maxWidth 1080-84 = 996, then 996/2 = 498, 498/16 = 31 by integer
                // division, times 9 = 279px a side.
                float desiredWidth = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp) * 2;

                int maxWidth= (ScreenUtil.getScreenWidth(holder.itemView.getContext())) - (int)desiredWidth;
                int desiredHeight=maxWidth/2/16*9;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        desiredHeight,
                        desiredHeight);

                holder.itemView.setLayoutParams(layoutParams);

                if (showFirstMargin){
                    // With the first-item margin on, a list of two or fewer entries hides the
                    // footer but keeps its space.
                    if (items.size()<=2){
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }

                // Either flag switches the footer from spinner plus loading text to the no-more
                // text alone.
                boolean noMore = lastPage || hasNoMore;
                ((ProgressHolder) holder).footerPb.setVisibility(noMore ? View.GONE : View.VISIBLE);
                ((ProgressHolder) holder).footerTv.setText(noMore ? R.string.no_more_load : R.string.loading_text);
            }
        }
    }

    /**
     * Only the left drawable is kept; top, right and bottom are cleared.
     */
    private void setIconBounds(TextView tv) {
        Context context = tv.getContext();
        Drawable[] drawables = tv.getCompoundDrawables();
        if (null != drawables) {
            drawables[0].setBounds(0, 0, ResourceUtil.dpToPx(12f, context)
                    , ResourceUtil.dpToPx(12f, context));
            tv.setCompoundDrawables(drawables[0], null, null, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot one past the last entry is the footer: with 5 entries, position 5 is
        // PROGRESS_TYPE and positions 0 to 4 are cards.
        return position == items.size() ? ItemViewType.PROGRESS_TYPE.ordinal() : ItemViewType.NORMAL_TYPE.ordinal();
    }

    @Override
    public int getItemCount() {
       // One extra slot holds the footer; a null list gives no rows at all.
       return items==null?0:items.size()+1;
    }


    /**
     * Not static because applyLayoutParams reads the adapter's showChannelTag, freeGallery and
     * showFirstMargin.
     */
    class GameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.game_word_num_tv)
        TextView gameWordNumTv;
        @BindView(R.id.game_info_rl)
        LinearLayout gameInfoRl;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        @BindView(R.id.iv_free_ad_gland)
        ImageView mIvFreeAdGland;
        @BindView(R.id.iv_cover_gland)
        ImageView mIvCoverGland;
        @BindView(R.id.iv_ticket_icon)
        ImageView mIvTicketIcon;
        @BindView(R.id.iv_free_icon)
        ImageView mIvFreeIcon;
        private View rootView;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.rootView=itemView;
        }

        /**
         * Sizes a card from the screen width. The channel tag width is subtracted when the tag is
         * shown, then twice the 14dp cell dimension; the free gallery uses all that is left, other
         * lists half. Example: 1080px screen, 42px cell dimension, no tag: (1080-84)/2 = 498px
         * wide.
         */
        public void applyLayoutParams(int position){
            // Resets alpha to 1 on every bind, so a reused view is shown fully opaque.
            rootView.setAlpha(1);
            float desiredHeight = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp) * 2;
            float channelTagW=ResourceUtil.getDimension(R.dimen.channel_tag_width);

            int maxWidth= (ScreenUtil.getScreenWidth(rootView.getContext()));
            if (showChannelTag){
                maxWidth-=(int) channelTagW;
            }

            int screenWidth;
            if (freeGallery){
                screenWidth=maxWidth-(int)desiredHeight;
            }else {
                screenWidth=(maxWidth-(int)desiredHeight)/2;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    screenWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Only the first card gets the 20dp left margin; the cards after it get none.
            if (showFirstMargin&&position==0){
                params.setMargins(
                        DensityUtil2.dip2px(rootView.getContext(), 20),
                        0,
                        0,
                        0);
            }

            rootView.setLayoutParams(params);

        }
    }

    /**
     * Static because it reads no adapter state; holds the footer's spinner and text.
     */
    static class ProgressHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;
        @BindView(R.id.footer_tv)
        TextView footerTv;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setShowChannelTag(boolean showChannelTag) {
        this.showChannelTag = showChannelTag;
    }
    public void setMonthlyMode(boolean monthlyMode) {
        this.monthlyMode = monthlyMode;
    }

    public void setShowFirstMargin(boolean showFirstMargin) {
        this.showFirstMargin = showFirstMargin;
    }

    public void setFreeGallery(boolean freeGallery) {
        this.freeGallery = freeGallery;
    }

    public void setFavSource(FavSource favSource) {
        this.favSource = favSource;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    /**
     * A null or empty list switches to placeholder mode with three blank entries and forces
     * compact on, whatever value was passed.
     */
    public void setCompact(boolean compact) {
        if (items==null||items.size()==0){
            items=new ArrayList<>();
            items.add(new GameEntry());
            items.add(new GameEntry());
            items.add(new GameEntry());
            placeholderMode=true;

            compact=true;
        }
        this.compact = compact;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }


    public void setMarkSubType(int markSubType) {
        this.markSubType = markSubType;
    }

    /**
     * Returns a badge resource id, or -1 for no badge. markType 0, 2 and 3 need markSubType 1 or
     * 2, while markType 1 ignores the subtype; any other combination gives -1. Within a scheme the
     * first true flag wins, so under markType 1 an entry that is both new and updated gets
     * mark_new.
     */
    private int getMarkResource(GameEntry gameEntry){
        //mark_classic 经典
        //mark_new 新品
        //mark_update 更新
        //mark_recommend 推荐
        //mark_finish 完结

        int markRes=R.mipmap.mark_new;
        // Subtype 2 checks finish, then new, then update; subtype 1 puts recommend and classic
        // between finish and new.
        if (markType==0||markType==2){
            if (markSubType==2){
                if (gameEntry.isFinish){//finish
                    markRes=R.mipmap.mark_finish;
                }else if(gameEntry.isNew){//new
                    markRes=R.mipmap.mark_new;
                }else if(gameEntry.isUpdate){//update
                    markRes=R.mipmap.mark_update;
                }else {
                    markRes=-1;
                }
            }else if(markSubType==1){
                if(gameEntry.isFinish){
                    markRes=R.mipmap.mark_finish;
                }else if(gameEntry.isRecommend){
                    markRes=R.mipmap.mark_recommend;
                }else if(gameEntry.isClassic){
                    markRes=R.mipmap.mark_classic;
                }else if(gameEntry.isNew){
                    markRes=R.mipmap.mark_new;
                }else if (gameEntry.isUpdate){
                    markRes=R.mipmap.mark_update;
                }else {
                    markRes=-1;
                }
            }else {
                markRes=-1;
            }
        }else if (markType==1){
            if (gameEntry.isNew){
                markRes=R.mipmap.mark_new;
            }else if (gameEntry.isUpdate){
                markRes=R.mipmap.mark_update;
            }else {
                markRes=-1;
            }
        }else if (markType==3){
            // markType 3 never returns the finish badge; subtype 2 tries classic then new, subtype
            // 1 tries recommend, classic, then new.
            if (markSubType==2){
                if (gameEntry.isClassic){
                    markRes=R.mipmap.mark_classic;
                }else if(gameEntry.isNew){
                    markRes=R.mipmap.mark_new;
                }else {
                    markRes=-1;
                }
            }else if (markSubType==1){
                if (gameEntry.isRecommend){
                    markRes=R.mipmap.mark_recommend;
                }else if (gameEntry.isClassic){
                    markRes=R.mipmap.mark_classic;
                }else if (gameEntry.isNew){
                    markRes=R.mipmap.mark_new;
                }else {
                    markRes=-1;
                }
            }else {
                markRes=-1;
            }
        }else {
            markRes=-1;
        }
        return markRes;
    }

    /**
     * Works with hasNoMore: either one makes a non-compact footer show the no-more text.
     */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * The sort tab chosen for this list.
     */
    public void setChoose(int choose) {
        // Writes the same field as setSortMode, so whichever is called later wins.
        this.sortMode = choose;
    }

    /**
     * The feed row this list sits in.
     */
    public void setPosition(int position) {
        // Writes the same field as setFilterIndex, so whichever is called later wins.
        this.filterIndex = position;
    }

    /**
     * A channel list's sort type, which also picks its mark scheme.
     */
    public void setTypeId(int typeId) {
        // Writes the same field as setMarkType, so it also changes which badges getMarkResource
        // returns.
        this.markType = typeId;
    }

    public void setClassicSort(int classicSort) {
        this.classicSort = classicSort;
    }

    /**
     * Builds the click label from the first matching case: editor lists first, then free gallery,
     * monthly, classic and complete by sortMode, recommend, and channel; an unmatched list sends
     * an empty label. Editor lists are matched before the free-gallery and monthly flags, so those
     * flags never change their label.
     */
    private void reportItemClick(View view, GameEntry entry, int position){
        String probertStr="",val="";
        if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_EDITOR_FAV.ordinal()){
            probertStr="编辑推荐";//编辑推荐
        }else if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_EDITOR_COMPLETE.ordinal()){
            probertStr="编推完结";//编辑完结
        }else if (freeGallery){
            // In the free gallery an entry with an empty gid is reported as the ticket claim: val
            // is set and is sent as the content instead of the gid.
            if (entry.gid.isEmpty()){
                probertStr="限免作品";
                val="限免券领取";
            }else {
                probertStr="限免作品";
            }
        }else if (monthlyMode){
            probertStr="本月福利";
        }else if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_CLASSIC.ordinal()){
            if (sortMode==0){
                probertStr="经典-时间";//经典-时间
            }else if (sortMode==2){
                probertStr="经典-周人气";
            }else if (sortMode==3){
                probertStr="经典-随机";
            }else {
                probertStr="经典";//经典
            }
        }else if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_COMPLETE.ordinal()){
            if (sortMode==0){
                probertStr="新晋完结-时间";//新晋完结-时间
            }else if (sortMode==2){
                probertStr="新晋完结-周人气";
            }else if (sortMode==1){
                probertStr="新晋完结-鲜花";
            }else {
                probertStr="新晋完结";//新晋完结
            }
        }else if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_RECOMMEND_GAME_LIST.ordinal()){
            probertStr="为你推荐";//为你推荐
        }else if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_CHANNEL.ordinal()){
            // Channel labels combine channelName with a word for markType 0 to 3; any other
            // markType leaves the word empty, so the label ends in a dash.
            String typeStr="";
            if (markType==0){
                typeStr="鲜花";
            }else if (markType==1){
                typeStr="更新";
            }else if (markType==2){
                typeStr="随机";
            }else if (markType==3){
                typeStr="完结";
            }
            probertStr=MessageFormat.format("频道-{0}-{1}",channelName,typeStr);//频道
        }

        HashMap<String, String> paramsMap = EventTracker.createProperties();
        // The content is the gid unless val was set above.
        paramsMap.put("$element_content", val.isEmpty()?entry.gid :val);
        paramsMap.put("$element_position", String.valueOf(position));
        paramsMap.put("profile_name",probertStr);

        paramsMap.put("click_key","area");
        // Only channel lists add click_value, built from filterIndex and the subtype word:
        // filterIndex 3 with markSubType 2 gives "3-编推". MessageFormat groups large numbers, so
        // 1234 gives "1,234" in an English locale.
        if (listType==FirstNiceChoiceAdapter.ChoiceType.TYPE_CHANNEL.ordinal()){
            String clickValue="";
            if (markSubType==2){
                clickValue =  MessageFormat.format("{0}-编推", filterIndex);
            }else {
                clickValue =   MessageFormat.format("{0}-全部", filterIndex);
            }
            paramsMap.put("click_value",clickValue);
        }
        EventTracker.trackViewClick(view, paramsMap);
    }
}
