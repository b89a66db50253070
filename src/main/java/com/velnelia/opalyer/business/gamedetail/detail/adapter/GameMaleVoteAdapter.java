/*
 * Drives a RecyclerView that lists vote candidates followed by one trailing load-more row. The
 * candidate list is shared with the caller, and the public methods replace, clear or extend it,
 * each refreshing the whole view. Candidate rows bind from bastManList by position, and binding
 * the last row calls the listener's onLoadMore. selectedPosition is -1 when nothing is selected
 * and otherwise marks the row whose voice is playing. Tapping a row's voice area toggles that
 * selection, redraws the affected rows and passes a random clip to onPlayVoice, while taps on the
 * card or the button go to onVoteClick.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * desc   : 美男投票
 */

public class GameMaleVoteAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Index of the row whose voice clip is playing, or -1 for none. Each row compares its position
     * with this value when binding to choose the animated or the idle play icon.
     */
    private int selectedPosition;
    /**
     * Assigned by reference in the constructor, so the caller's list and this field are the same
     * object, and the methods below modify it in place.
     */
    private ArrayList<BastManInfo> bastManList;

    private OnVoteActionListener listener;

    public void clearList() {
        bastManList.clear();
        notifyDataSetChanged();
    }

    /**
     * clear runs before addAll, so passing this same list object as the argument leaves it empty.
     */
    public void replaceList(ArrayList<BastManInfo> maleList) {
        bastManList.clear();
        bastManList.addAll(maleList);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, whereas clearSelection repaints only one.
     */
    @Deprecated
    public void setSelectedPosition(int selected) {
        selectedPosition = selected;
        notifyDataSetChanged();
    }

    /**
     * Only the previously selected row is redrawn. With no selection there is nothing to repaint.
     */
    public void clearSelection() {
        if (selectedPosition < 0)
            return;
        int selected = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(selected);
    }

    /**
     * A type of 1 replaces the contents and any other value appends to them; for example, 10 items
     * followed by an appended page of 10 give 20 candidate rows plus the load-more row.
     */
    public void appendList(ArrayList<BastManInfo> maleList,int type) {
        if(type == 1){
            //刷新
            bastManList.clear();
        }
        bastManList.addAll(maleList);
        notifyDataSetChanged();
    }

    public GameMaleVoteAdapter(Context context, ArrayList<BastManInfo> bastList, OnVoteActionListener mListener) {
        this.context = context;
        bastManList = bastList;
        listener = mListener;
        selectedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id, so it can be passed straight to inflate.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        if (viewType == R.layout.male_vote_load_more)
            return new LoadMoreVH(itemView);
        else
            return new GameMaleVoteVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding the load-more row is what requests the next page. It therefore fires whenever
        // RecyclerView binds that row, including after each notifyDataSetChanged.
        if (holder instanceof LoadMoreVH)
            ((LoadMoreVH) holder).triggerLoadMore();
        else
            ((GameMaleVoteVH) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the load-more row: 5 candidates give 6 items, and an empty list
        // still shows the load-more row.
        return bastManList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the slot after the last candidate; for example,
        // with 5 candidates, position 5 gets the load-more layout.
        return (position == bastManList.size()) ? R.layout.male_vote_load_more : R.layout.game_detail_male_vote_item;
    }

    class GameMaleVoteVH extends RecyclerView.ViewHolder {
        @BindView(R.id.game_detail_male_vote_item_cover_iv)
        ImageView gameDetailMaleVoteItemCoverIv;

        @BindView(R.id.game_detail_male_vote_item_name_tv)
        TextView gameDetailMaleVoteItemNameTv;

        @BindView(R.id.game_detail_male_vote_item_sign_iv)
        ImageView gameDetailMaleVoteItemSignIv;

        @BindView(R.id.game_detail_male_vote_item_voice_iv)
        ImageView playVoiceIv;

        @BindView(R.id.game_detail_male_vote_item_cv)
        CardView gameDetailMaleVoteItemCv;

        @BindView(R.id.game_detail_male_vote_item_btn)
        TextView gameDetailMaleVoteItemBtn;

        @BindView(R.id.game_detail_male_vote_item_num_tv)
        TextView gameDetailMaleVoteItemNumTv;

        @BindView(R.id.game_detail_male_vote_item_voice_ll)
        LinearLayout gameDetailMaleVoteVoiceLL;

        public GameMaleVoteVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            try {
                // The play icon is set before the bounds check, so even an out-of-range position
                // has its icon reset. The selected row gets card_voice_play, and its animation is
                // started.
                if (selectedPosition == position) {
                    playVoiceIv.setImageResource(R.drawable.card_voice_play);
                    playAnimation(playVoiceIv);
                } else {
                    playVoiceIv.setImageResource(R.mipmap.male_vote_play);
                }
                if (position < 0 || position >= bastManList.size())
                    return;
                final BastManInfo info = bastManList.get(position);
                // The row index is stored in view tags so the shared click handlers know which row
                // fired. The handlers read it back with an int cast.
                gameDetailMaleVoteVoiceLL.setTag(position);

                // The voice area is shown only when the candidate has at least one clip.
                if (info.roleMusicList == null){
                    gameDetailMaleVoteVoiceLL.setVisibility(View.GONE);
                }else if (info.roleMusicList.size() == 0){
                    gameDetailMaleVoteVoiceLL.setVisibility(View.GONE);
                }else {
                    gameDetailMaleVoteVoiceLL.setVisibility(View.VISIBLE);
                }


                // A missing info.matchInfo is treated as having no match URL.
                final String matchUrl = info.matchInfo == null ? null : info.matchInfo.getUrl();
                // The badge shows when monthBestman is 1 or a match URL exists. The URL decides
                // the image, so a candidate with both gets male_vote_best_title.
                if (info.monthBestman == 1 || (!TextUtils.isEmpty(matchUrl))) {
                    gameDetailMaleVoteItemSignIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(matchUrl)) {
                        gameDetailMaleVoteItemSignIv.setImageResource(R.mipmap.male_vote_best_title);
                    } else {
                        gameDetailMaleVoteItemSignIv.setImageResource(R.mipmap.male_vote_guan);
                    }
                } else {
                    gameDetailMaleVoteItemSignIv.setVisibility(View.GONE);
                }
                // Without a match URL the badge click does nothing, so a badge shown only because
                // monthBestman is 1 gives no callback.
                gameDetailMaleVoteItemSignIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && !TextUtils.isEmpty(matchUrl)){
                            listener.onSignClick(matchUrl);
                        }
                    }
                });
                gameDetailMaleVoteItemNameTv.setText(info.roleNick);
                gameDetailMaleVoteItemNumTv.setText(" " + ResourceUtil.formatCount(info.voteMonth));
                ImageLoad.getInstance().loadImage(context, 4, info.roleImgUrl, gameDetailMaleVoteItemCoverIv, false);
                gameDetailMaleVoteItemCv.setTag(position);
                gameDetailMaleVoteItemBtn.setTag(position);

                gameDetailMaleVoteVoiceLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the tag, but info is still the one captured
                        // when this row was last bound.
                        int position = (int) v.getTag();
                        // Tapping the playing row stops it. The rebind scheduled by
                        // notifyItemChanged runs after selectedPosition is reset, so the row comes
                        // back with the idle icon.
                        if (position == selectedPosition) {
                            notifyItemChanged(position);
                            selectedPosition = -1;
                            if (listener != null)
                                listener.onStopVoice();
                        } else {
                            // Without a listener or a network connection the tap is ignored, and
                            // the current selection stays as it was.
                            if (listener == null)
                                return;

                            if(!NetworkUtil.isConnected(MyApplication.appContext)){
                               return;
                            }

                            // Switching rows repaints the old row as idle and the new row as
                            // playing; for example, moving from row 2 to row 4 redraws both rows.
                            int oldPosition = selectedPosition;
                            selectedPosition = position;
                            if (oldPosition != -1)
                                notifyItemChanged(oldPosition);

                            notifyItemChanged(selectedPosition);

                            if (info.roleMusicList != null){
                                int len = info.roleMusicList.size();
                                if (len > 0){
                                    // Picks one clip at random: nextInt(len) returns a value from
                                    // 0 to len-1, so a len of 3 gives 0, 1 or 2.
                                    Random random = new Random();
                                    int roleIndex = random.nextInt(len);
                                    if(roleIndex < len){
                                        listener.onPlayVoice(info.roleMusicList.get(roleIndex).getRoleMusic());
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception during binding is only logged, which can leave the row partly
                // filled.
                e.printStackTrace();
            }
        }

        @OnClick({R.id.game_detail_male_vote_item_cv, R.id.game_detail_male_vote_item_btn})
        public void onClick(View view) {
            // The card and the button share one path: both report the row index from their tag
            // together with the whole list.
            switch (view.getId()) {
                case R.id.game_detail_male_vote_item_cv:
                case R.id.game_detail_male_vote_item_btn:
                    if (listener != null) {
                        listener.onVoteClick((int) view.getTag(), bastManList);
                    }
                    break;
            }
        }
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {

        @BindView(R.id.male_vote_load_more_pb)
        Material1ProgressBar maleVoteLoadMorePb;

        public LoadMoreVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void triggerLoadMore() {
            if (listener != null)
                listener.onLoadMore(maleVoteLoadMorePb);
        }
    }

    public void playAnimation(ImageView view) {
        // The cast requires the image's current drawable to be an AnimationDrawable. bindData
        // calls this method right after setting card_voice_play.
        AnimationDrawable animation = (AnimationDrawable) view.getDrawable();
        animation.start();
    }

    /**
     * Callbacks from the rows to the host. Every call site in this adapter checks the listener for
     * null before calling it.
     */
    public interface OnVoteActionListener {
        void onVoteClick(int position, ArrayList<BastManInfo> numList);

        void onSignClick(String url);

        void onPlayVoice(String url);

        void onStopVoice();

        void onLoadMore(ProgressBar progressBar);

    }
}
