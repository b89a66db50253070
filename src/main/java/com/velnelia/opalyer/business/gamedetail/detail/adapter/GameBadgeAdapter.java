/*
 * Fills a RecyclerView with badge rows taken from a list of GameBadgeList items. Each row inflates
 * item_game_detail_badge, loads the badge picture and name, shows either a formatted requirement
 * or a flower/condition progress, and picks a status icon from receiveStatus and the global login
 * flag. While binding, receiveStatus on the list item itself may be switched between -2 and 1 to
 * match current progress. Taps on the badge image pass the bound position to the
 * OnItemClickListener, so that listener must be set before rows can be tapped.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

import java.util.List;

/**
* @explain 游戏勋章
**/
public class GameBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<GameBadgeList> badgeList;
    /**
     * Clicks call this with no null check, so it has to be set through setOnItemClickListener
     * before any badge is tapped.
     */
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public GameBadgeAdapter(Context context, List<GameBadgeList> badgeList) {
        this.context = context;
        // The list is kept by reference, so getItemCount and bind always read its current
        // contents.
        this.badgeList = badgeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_detail_badge, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((BadgeViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return badgeList != null ? badgeList.size() : 0;
    }

    class BadgeViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_badge)
        ImageView  mIvBadge;
        @BindView(R.id.receive_badge_iv)
        ImageView receiveBadgeIv;
        @BindView(R.id.tv_badge_name)
        TextView    mTvBadgeName;
        @BindView(R.id.tv_badge_condition)
        TextView    mTvCondition;



        BadgeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final int position) {


            // Positions outside the list leave the row unchanged instead of throwing.
            if (position < 0 || position >= badgeList.size()) {
                return;
            }

            final GameBadgeList badge = badgeList.get(position);

            ImageLoad.getInstance().loadImage(context, 2, badge.bigPic, mIvBadge, true);
            mTvBadgeName.setText(badge.bName);

            // For status -1 (received), only the formatted requirement is shown, with no progress.
            if (badge.receiveStatus == -1) {
                mTvCondition.setText(PriceFormatter.format(badge.conditionValue));
            } else {
                // Any other status is synced with progress on the shared item. For example, with
                // conditionValue 50, flower 30 gives 30-50<0, so status 1 becomes -2; flower 60
                // turns -2 back into 1. Statuses -3 and -4 are not changed here.
                if (badge.flower - badge.conditionValue < 0) {
                    if (badge.receiveStatus == 1) {
                        badge.receiveStatus = -2;
                    }
                } else {
                    if (badge.receiveStatus == -2) {
                        badge.receiveStatus = 1;
                    }
                }
                // Shows progress such as "30/50".
                mTvCondition.setText(badge.flower + "/" + badge.conditionValue);
            }

            //已登录用户的勋章状态（绝版：-4, 不可领取：-3,不满足条件：-2,已领取：-1, 可领取：1）
            //未登录用户显示“不可领取”
            if (MyApplication.utilityData.login.isLogin) {

                // A status outside these five cases sets no image, so a recycled row keeps the
                // icon it showed before.
                switch (badge.receiveStatus) {

                    case -4:
                        receiveBadgeIv.setImageResource(R.mipmap.game_badge_jueban);
                        break;
                    case -3:
                        receiveBadgeIv.setImageResource(R.mipmap.game_badge_not_star);
                        break;
                    case -2:
                        receiveBadgeIv.setImageResource(R.mipmap.game_badge_not_meet);
                        break;
                    case -1:
                        receiveBadgeIv.setImageResource(R.mipmap.game_badge_received);
                        break;
                    case 1:
                        receiveBadgeIv.setImageResource(R.mipmap.game_badge_recive);
                        break;

                }
            } else {
                // Logged-out users get this icon whatever the badge status is.
                receiveBadgeIv.setImageResource(R.mipmap.game_badge_no_recive);
            }

            //勋章图片点击
            mIvBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener captures this bind's badge and position, and each rebind
                    // replaces it with a new one.
                    if (MyApplication.utilityData.login.isLogin) {
                        /**
                         * 仅可领取、不满足条件、已领取三种状态响应点击
                         */
                        if (badge.receiveStatus == 1 || badge.receiveStatus == -2 || badge.receiveStatus == -1) {
                            clickListener.onItemClick(position);
                        }
                    } else {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }
    }

}
