/*
 * Flattens five sections into one RecyclerView list: section 0 is the not-received list, sections
 * 1 to 4 are myBadgeLists 0 to 3, and each gives a title row followed by its badges. locate maps a
 * list position to a section and an index, and getItemCount, getItemViewType and onBindViewHolder
 * all rely on it. Clicks reach the listener with the section's own indexes.
 */
package com.velnelia.opalyer.business.mybadge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;
import com.velnelia.opalyer.business.mybadge.data.DMyBadge;

import java.util.List;

/**
 * Sections, each under its title: the badges still to receive (with a receive button), then the
 * owned gold, silver, bronze and official badges (the worn ones marked).
 */
public class MyBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] TITLES = {R.string.receive_badge, R.string.gold_badge, R.string.silver_badge,
            R.string.copper_badge, R.string.system_badge};

    public interface OnBadgeClickListener {
        void onNotReceivedBadgeClick(int position);

        void onReceiveClick(int position);

        /**
         * list is the index in DMyBadge.myBadgeLists, position the badge's index in it.
         */
        void onMyBadgeClick(int list, int position);
    }

    private final Context context;
    private final DMyBadge myBadge;
    private final OnBadgeClickListener listener;
    private final List<DBadgeInfo> notReceived;

    public MyBadgeAdapter(Context context, DMyBadge myBadge, OnBadgeClickListener listener, List<DBadgeInfo> notReceived) {
        this.context = context;
        this.myBadge = myBadge;
        this.listener = listener;
        this.notReceived = notReceived;
    }

    /**
     * Requires myBadgeLists to hold at least four lists, since sections go up to 4.
     */
    private List<DBadgeInfo> section(int s) {
        return s == 0 ? notReceived : myBadge.myBadgeLists[s - 1];
    }

    /**
     * {section, index in it}, index -1 for the section's title.
     */
    private int[] locate(int position) {
        // Each section takes size + 1 rows. Example: with 2 badges to receive and 3 gold, position
        // 0 is {0,-1}, 2 is {0,1}, 3 drops to 0 in section 1 and is its title, and 4 is {1,0}. A
        // null section counts as empty but still has its title. Past the last row it returns null.
        for (int s = 0; s < TITLES.length; s++) {
            int size = section(s) == null ? 0 : section(s).size();
            if (position <= size) {
                return new int[]{s, position - 1};
            }
            position -= size + 1;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < TITLES.length; s++) {
            count += 1 + (section(s) == null ? 0 : section(s).size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
        return locate(position)[1] < 0 ? R.layout.my_badge_title : R.layout.my_badge_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int[] at = locate(position);
        View view = holder.itemView;
        // Title rows cast the inflated root to TextView, so my_badge_title's root must be a
        // TextView.
        if (at[1] < 0) {
            ((TextView) view).setText(TITLES[at[0]]);
            return;
        }
        DBadgeInfo badge = section(at[0]).get(at[1]);
        ImageLoad.getInstance().loadImage(context, 2, badge.bigPic, (ImageView) view.findViewById(R.id.my_badge_item_iv), true);
        ((TextView) view.findViewById(R.id.my_badge_item_name_tv)).setText(badge.bName);
        ((TextView) view.findViewById(R.id.my_badge_item_desc_tv)).setText(at[0] == 0 ? badge.conditionDesc : badge.description);
        TextView button = (TextView) view.findViewById(R.id.my_badge_item_btn);
        // Only section 0 gets a receive button. Owned badges reuse the button as a wearing mark,
        // shown only for the worn badge, and clear its click because holders are recycled between
        // sections.
        if (at[0] == 0) {
            button.setVisibility(View.VISIBLE);
            button.setText(ResourceUtil.getString(R.string.receive_badge));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReceiveClick(at[1]);
                }
            });
        } else {
            button.setOnClickListener(null);
            button.setText(ResourceUtil.getString(R.string.my_badge_wearing));
            button.setVisibility(isWorn(badge) ? View.VISIBLE : View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (at[0] == 0) {
                    listener.onNotReceivedBadgeClick(at[1]);
                } else {
                    // Subtracting 1 turns the section into the index in myBadgeLists.
                    listener.onMyBadgeClick(at[0] - 1, at[1]);
                }
            }
        });
    }

    private static boolean isWorn(DBadgeInfo badge) {
        DAdornBadge adorn = MyApplication.utilityData.login.adornBadge;
        // An official badge is compared with the worn system badge and any other with the worn
        // game badge, by bid; no adorn data or a null bid means not worn.
        DBadgeInfo worn = adorn == null ? null : badge.isOfficel ? adorn.system : adorn.game;
        return worn != null && worn.bid != null && worn.bid.equals(badge.bid);
    }
}
