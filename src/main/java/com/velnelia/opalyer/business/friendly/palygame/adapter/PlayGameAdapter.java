/*
 * Feeds a RecyclerView a list of games framed by a header row and a loading footer, using layout
 * resource ids as view types. getItemViewType maps position 0 to the header, the position after
 * the last game to the footer and the rest to game rows; onCreateViewHolder inflates the matching
 * layout and onBindViewHolder shifts game positions down by one. The games list, the optional
 * total run time and the listener are adapter state read by the three inner holders. Header sort
 * taps, row taps and the footer's views all go to an ActionListener.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBean;
import com.velnelia.opalyer.business.friendly.palygame.data.TotalRunTimeBean;

import java.util.List;

public class PlayGameAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference: addGames and clearGames mutate this same list, and getItemViewType relies
     * on its size to place the footer.
     */
    private List<PlayGameBean> games;
    /**
     * Used to inflate every row, load cover images and build each badge list's layout manager.
     */
    private Context context;
    /**
     * Dereferenced without a null check when the footer binds and on header and row taps, so it
     * has to be set before the list is shown.
     */
    private ActionListener actionListener;
    /**
     * Null until setTotalRunTime is called; until then the header leaves its run time text as it
     * is.
     */
    private TotalRunTimeBean totalRunTime;

    public PlayGameAdapter(List<PlayGameBean> games, Context context) {
        this.games = games;
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }



    public void addGames(List<PlayGameBean> games){
        this.games.addAll(games);
        // The whole list is refreshed, so the footer rebinds too and hands its views to the
        // listener again.
        notifyDataSetChanged();
    }

    public void setTotalRunTime(TotalRunTimeBean totalRunTime) {
        this.totalRunTime = totalRunTime;
        // The header always sits at adapter position 0, so only that row is rebound to show the
        // new total.
        notifyItemChanged(0);
    }

    public void clearGames(){
        // Nothing is notified when the list is already empty; after clearing, the adapter shows
        // only the header and the footer.
        if(games!=null&&!games.isEmpty()){
            games.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType==R.layout.friendly_play_game_headview) {
            View view = LayoutInflater.from(context).inflate(R.layout.friendly_play_game_headview, parent, false);
            viewHolder = new HeadViewHolder(view);
        }else if(viewType==R.layout.item_friendly_paly_game){
            View view = LayoutInflater.from(context).inflate(R.layout.item_friendly_paly_game, parent, false);
            viewHolder = new PlayGameVH(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_loading_view, parent, false);
            viewHolder = new LoadingVH(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PlayGameVH){
            // position 0 is the header, so games start at 1
            ((PlayGameVH) holder).bindData(position-1);
        }else if(holder instanceof LoadingVH){
            ((LoadingVH)holder).showLoading();
        }else {
            ((HeadViewHolder)holder).bindHeader();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header and one for the footer: with 3 games the count is 5, and
        // with no games it is 2.
        return games.size()!=0?games.size()+2:2;
    }


    // Header first, then the games, then the loading footer; the layout id serves as view type
    @Override
    public int getItemViewType(int position) {
        // Example with 3 games: position 0 gives the header, position 4 equals games.size()+1 and
        // gives the footer, and positions 1 to 3 are game rows.
        return position==0?(R.layout.friendly_play_game_headview):
                (position==games.size()+1?R.layout.recyclerview_loading_view:R.layout.item_friendly_paly_game);
    }
    /**
     * Holder for one game row; bindData sets every view it touches in both branches, since a
     * recycled holder still carries the previous game's state.
     */
    class PlayGameVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_play_game_cover)
        ImageView mIvPlayGameCover;
        @BindView(R.id.iv_play_game_sign)
        ImageView mIvPlayGameSign;
        @BindView(R.id.tv_game_play_title)
        TextView mTvGamePlayTitle;
        @BindView(R.id.iv_game_play_collect)
        ImageView mIvGamePlayCollect;
        @BindView(R.id.tv_play_game_time)
        TextView mTvPlayGameTime;
        @BindView(R.id.tv_play_game_flower)
        TextView mTvPlayGameFlower;
        @BindView(R.id.tv_play_game_share)
        TextView mTvPlayGameShare;
        @BindView(R.id.play_game_share_layout)
        LinearLayout mPlayGameShareLayout;
        @BindView(R.id.tv_play_game_comment)
        TextView mTvPlayGameComment;
        @BindView(R.id.paly_game_comment_layout)
        LinearLayout mPalyGameCommentLayout;
        @BindView(R.id.view_space_badge)
        View mViewSpaceLine;
        @BindView(R.id.friendly_play_game_recyclerview)
        RecyclerView mBadgeRecyclerview;
        private PlayGameBadgeAdapter badgeAdapter;

        @BindView(R.id.friendly_badge_layout)
        LinearLayout mBadgeLayout;

        PlayGameVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position){
            // The index has already been shifted for the header, so it points straight into games.
            final PlayGameBean bean = games.get(position);
            ImageLoad.getInstance().loadImage(context, 1,bean.realThumb,mIvPlayGameCover,true);
            // Only the value "1" shows the recommend mark; any other value hides it.
            if(bean.isEditorLove.equals("1")) {
                mIvPlayGameSign.setImageResource(R.mipmap.recommend_mark);
                mIvPlayGameSign.setVisibility(View.VISIBLE);
            }else {
                mIvPlayGameSign.setVisibility(View.GONE);
            }
            mTvGamePlayTitle.setText(bean.gname);
            // Any non-empty isFav value shows the collect icon.
            if(!bean.isFav.equals("")) {
                mIvGamePlayCollect.setVisibility(View.VISIBLE);
            }else {
                mIvGamePlayCollect.setVisibility(View.GONE);
            }
            // Empty run time and flower counts are shown as 0, while empty share and comment
            // counts below hide their whole layout.
            if(bean.runtime.equals("")) {
                mTvPlayGameTime.setText("0");
            }else {
                mTvPlayGameTime.setText(bean.runtime);
            }
            if(bean.flower.equals("")) {
                mTvPlayGameFlower.setText("0");
            }else {
                mTvPlayGameFlower.setText(bean.flower);
            }
            if(bean.shareTime.equals("")) {
                mPlayGameShareLayout.setVisibility(View.GONE);
            }else {
                mTvPlayGameShare.setText(bean.shareTime);
                mPlayGameShareLayout.setVisibility(View.VISIBLE);
            }
            if(bean.commentCount.equals("")) {
                mPalyGameCommentLayout.setVisibility(View.GONE);
            }else {
                mPalyGameCommentLayout.setVisibility(View.VISIBLE);
                mTvPlayGameComment.setText(bean.commentCount);
            }
            // A fresh layout manager and badge adapter are set on each bind with badges, so the
            // nested list shows this game's badges rather than a recycled row's.
            if(bean.badges.size()!=0) {
                mBadgeLayout.setVisibility(View.VISIBLE);
                mViewSpaceLine.setVisibility(View.VISIBLE);
                MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mBadgeRecyclerview.setLayoutManager(layoutManager);
                badgeAdapter = new PlayGameBadgeAdapter(bean.badges, context);
                mBadgeRecyclerview.setAdapter(badgeAdapter);
            }else {
                mViewSpaceLine.setVisibility(View.GONE);
                mBadgeLayout.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind and captures this bean, so a tap reports the
            // game currently shown; gindex becomes a String by concatenation.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onGameClicked(""+bean.gindex,bean.gname);
                }
            });
        }


    }
    class LoadingVH extends RecyclerView.ViewHolder{
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mTvLoad;


        LoadingVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void showLoading() {
            // The footer's progress bar and text are handed to the listener, which decides what
            // they show.
            actionListener.onLoadingViewsBound(mProgress,mTvLoad);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_all_runtime)
        TextView mTvRuntime;
        @BindView(R.id.tv_runtime_sort)
        TextView mTvRuntimeSort;
        @BindView(R.id.runtime_sort_layout)
        LinearLayout mRSLayout;
        @BindView(R.id.tv_sendflower_sort)
        TextView mTvflowerSort;
        @BindView(R.id.sendflower_sort_layout)
        LinearLayout mFSLayout;


        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindHeader() {
            // Without a total yet, the run time text keeps whatever it already shows.
            if(totalRunTime!=null) {
                mTvRuntime.setText(ResourceUtil.getString(R.string.game_total_time) + " " + totalRunTime.runtime);
            }
            // Sort taps are ignored while the list is empty; the run time layout passes true and
            // the flower layout false, and both labels go along so the listener can update them.
            mRSLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(games.size()!=0) {
                        actionListener.onSortChanged(true, mTvRuntimeSort, mTvflowerSort);
                    }
                }
            });
            mFSLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(games.size()!=0) {
                        actionListener.onSortChanged(false, mTvRuntimeSort, mTvflowerSort);
                    }
                }
            });

        }

    }


    public interface ActionListener{

        public void onLoadingViewsBound(ProgressBar mProgress,TextView mTvLoad);

        public void onSortChanged(boolean byRuntime,TextView mTvRuntimeSort,TextView mTvflowerSort);

        public void onGameClicked(String gindex,String gname);
    }
}
