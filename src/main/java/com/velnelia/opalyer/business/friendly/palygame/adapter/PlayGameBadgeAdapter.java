/*
 * Shows a list of badge images in a RecyclerView, one item layout per badge, and opens a game
 * detail screen for a badge when its image is tapped. Each holder is bound through ButterKnife
 * when it is created. On binding, the adapter's list and context supply the image URL and the
 * click target.
 */
package com.velnelia.opalyer.business.friendly.palygame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.gamedetail.module.badge.GameDetailOpener;

import java.util.List;

public class PlayGameBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlayGameBadge> badges;
    private Context context;

    public PlayGameBadgeAdapter(List<PlayGameBadge> badges, Context context) {
        this.badges = badges;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the item the parent's layout parameters without
        // attaching it now; RecyclerView attaches it later.
        View v = LayoutInflater.from(context).inflate(R.layout.item_friendly_game_badge, parent, false);
        PalyGameBadgeVH vh = new PalyGameBadgeVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PalyGameBadgeVH) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list shows no items.
        return badges.size() != 0 ? badges.size() : 0;
    }

    public class PalyGameBadgeVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_friendly_game_badge)
        ImageView mIvFriendlyGameBadge;

        public PalyGameBadgeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener is set again on every bind and captures this position's badge, so a
         * recycled holder opens the badge it now shows, not an earlier one.
         */
        public void bind(int position) {
            final PlayGameBadge bean = badges.get(position);
            ImageLoad.getInstance().loadImage(context, 2, bean.medalPic, mIvFriendlyGameBadge, true);
            mIvFriendlyGameBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailOpener opener = new GameDetailOpener(context, bean);
                    opener.open();
                }
            });

        }

    }
}
