/*
 * Shows a flower ranking as a list of FlowerRankBean rows and, when showBottom is set, one extra
 * footer row after them. getItemViewType returns the footer type only at the position equal to the
 * list size, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the work
 * to the holder. The first three rows get medal icons, framed avatars and no number, while later
 * rows show a number. The logged-in user's row gets its own background. Tapping a row opens that
 * user's profile screen and records a click event tagged with the profile name given at
 * construction.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data.FlowerRankBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe:游戏鲜花榜适配器
 */
public class RankFlowerAdapter extends RecyclerView.Adapter {
    private Context context;
    private String profileName;
    private List<FlowerRankBean> rankList;

    public RankFlowerAdapter(Context context, String profileName) {
        this.context = context;
        this.profileName = profileName;
        rankList = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference, so later clearRankList and addRank calls change the
     * caller's list; nothing is notified here, so the screen only changes after a later refresh.
     */
    public void setRankList(List<FlowerRankBean> rankList) {
        this.rankList = rankList;
    }

    /**
     * notifyDataSetChanged runs even when the list was already empty, so the footer is redrawn
     * either way.
     */
    public void clearRankList() {
        if (!rankList.isEmpty()) {
            rankList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying the adapter; the caller has to trigger a refresh after adding
     * rows.
     */
    public void addRank(FlowerRankBean rank) {
        if (rankList != null) {
            rankList.add(rank);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than normalViewType, in practice bottomViewType, gets the footer layout.
        if (viewType == normalViewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_rank_flower_layout, parent, false);
            viewHolder = new NormalViewHolder(itemView);
            return viewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_bottom, parent, false);
            viewHolder = new BottomViewHolder(itemView);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindItem(position);
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).bindFooter();
        }
    }

    @Override
    public int getItemCount() {
        if (showBottom) {
            // Example: with 5 ranks the count is 6 and the footer sits at position 5; with an
            // empty list only the footer row is shown.
            return rankList.size() == 0 ? 1 : rankList.size() + 1;
        } else {
            return rankList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.showBottom) {
            // The footer is the position one past the last rank, which equals the list size.
            if (position == rankList.size()) {
                return this.bottomViewType;
            } else {
                return this.normalViewType;
            }
        } else {
            return this.normalViewType;
        }
    }

    /**
     * showBottom and loadComplete are only read while counting or binding, so changing them takes
     * effect only after the list is refreshed.
     */
    private boolean showBottom = false;
    /**
     * The two view type values must differ; 0 marks the footer and 1 a rank row.
     */
    private int normalViewType = 1;
    private int bottomViewType = 0;

    public void setShowBottom(boolean b) {
        this.showBottom = b;
    }

    private boolean loadComplete = false;

    public void setLoadComplete(boolean b) {
        this.loadComplete = b;
    }

    /**
     * Position 0 maps to the first-place icon and 1 to the second; any other value gets the third,
     * which is why it is only called for positions 0 to 2.
     */
    private int getRankIcon(int rank) {
        return rank == 0 ? R.mipmap.rank_first : (rank == 1 ? R.mipmap.rank_secend : R.mipmap.rank_third);
    }

    private int getRankBackground(int rank) {
        return rank == 0 ? R.mipmap.rank_first_bg : (rank == 1 ? R.mipmap.rank_secend_bg : R.mipmap.rank_third_bg);
    }

    /**
     * 打开用户资料界面
     *
     * @param uid
     */
    private void openProfile(String uid, String userName) {
        // The uid and display name go to the profile screen as intent extras under the keys "uid"
        // and "userName".
        Intent intent = new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }


    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_rank_icon)
        ImageView mIvRankIcon;
        @BindView(R.id.tv_rank_number)
        TextView mTvRankNumber;
        @BindView(R.id.iv_user_head)
        CircleImageView mIvUserHead;
        @BindView(R.id.iv_user_head_second)
        CircleImageView mIvUserHeadSecond;
        @BindView(R.id.iv_user_head_third)
        CircleImageView mIvUserHeadThird;
        @BindView(R.id.iv_user_head_avatar)
        ImageView mIvUserAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_send_flower)
        TextView mTvSendFlower;
        @BindView(R.id.tv_flower_number)
        TextView mTvFlowerNumber;
        @BindView(R.id.rank_flower_layout)
        RelativeLayout mRankFlowerLayout;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled between top-three and later positions, so each branch sets the
         * visibility of every view it depends on.
         */
        public void bindItem(final int position) {
            final FlowerRankBean rank = rankList.get(position);
            if (position <= 2) {
                mIvRankIcon.setVisibility(View.VISIBLE);
                mIvUserAvatar.setVisibility(View.VISIBLE);
                // The 2dp top-row border is converted to pixels for the current screen density;
                // later rows reset it to 0.
                mIvUserHead.setBorderWidth(DensityUtil2.dip2px(context, 2.0F));
                mIvRankIcon.setImageResource(getRankIcon(position));    //设置排名图标
                // The first place uses only the main head view, which is loaded further down;
                // second and third place also load the same avatar into their own circle views.
                if (position == 0) {
                    mIvUserHead.setVisibility(View.VISIBLE);
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                } else if (position == 1) {
                    mIvUserHeadSecond.setVisibility(View.VISIBLE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                    ImageLoad.getInstance().loadImage(context, 3, rank.imgUrl, mIvUserHeadSecond, true);
                } else if (position == 2) {
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(context, 3, rank.imgUrl, mIvUserHeadThird, true);
                }
                mIvUserAvatar.setImageResource(getRankBackground(position));
                mTvRankNumber.setVisibility(View.GONE);
            } else {
                mIvUserHead.setBorderWidth(0);
                mIvRankIcon.setVisibility(View.GONE);
                mIvUserAvatar.setVisibility(View.GONE);
                mTvRankNumber.setVisibility(View.VISIBLE);
                mIvUserHeadSecond.setVisibility(View.GONE);
                mIvUserHeadThird.setVisibility(View.GONE);
                // A stored rank number above 0 is shown as it is; otherwise the number comes from
                // the position, for example position 7 shows 8.
                if(rank.number > 0){
                    mTvRankNumber.setText(CountFormatter.format(rank.number));
                }else{
                    mTvRankNumber.setText(CountFormatter.format(position + 1));
                }
            }
            // The row whose uid matches the logged-in user's uid gets the highlight background,
            // and every other row gets the plain one.
            if (rank.uid.equals(MyApplication.utilityData.login.uid)) {
                mRankFlowerLayout.setBackgroundResource(R.drawable.xml_myvisitor_flower_background);
            } else {
                mRankFlowerLayout.setBackgroundResource(R.drawable.xml_myvisitor_flower_background_ff);
            }
            mTvName.setText(rank.userName);  //设置用户名
            ImageLoad.getInstance().loadImage(context, 3, rank.imgUrl, mIvUserHead, true);   //加载头像

            mTvFlowerNumber.setText(CountFormatter.format(rank.flower));  //送花数量
            // A new listener is set on every bind and captures this row's bean and position, so a
            // recycled view reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(rank.uid, rank.userName);
                    // The click event carries the tapped uid, the row position and the profile
                    // name passed to the constructor.
                    HashMap<String, String> map = TrackingUtil.EventTracker.createProperties();
                    map.put("$element_content", rank.uid);
                    map.put("$element_position", String.valueOf(position));
                    map.put("profile_name", profileName);
                    TrackingUtil.EventTracker.trackViewClick(v, map);
                }
            });
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar mBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView mBottomTips;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout mBottomLayout;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFooter() {
            // After loading ends the spinner is hidden, and the end tip is shown only if there are
            // ranks. Until then the spinner and the loading text are shown.
            if (loadComplete) {
                mBottomPro.setVisibility(View.GONE);
                mBottomTips.setText(ResourceUtil.getString(R.string.gamedetail_game_detail_btm));
                if (rankList.isEmpty()) {
                    mBottomTips.setVisibility(View.GONE);
                } else {
                    mBottomTips.setVisibility(View.VISIBLE);
                }
            } else {
                mBottomPro.setVisibility(View.VISIBLE);
                mBottomTips.setVisibility(View.VISIBLE);
                mBottomTips.setText(ResourceUtil.getString(R.string.loading));
            }
        }
    }
}
