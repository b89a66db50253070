/*
 * Feeds a RecyclerView with one card per `BastManInfo` entry plus one trailing footer, so the item
 * count is always the list size plus one. `getItemViewType` sends positions past the list to the
 * footer holder and all other positions to the card holder. `onBindViewHolder` sizes each card
 * from the screen width; fills in name, cover, monthly votes and one badge; and sends clicks on
 * the badge, cover and voice to a `LoveWallListener`. `selectedPosition` is shared by the voice
 * click handler and the binding code. Changing it and calling `notifyItemChanged` makes the rebind
 * start or stop the voice animation. Clicks do nothing until `setListener` is called, except cover
 * tracking and the stop path of the voice toggle.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * @desc 游戏角色表白墙Adapter
 */
public class GameLoveWallAdapter extends RecyclerView.Adapter {
    /**
     * A value of -1 means no card is playing voice, so at most one position is selected at a time.
     */
    private int selectedPosition = -1;
    public interface LoveWallListener {
        void onCoverClick(int positon, ArrayList<BastManInfo> mItems);

        void onUrlClick(String url);

        void onPlayVoice(String url,GameLoveWallAdapter adapter);
        void onStopVoice();
    }

    /**
     * The list passed to the constructor is kept by reference, so `clearItems` and `getItems` act
     * on the caller's own list.
     */
    private ArrayList<BastManInfo> items;           //信息

    private LoveWallListener listener;
    /**
     * This flag is read only when the footer is bound, and `setLoading` does not trigger a rebind.
     */
    private boolean loading = false;        //是否在加载中

    public GameLoveWallAdapter(ArrayList<BastManInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than `NORMAL_TYPE`'s ordinal gets the footer layout.
        if (viewType == ItemType.NORMAL_TYPE.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_details_lovewall_item, parent, false);
            holder = new GameDetailHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            holder = new ProgressHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GameDetailHolder) {
            ((GameDetailHolder) holder).itemView.setAlpha(1);

            float dimen = ResourceUtil.getDimension(R.dimen.detail_pop_img_size) * 2;

            // For example, a screen 1080px wide with `detail_pop_img_size` at 40px gives `dimen` =
            // 80, and 9dp at 3x density is 27px, so the width is (1080 - 80) / 2 - 27 = 473px.
            int width = (ScreenUtil.getScreenWidth(((GameDetailHolder) holder).itemView.getContext()) - (int) dimen) / 2 - DensityUtil2.dip2px(((GameDetailHolder) holder).itemView.getContext(), 9);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only the last card gets a 16dp right margin. Other cards are reset to zero because
            // recycled holders may still carry that margin.
            if (position == items.size() - 1) {
                llp.setMargins(0, 0, DensityUtil2.dip2px(((GameDetailHolder) holder).itemView.getContext(), 16), 0);
            } else {
                llp.setMargins(0, 0, 0, 0);
            }

            ((GameDetailHolder) holder).itemView.setLayoutParams(llp);

            int count = items == null ? 0 : items.size();
            // Layout is applied before this check, so an out-of-range position still gets sized
            // but no content.
            if (position < 0 || position >= count) return;
            // Both branches set the icon because holders are recycled. `startVoiceAnimation` needs
            // the animated drawable set just before it.
            if (selectedPosition == position) {
                ((GameDetailHolder) holder).imgVoice.setImageResource(R.drawable.lovewall_voice_play);
                startVoiceAnimation(((GameDetailHolder) holder).imgVoice);
            } else {
                ((GameDetailHolder) holder).imgVoice.setImageResource(R.mipmap.ic_lovewall_play_normol);
            }
            ((GameDetailHolder) holder).txtName.setText(items.get(position).roleNick);
            ImageLoad.getInstance().loadImage(((GameDetailHolder) holder).itemView.getContext(), 4, items.get(position).roleImgUrl, ((GameDetailHolder) holder).imgCover, false);

            // A count of zero or less hides the vote text instead of showing "0".
            if(items.get(position).voteMonth > 0){
                ((GameDetailHolder) holder).txtNum.setVisibility(View.VISIBLE);
                ((GameDetailHolder) holder).txtNum.setText(" " + ResourceUtil.formatCount(items.get(position).voteMonth));
            }else {
                ((GameDetailHolder) holder).txtNum.setVisibility(View.GONE);
            }

            Drawable staffDrawable = ((GameDetailHolder) holder).itemView.getContext().getResources().getDrawable(R.mipmap.game_confession_xin_red);
            // `setCompoundDrawables` draws nothing without explicit bounds, so the heart is sized
            // to 16x16dp and moved down 1dp.
            staffDrawable.setBounds(ResourceUtil.dp2px(000, ((GameDetailHolder) holder).itemView.getContext()), ResourceUtil.dp2px(1, ((GameDetailHolder) holder).itemView.getContext()), ResourceUtil.dp2px(16, ((GameDetailHolder) holder).itemView.getContext()), ResourceUtil.dp2px(17, ((GameDetailHolder) holder).itemView.getContext()));
            ((GameDetailHolder) holder).txtNum.setCompoundDrawables(staffDrawable, null, null, null);

            // A missing matchInfo is treated as having no match URL.
            final String matchUrl = items.get(position).matchInfo == null ? null : items.get(position).matchInfo.getUrl();
            // Badge priority: a celebrity entry with `isPrevious` == 1 shows only the celebrity
            // badge. Otherwise a non-empty match URL shows `imgPlaying`, or `monthBestman` == 1
            // alone shows `imgSign`. For example, `monthBestman` = 1 with a URL shows
            // `imgPlaying`.
            if( items.get(position).celebrityInfo!=null && items.get(position).celebrityInfo.getIsPrevious()==1){
                ((GameDetailHolder) holder).imgSign.setVisibility(View.GONE);
                ((GameDetailHolder) holder). imgPlaying.setVisibility(View.GONE);
                ((GameDetailHolder) holder).imgSignCelebrity.setVisibility(View.VISIBLE);
                ((GameDetailHolder) holder).imgSignCelebrity.setImageResource(R.mipmap.ic_celebrity_info);
            }else if (items.get(position).monthBestman == 1 || !TextUtils.isEmpty(matchUrl)){
                ((GameDetailHolder) holder).imgSignCelebrity.setVisibility(View.GONE);
                ((GameDetailHolder) holder).imgSign.setVisibility(View.GONE);
                ((GameDetailHolder) holder). imgPlaying.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(matchUrl)){
                    ((GameDetailHolder) holder).imgPlaying.setVisibility(View.VISIBLE);
                }else{
                    ((GameDetailHolder) holder).imgSign.setVisibility(View.VISIBLE);
                }

            }else{
                ((GameDetailHolder) holder).imgSignCelebrity.setVisibility(View.GONE);
                ((GameDetailHolder) holder).imgSign.setVisibility(View.GONE);
                ((GameDetailHolder) holder). imgPlaying.setVisibility(View.GONE);
            }
            ((GameDetailHolder) holder). imgPlaying.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // `matchUrl` is captured when the card is bound, so the click reports the URL
                    // seen at that time.
                    if(listener!=null && !TextUtils.isEmpty(matchUrl)){
                        listener.onUrlClick(matchUrl);
                    }
                }
            });
            ((GameDetailHolder) holder).imgSignCelebrity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The celebrity badge sends its `matchIssue` string to `onUrlClick` rather
                    // than the match URL.
                    if(listener != null && items.get(position).celebrityInfo!=null && !TextUtils.isEmpty(items.get(position).celebrityInfo.getMatchIssue())){
                        listener.onUrlClick(items.get(position).celebrityInfo.getMatchIssue());
                    }
                }
            });

            ((GameDetailHolder) holder).imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the whole list along with the position. The tracking event
                    // below is sent even when no listener is set.
                    if (listener != null) {
                        listener.onCoverClick(position, items);
                    }
                    HashMap<String, String> pramas11 = TrackingUtil.EventTracker.newProperties();
                    pramas11.put("$element_content", items.get(position).roleNick);
                    pramas11.put("$element_position", String.valueOf(position));
                    pramas11.put("profile_name", "角色表白墙");
                    TrackingUtil.EventTracker.trackViewClick(v, pramas11);
                }
            });
            // The voice row shows only when the entry has at least one music entry. A null list
            // and an empty list are both hidden.
            if(items.get(position).roleMusicList == null){
                (((GameDetailHolder) holder).llVoice).setVisibility(View.GONE);
            }else{
                if( items.get(position).roleMusicList.size() == 0) {
                    (((GameDetailHolder) holder).llVoice).setVisibility(View.GONE);
                }else{
                    (((GameDetailHolder) holder).llVoice).setVisibility(View.VISIBLE);
                }
            }
            ((GameDetailHolder) holder).llVoice.setTag(position);
            ((GameDetailHolder) holder).llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Clicking the playing card clears the selection, so the rebind it requests
                    // shows the normal icon. `onStopVoice` is sent only when a listener exists.
                    if (pos == selectedPosition) {
                        notifyItemChanged(pos);
                        selectedPosition = -1;
                        if(listener!=null){
                            listener.onStopVoice();
                        }
                    } else {
                        // Starting playback needs both a listener and a network connection.
                        // Without them the click leaves the selection unchanged.
                        if (listener != null && NetworkUtil.isNetworkConnected(MyApplication.appContext)) {
                            int lastSelected = selectedPosition;
                            selectedPosition = pos;
                            // The previously playing card is rebound so it drops the animated
                            // icon.
                            if (lastSelected != -1) {
                                notifyItemChanged(lastSelected);
                            }
                            notifyItemChanged(selectedPosition);
                            //随机播放
                            if(items.get(position).roleMusicList!=null){
                                int nextSize = items.get(position).roleMusicList.size();
                                if(nextSize > 0){
                                    Random rand = new Random();
                                    // `nextInt` returns an index from 0 to `nextSize - 1`. For
                                    // example, three clips give 0, 1 or 2, and the chosen clip's
                                    // URL is passed to `onPlayVoice`.
                                    int nextVoice = rand.nextInt(nextSize);
                                    if(nextVoice<nextSize){
                                        listener.onPlayVoice(items.get(position).roleMusicList.get(nextVoice).getRoleMusic(),GameLoveWallAdapter.this);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }else  if (holder instanceof ProgressHolder) {

            // While loading, or with two or fewer cards, the footer collapses to 0x0 instead of
            // being hidden.
            if (loading || items.size() <= 2) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DensityUtil2.dip2px(((ProgressHolder) holder).itemView.getContext(), 0),
                        DensityUtil2.dip2px(((ProgressHolder) holder).itemView.getContext(), 0));
                ((ProgressHolder) holder).itemView.setLayoutParams(llp);
            } else {
                float dimen = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp) * 2;
                int width = (ScreenUtil.getScreenWidth(((ProgressHolder) holder).itemView.getContext()) - (int) dimen) / 2;
                // Division happens before multiplication. For example, screen 1080px with 14dp at
                // 42px gives (1080 - 84) / 2 = 498, then 498 / 16 = 31, then 31 * 9 = 279.
                int height = width / 16 * 9;
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(height, height);
                ((ProgressHolder) holder).itemView.setLayoutParams(llp);
                ((ProgressHolder) holder).itemView.setVisibility(View.VISIBLE);
                ((ProgressHolder) holder).footerTv.setText(R.string.loading_text);
            }
        }
    }


    /**
     * ViewHolder
     */
    public static class GameDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_item_lovewall_item_txt_name)
        TextView txtName;               //角色名字
        @BindView(R.id.fragment_details_item_lovewall_item_img)
        ImageView imgCover;             //封面
        @BindView(R.id.fragment_details_item_lovewall_item_voice_ll)
        LinearLayout llVoice;           //语音
        @BindView(R.id.fragment_details_item_lovewall_item_voice_iv)
        ImageView imgVoice;             //声音动画
        @BindView(R.id.game_detail_male_vote_item_sign_iv)
        ImageView imgSign;              //活动标记
        @BindView(R.id.game_detail_male_vote_item_playing_iv)
        ImageView imgPlaying;              //活动跳转
        @BindView(R.id.game_detail_male_vote_item_celebrity_iv)
        ImageView imgSignCelebrity;              //人气跳转
        @BindView(R.id.fragment_details_item_lovewall_item_num_tv)
        TextView txtNum;                //月投票数

        public GameDetailHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class ProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_pb)
        Material1ProgressBar footerPb;
        @BindView(R.id.footer_tv)
        TextView footerTv;

        public ProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are cards and position 5 is the footer.
        if (position >= items.size())
            return ItemType.PROGRESS_TYPE.ordinal();
        else
            return ItemType.NORMAL_TYPE.ordinal();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one item.
        return items.size() + 1;
    }

    public enum ItemType {
        NORMAL_TYPE,        //普通
        PROGRESS_TYPE       //进度条
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public ArrayList<BastManInfo> getItems() {
        return items;
    }

    public void setListener(LoveWallListener listener) {
        this.listener = listener;
    }

    /**
     * This throws if the view's current drawable is not an `AnimationDrawable`, so the animated
     * resource must be set first.
     */
    public void startVoiceAnimation(ImageView imgVoice) {
        ((AnimationDrawable) imgVoice.getDrawable()).start();
    }
    public void clearItems(){
        // This empties the caller's list as well, then redraws everything, leaving only the
        // footer.
        items.clear();
        notifyDataSetChanged();
    }

    // clear Selection
    public void clearSelection() {
        // Nothing is redrawn when no card is selected. Otherwise only the previously selected card
        // is rebound, to its normal icon.
        if (selectedPosition >= 0) {
            int lastSelection = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(lastSelection);
        }
    }

}
