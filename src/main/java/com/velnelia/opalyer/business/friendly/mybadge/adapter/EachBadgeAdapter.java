/*
 * Shows a user's badges as a RecyclerView of big badge images, and a tap on an image records a
 * tracking event and starts a BadgeWearTask for that badge. Each holder binds its image view
 * through ButterKnife when it is created. bindData reads the badge at the given position from the
 * list passed to the constructor. showBadgeDetail turns that badge into a WearBadgeBean for the
 * task. The adapter keeps the caller's list by reference, and getItemCount needs that list to be
 * non-null.
 */
package com.velnelia.opalyer.business.friendly.mybadge.adapter;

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
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.friendly.mybadge.data.TotalBadgeBean;
import com.velnelia.opalyer.business.gamedetail.common.badge.BadgeWearTask;
import com.velnelia.opalyer.business.gamedetail.detail.data.WearBadgeBean;

import java.util.List;

public class EachBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TotalBadgeBean> badgeList;

    public EachBadgeAdapter(Context context, List<TotalBadgeBean> badgeList) {
        this.context = context;
        this.badgeList = badgeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friendly_have_badge_other, parent, false);

        return new BadgeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BadgeHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0.
        return badgeList.size() != 0 ? badgeList.size() : 0;
    }


    class BadgeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friendly_have_badge)
        ImageView mIvBadge;

        public BadgeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            Logger.log(EachBadgeAdapter.this.getClass().getName(), "position:" + position);
            // The listener is set again on every bind and captures this final badge, so a recycled
            // holder opens the badge it now shows.
            final TotalBadgeBean badge = badgeList.get(position);
            ImageLoad.getInstance().loadImageSkipMem(context, 2, badge.bigPic, mIvBadge,true);
            mIvBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.track(context, "我的徽章-徽章详情");
                    showBadgeDetail(badge);
                }
            });

        }
    }


    /**
     * type starts at 1, and the custom hint dialog is used unless bType parses to a value other
     * than 2. For example, "" gives type 1 with the custom dialog, "2" gives type 2 with it, and
     * "3" gives type 3 without it. A non-numeric bType throws NumberFormatException, and a null
     * bType throws NullPointerException.
     */
    private void showBadgeDetail(TotalBadgeBean badgeBean) {
        int type = 1;
        boolean isCustomHintDialog;
        if (!badgeBean.bType.equals("")) {
            type = Integer.valueOf(badgeBean.bType);
            if (type == 2) {
                isCustomHintDialog = true;
            } else {
                isCustomHintDialog = false;
            }
        } else {
            isCustomHintDialog = true;
        }
        WearBadgeBean wearBadgeBean = new WearBadgeBean(badgeBean.description, "", type, badgeBean.gindex,
                badgeBean.gname, 0, "", "", "", "", badgeBean.bName, badgeBean.smallPic,
                badgeBean.bigPic, "", "", isCustomHintDialog);
        new BadgeWearTask(context, wearBadgeBean, badgeBean.gindex,1).execute();
    }
}
