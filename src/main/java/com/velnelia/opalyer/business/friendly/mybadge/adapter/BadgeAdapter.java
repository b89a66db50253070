/*
 * Renders the flat CommonData rows built by MyBadgeFragment, choosing a holder from each row's
 * type. Type 0 is the header with the total count, 3 to 6 are tier titles with that tier's size, 2
 * is a badge image, and any other type is the footer. Each holder checks its position against
 * getItemCount before reading items. Tapping a badge image records an event and starts a
 * BadgeWearTask built from that badge's TotalBadgeBean.
 */
package com.velnelia.opalyer.business.friendly.mybadge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.friendly.mybadge.data.CommonData;
import com.velnelia.opalyer.business.friendly.mybadge.data.TotalBadgeBean;
import com.velnelia.opalyer.business.gamedetail.common.badge.BadgeWearTask;
import com.velnelia.opalyer.business.gamedetail.detail.data.WearBadgeBean;

import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced whole by setItems, never edited in place here; must not be null.
     */
    private List<CommonData> items;

    public BadgeAdapter(List<CommonData> items) {
        this.items = items;
    }

    /**
     * The whole list is swapped, so a full refresh is needed rather than per-item notifications.
     */
    public void setItems(List<CommonData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.friendly_have_badge_headview, parent, false);
            holder = new BadgeHeadHolder(view);
        } else if (viewType == 3
                || viewType == 4
                || viewType == 5
                || viewType == 6) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_friendly_have_badge, parent, false);
            holder = new MyBadgeHolder(itemView);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_friendly_have_badge_other, parent, false);
            holder = new BadgeHolder(view);
        } else {
            // Every type not matched above falls through to here; among the rows MyBadgeFragment
            // builds, that is the footer, type 7.
            View footView = LayoutInflater.from(context).inflate(
                    R.layout.no_more_data_layout, parent, false);
            holder = new BadgeFootHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the row type.
        if (holder instanceof BadgeHeadHolder) {
            BadgeHeadHolder headHolder = (BadgeHeadHolder) holder;
            headHolder.bind(position);
        } else if (holder instanceof MyBadgeHolder) {
            MyBadgeHolder myHolder = (MyBadgeHolder) holder;
            myHolder.bind(position);
        } else if (holder instanceof BadgeHolder) {
            BadgeHolder badgeHolder = (BadgeHolder) holder;
            badgeHolder.bind(position);
        } else if (holder instanceof BadgeFootHolder) {
            if (position >= 0 && position < getItemCount()) {
                BadgeFootHolder footHolder = (BadgeFootHolder) holder;
                // Only a zero total count overwrites the footer text; when there are badges, the
                // layout's own text stays.
                if (items.get(position).count == 0) {
                    footHolder.bottomTv.setText("他没有获得徽章");
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always equals items.size().
        return items.size() != 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is the view type directly, so types here, in onCreateViewHolder and in
        // the fragment's span lookup must agree.
        return items.get(position).type;
    }

    class BadgeHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friendly_have_badge_count)
        TextView mTvBadgeCount;

        public BadgeHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            if (position >= 0 && position < getItemCount()) {
                CommonData data = items.get(position);
                // Joins the label, brackets and count from resources, e.g. count 12 shows the
                // label followed by 12 in brackets.
                mTvBadgeCount.setText(ResourceUtil.getString(R.string.firendly_have_badge)
                        + ResourceUtil.getString(R.string.left_bracket) + data.count
                        + ResourceUtil.getString(R.string.right_bracket));
            }
        }

    }

    public class BadgeFootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_tv)
        TextView bottomTv;

        BadgeFootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyBadgeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_friendly_have_badge)
        TextView mTvBadgeNum;
        @BindView(R.id.view_friendly_have_badge)
        View view;

        public MyBadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            if (position >= 0 && position < getItemCount()) {
                // Position 1 is the row right after the header, so the first tier title hides this
                // view and later titles show it. Both branches are needed because holders are
                // recycled between positions.
                if (position == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                CommonData data = items.get(position);
                // getBadgeTitleRes picks the tier label from the row type; the count is that
                // tier's size.
                mTvBadgeNum.setText(ResourceUtil.getString(getBadgeTitleRes(data.type))
                        + ResourceUtil.getString(R.string.left_bracket)
                        + data.count + ResourceUtil.getString(R.string.right_bracket));
            }
        }
    }

    class BadgeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friendly_have_badge)
        ImageView mIvBadge;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            Logger.d(BadgeAdapter.this.getClass().getName(), "position:" + position);
            if (position >= 0 && position < getItemCount()) {
                final Context context = itemView.getContext();
                final CommonData commonData = items.get(position);
                // Loads the badge's big picture into the cell.
                ImageLoad.getInstance().loadImageSkipMem(context, 2, commonData.badgeBean.bigPic, mIvBadge, true);
                // The listener captures the row bound now; rebinding the holder replaces it, so a
                // tap always opens the badge currently shown.
                mIvBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(context, "我的徽章-徽章详情");
                        openBadgeDetail(commonData.badgeBean, context);
                    }
                });
            }
        }
    }

    private void openBadgeDetail(TotalBadgeBean bean, Context context) {
        // Used when bType is empty: type 1 and marked special.
        int type = 1;
        boolean isSpecial = true;
        // bType must not be null. When non-empty it must parse as an integer, or valueOf throws.
        // Only type 2 stays special: "2" gives 2/true, "5" gives 5/false, "" gives 1/true.
        if (!bean.bType.equals("")) {
            type = Integer.valueOf(bean.bType);
            if (type != 2) {
                isSpecial = false;
            }
        }
        // Only the description, type, gindex, gname, bName and both pictures come from the badge;
        // the other slots are filled with empty strings or 0.
        WearBadgeBean wearBadgeBean = new WearBadgeBean(bean.description, "", type,
                bean.gindex, bean.gname, 0, "", "", "", "", bean.bName, bean.smallPic, bean.bigPic, "", "", isSpecial);
        new BadgeWearTask(context, wearBadgeBean, bean.gindex, 1).start();

    }

    /**
     * Maps 3 to gold, 4 to silver and 5 to copper; any other type, including 6, gets the system
     * title.
     */
    private int getBadgeTitleRes(int type) {
        return type == 3 ? R.string.gold_badge : type == 4 ?
                R.string.silver_badge : type == 5 ? R.string.copper_badge : R.string.system_badge;
    }

}
