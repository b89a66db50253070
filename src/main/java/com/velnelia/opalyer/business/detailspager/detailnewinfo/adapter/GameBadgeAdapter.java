/*
 * Shows each GameBadgeList as a RecyclerView item. onCreateViewHolder inflates the badge layout,
 * and GameDetailHolder fills its name text and two images through ButterKnife. onBindViewHolder
 * sizes each item to a third of the screen width less fixed margins, shortens long names, loads
 * the big picture and picks a status mark. Taps on the background image pass the index to an
 * optional OnItemClickListener and send a click event with the badge name and position. Item count
 * and binding both read the list given to the constructor.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

import java.util.HashMap;
import java.util.List;

public class GameBadgeAdapter extends RecyclerView.Adapter {
    private List<GameBadgeList> badges;

    public GameBadgeAdapter(List<GameBadgeList> badges) {
        this.badges = badges;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_badge_item, parent, false);
        GameBadgeAdapter.GameDetailHolder gameDetailHolder = new GameBadgeAdapter.GameDetailHolder(view);

        return gameDetailHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GameBadgeAdapter.GameDetailHolder) {
            GameBadgeAdapter.GameDetailHolder gameDetailHolder = (GameBadgeAdapter.GameDetailHolder) holder;

            // Space taken from the screen width is three fab_margin plus one indicator_height;
            // with a 1080 px screen and 120 px of margins, each item is (1080 - 120) / 3 = 320 px
            // wide, with integer division dropping any remainder.
            float itemWidth = ResourceUtil.getDimension(R.dimen.fab_margin) * 3 + ResourceUtil.getDimension(R.dimen.indicator_height);
            int width = (ScreenUtil.getScreenWidth(gameDetailHolder.itemView.getContext()) - (int) itemWidth) / 3;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The params object is attached before the margin is set; setMargins below changes
            // this same object.
            gameDetailHolder.itemView.setLayoutParams(layoutParams);

            // Only the last item gets a 16 dp right margin, converted to pixels for the device
            // density.
            if (position == badges.size() - 1) {
                layoutParams.setMargins(0, 0, DensityUtil2.dip2px(gameDetailHolder.itemView.getContext(), 16.0f), 0);
            }


            final int count = badges == null ? 0 : badges.size();
            // Since position stays below getItemCount, index equals position here; the range check
            // below skips binding if it ever falls outside the list.
            final int index = position % count;
            if (index < 0 || index >= count) {//数据异常导致的问题，直接关闭
                return;
            }

            // Names over 8 characters keep their first 7 plus "...", so a 10-character name shows
            // as 7 characters and an ellipsis, while an 8-character name is shown whole.
            if (badges.get(index).bName.length() > 8) {
                gameDetailHolder.txtBadgeGame.setText(badges.get(index).bName.substring(0, 7) + "...");
            } else {
                gameDetailHolder.txtBadgeGame.setText(badges.get(index).bName);
            }

            ImageLoad.getInstance().loadImage(gameDetailHolder.itemView.getContext(), 2, badges.get(index).bigPic, gameDetailHolder.imgBack, true);
            // Status 1, -1 and -4 each show their own mark; any other value hides imgSign, which
            // is needed because recycled holders would otherwise keep the previous badge's mark.
            if (badges.get(index).receiveStatus == 1) {
                //可以领取
                gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_can);
                gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
            } else if (badges.get(index).receiveStatus == -1) {
                //已经领取
                gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_have);
            } else if (badges.get(index).receiveStatus == -4) {
                gameDetailHolder.imgSign.setVisibility(View.VISIBLE);
                gameDetailHolder.imgSign.setImageResource(R.mipmap.ic_bage_over);
            } else {
                gameDetailHolder.imgSign.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so it always carries the index of the badge
            // currently shown.
            gameDetailHolder.imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }

                    // The tracking event is sent whether or not an item listener is set.
                    HashMap<String, String> map = EventTracker.newPropertyMap();
                    map.put("$element_content", badges.get(index).bName);
                    map.put("$element_position", String.valueOf(index));
                    map.put("profile_name", "作品徽章");
                    EventTracker.trackViewClick(view,map);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Matches the list used in onBindViewHolder, so every position handed to binding lies
        // within it.
        return badges.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the index of the tapped badge in the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    static class GameDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_details_item_badge_item_txt_badgename)
        TextView txtBadgeGame;
        @BindView(R.id.fragment_details_item_badge_item_img_sign)
        ImageView imgSign;
        @BindView(R.id.fragment_details_item_badge_item_img_back)
        ImageView imgBack;

        public GameDetailHolder(View itemView) {
            super(itemView);

            // Fills the three annotated fields through the matching ViewBinder; the views must
            // exist in the inflated layout.
            ButterKnife.bind(this, itemView);

        }

    }
}
