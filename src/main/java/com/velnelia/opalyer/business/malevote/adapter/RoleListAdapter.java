/*
 * Shows role cards in a RecyclerView, one per entry of the list passed in, and drives voice
 * playback for at most one card at a time. onCreateViewHolder inflates a card and lets
 * TopViewItemHelper adjust it; onBindViewHolder lets the helper adjust it again and then calls
 * bindData, which fills the name, image, top badge and voice icon. The shared selectedPosition
 * field marks the playing card: a voice tap updates it, rebinds the old and new cards and tells
 * the RoleClickListener to play or stop.
 */
package com.velnelia.opalyer.business.malevote.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.CustomImageView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.malevote.topview.helper.TopViewItemHelper;

import java.util.List;
import java.util.Random;

/**
 * 角色列表适配器
 */

public class RoleListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BastManInfo> roleList;

    private RoleClickListener clickListener;
    /**
     * Index of the card whose voice is playing, or -1 when none is.
     */
    private int selectedPosition = -1;

    public RoleListAdapter(List<BastManInfo> roleList, Context mContext, RoleClickListener clickListener) {
        this.roleList = roleList;
        this.context=mContext;
        this.clickListener = clickListener;
    }

    /**
     * Called on both create and bind, so it sees each inflated card and each bind together with
     * the item count.
     */
    private TopViewItemHelper topViewHelper=new TopViewItemHelper();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.male_vote_vp_item, parent, false);
        topViewHelper.onCreateViewHolder(parent,view);
        return new RoleListVH(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        topViewHelper.onBindViewHolder(holder.itemView,position,getItemCount());
        ((RoleListVH)holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return roleList.size();
    }

    class RoleListVH extends RecyclerView.ViewHolder{

        @BindView(R.id.male_vote_vp_item_img)
        CustomImageView maleVoteVpItemImg;
        @BindView(R.id.male_vote_vp_item_cv)
        CardView maleVoteVpItemCv;
        @BindView(R.id.male_vote_vp_item_name)
        TextView maleVoteVpItemName;
        @BindView(R.id.male_vote_vp_item_top)
        ImageView maleVoteVpItemTop;
        @BindView(R.id.male_vote_vp_item_voice)
        ImageView maleVoteVpItemVoice;
        @BindView(R.id.male_vote_vp_item_voice_ll)
        LinearLayout maleVoteVpItemVoiceLl;

        public RoleListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            try {
                // Guards the list lookups below; an out-of-range position leaves the recycled card
                // showing its previous data.
                if (position<0||position>=roleList.size()) {

                    return;
                }
                // notifyItemChanged in the voice listener rebinds cards through here, so the icon
                // follows selectedPosition. With selectedPosition 2, card 2 gets the playing
                // drawable and every other card gets the idle icon.
                if (selectedPosition==position) {
                    //正在播放
                    maleVoteVpItemVoice.setImageResource(R.drawable.card_voice_play);
                    // The cast inside startVoiceAnimation needs card_voice_play to resolve to an
                    // AnimationDrawable; any exception it throws is caught below and skips the
                    // rest of the bind.
                    startVoiceAnimation(maleVoteVpItemVoice);
                } else {
                    maleVoteVpItemVoice.setImageResource(R.mipmap.male_vote_play);
                }
                // A role with a null or empty music list hides the voice icon, so only roles that
                // have clips can be tapped for playback.
                if (roleList.get(position).roleMusicList == null) {
                    maleVoteVpItemVoice.setVisibility(View.GONE);
                } else if (roleList.get(position).roleMusicList.size() == 0) {
                    maleVoteVpItemVoice.setVisibility(View.GONE);
                } else {
                    maleVoteVpItemVoice.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams = maleVoteVpItemCv.getLayoutParams();
                // The card width is reset to 138 dp on every bind, converted to pixels for the
                // current density.
                layoutParams.width = ResourceUtil.dpToPx(138.0F, context);
                maleVoteVpItemCv.setLayoutParams(layoutParams);
                maleVoteVpItemName.setText(roleList.get(position).roleNick);
                ImageLoad.getInstance().loadImage(context, 4
                        , roleList.get(position).roleImgUrl, maleVoteVpItemImg, false);

                // monthBestman 0 hides the top badge; any other value shows it.
                if (roleList.get(position).monthBestman == 0) {
                    maleVoteVpItemTop.setVisibility(View.GONE);
                } else {
                    maleVoteVpItemTop.setVisibility(View.VISIBLE);
                }
                // The tag stores the position this card was bound for, and the voice listener
                // reads it back on each tap.
                maleVoteVpItemVoice.setTag(position);
                setClickListeners(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * New listeners replace the old ones on every bind, so a recycled card never reports the
         * position it held before.
         */
        private void setClickListeners(final  int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onCardClick(position);
                }
            });

            maleVoteVpItemVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag set in bindData; its position is the same as the captured position used
                    // for the music lookup below.
                    int finalPosition = (int) v.getTag();
                    // Tapping the playing card again stops playback: the selection is cleared and
                    // only that card is rebound.
                    if (finalPosition ==selectedPosition) {
                        selectedPosition = -1;
                        notifyItemChanged(finalPosition);
                        if (clickListener != null) {
                            clickListener.onStopPlay();
                        }
                        return;
                    }
                    // Saves the old selection so both the old and the new card get rebound. Going
                    // from card 1 to card 3 rebinds 1 as idle and 3 as playing.
                    final int oldSelectedPosition = selectedPosition;
                    selectedPosition = finalPosition;
                    // With no earlier selection there is no old card to reset.
                    if (oldSelectedPosition !=-1) {
                        notifyItemChanged(oldSelectedPosition);
                    }
                    notifyItemChanged(selectedPosition);
                    if (clickListener!=null) {
                        // If the role has no clips, the selection stays set and the icon animates,
                        // but no clip is played.
                        if (roleList.get(position).roleMusicList == null) {
                            return;
                        }
                        int size = roleList.get(position).roleMusicList.size();
                        if (size <= 0) {
                            return;
                        } else {
                            // nextInt(size) returns an index from 0 to size-1, so each tap plays
                            // one of the role's clips chosen at random.
                            Random rand = new Random();
                            int random = rand.nextInt(size);
                            if (random < size) {
                                clickListener.onPlayVoice(roleList.get(position).roleMusicList.get(random).getRoleMusic());
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Starts the frame animation of the drawable already set on the view; a view whose drawable is
     * not an AnimationDrawable throws ClassCastException.
     */
    public void startVoiceAnimation(ImageView playVoiceIv) {
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) playVoiceIv.getDrawable();
        mAnimationDrawable.start();
    }

    /**
     * Called from the card listeners: onCardClick with the card's position, onPlayVoice with the
     * chosen clip's value from getRoleMusic, and onStopPlay when the playing card is tapped again.
     */
    public interface RoleClickListener {
        void onCardClick(int position);
        void onPlayVoice(String url);
        void onStopPlay();
    }

}
