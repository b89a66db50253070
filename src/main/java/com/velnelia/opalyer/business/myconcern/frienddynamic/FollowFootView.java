/*
 * Rebuilds a vertical list of suggested users from FollowStatusItem data, with one inflated row
 * per user holding a name and a follow label. Clicks go to the two abstract callbacks a subclass
 * supplies. Each setData call clears the previous rows first, so the list always matches the last
 * items passed.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowStatusItem;

import java.util.List;

/**
 * The dynamics page's foot: users suggested to follow, each with its follow button.
 */
public abstract class FollowFootView {
    private final Context context;
    private final LinearLayout list;

    public FollowFootView(Context context, View view) {
        this.context = context;
        list = (LinearLayout) view.findViewById(R.id.follow_foot_list);
    }

    public void setData(List<FollowStatusItem> items) {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final FollowStatusItem item = items.get(i);
            // The loop index is copied to a final local so each row's listener reports its own
            // position; for example, the third row reports 2.
            final int index = i;
            View row = View.inflate(context, R.layout.follow_foot_item, null);
            TextView name = (TextView) row.findViewById(R.id.follow_foot_name);
            TextView follow = (TextView) row.findViewById(R.id.follow_foot_follow);
            name.setText(item.uname);
            // followStatus 0 shows the follow label, and any other value shows the followed label.
            follow.setText(ResourceUtil.getString(item.followStatus == 0 ? R.string.focuslist_item_focuson
                    : R.string.focuslist_item_focused));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserClick(item.uid, item.uname);
                }
            });
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // followStatus is read when clicked, not when bound, so changing the item
                    // without calling setData again passes the new value but leaves the old label.
                    onFollowClick(item.uid, item.followStatus, index);
                }
            });
            list.addView(row);
        }
    }

    public abstract void onFollowClick(String userID, int isFollow, int clickedIndex);

    public abstract void onUserClick(String userID, String userName);
}
