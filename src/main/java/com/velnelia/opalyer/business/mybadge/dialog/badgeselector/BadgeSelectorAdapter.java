/*
 * Shows a list of badges in a RecyclerView and lets the user pick at most one, highlighting the
 * picked row. The constructor seeds the pick from a DAdornBadge, taking its game badge for types 0
 * to 2 or its system badge for type 3. onBindViewHolder fills each row's name and image, draws the
 * highlight when the row's bid matches the pick, and installs a click handler. A click toggles:
 * tapping the picked badge clears the pick and reports -1, tapping another badge picks it and
 * reports its position, and then every row is rebound so only one highlight remains.
 */
package com.velnelia.opalyer.business.mybadge.dialog.badgeselector;

import android.content.Context;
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

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;

import java.util.List;

public class BadgeSelectorAdapter extends RecyclerView.Adapter<BadgeSelectorAdapter.BadgeSelectorVH> {
    private Context context;
    private List<DBadgeInfo> badges;
    private OnBadgeSelectedListener listener;
    /**
     * Current pick, matched to rows by bid rather than by reference; null means no row is
     * highlighted.
     */
    private DBadgeInfo selected;
    private int type;

    public BadgeSelectorAdapter(Context context, List<DBadgeInfo> badges,
                                OnBadgeSelectedListener listener, DAdornBadge selected,
                                int type) {
        this.context = context;
        this.badges = badges;
        this.listener = listener;
        this.type = type;
        if (selected != null) {
            // Any type outside 0 to 3 leaves selected null, so no row starts highlighted.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    if (selected.game != null) {
                        this.selected = selected.game;
                    }
                    break;
                case 3:
                    if (selected.system != null) {
                        this.selected = selected.system;
                    }
                    break;
            }
        }
    }

    @Override
    public BadgeSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_badge_selector_item, parent, false);
        return new BadgeSelectorVH(view);
    }

    @Override
    public void onBindViewHolder(BadgeSelectorVH holder, final int position) {
        // An out-of-range position or a null entry leaves the row's views and click listener
        // unchanged.
        if(position>=0 && position<badges.size() && badges.get(position)!=null){
            final DBadgeInfo info = badges.get(position);
            holder.myBadgeSelectorItemNameTv.setText(info.bName);
            // Prefers bigPic and falls back to smallPic; when both are null the icon view keeps
            // whatever it last showed.
            if (info.bigPic != null) {
                ImageLoad.getInstance().loadImage(context, 2,
                        info.bigPic, holder.myBadgeSelectorItemIconIv,true);
            }else if(info.smallPic != null){
                ImageLoad.getInstance().loadImage(context, 2,
                        info.smallPic, holder.myBadgeSelectorItemIconIv,true);
            }
            // Holders are recycled, so both non-matching branches must reset the background to 0;
            // otherwise a row reused from a highlighted one would stay highlighted.
            if (selected != null) {
                // A badge with a null bid is never shown as selected.
                if (info.bid != null && info.bid.equals(selected.bid)) {
                    holder.myBadgeSelectorItemRl.setBackgroundResource(R.drawable.tv_shape_corner_grey_side_grey_cover);
                } else {
                    holder.myBadgeSelectorItemRl.setBackgroundResource(0);
                }
            } else {
                holder.myBadgeSelectorItemRl.setBackgroundResource(0);
            }

            holder.myBadgeSelectorItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // use the selected as checked
                    if (selected != null && selected.bid != null && selected.bid.equals(info.bid)) {
                        selected = null;
                        if (listener != null) {
                            listener.onBadgeSelected(-1);
                        }
                    } else {
                        selected = info;
                        if (listener != null) {
                            // position is the value captured when this row was bound.
                            listener.onBadgeSelected(position);
                        }
                    }
                    // Rebinds every row, which removes the old highlight and draws the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // badges is read directly, so it must not be null.
        return badges.size();
    }

    class BadgeSelectorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.my_badge_selector_item_rl)
        RelativeLayout myBadgeSelectorItemRl;

        @BindView(R.id.my_badge_selector_item_icon_iv)
        ImageView myBadgeSelectorItemIconIv;

        @BindView(R.id.my_badge_selector_item_name_tv)
        TextView myBadgeSelectorItemNameTv;

        @BindView(R.id.my_badge_selector_item_ll)
        LinearLayout myBadgeSelectorItemLl;

        public BadgeSelectorVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the newly picked badge, or -1 when the pick is cleared.
     */
    public interface OnBadgeSelectedListener {
        // -1 if unchecked
        void onBadgeSelected(int position);
    }
}
