/*
 * Wires a head view's login and register buttons to abstract callbacks and fills its group strip
 * with one clickable text per FollowUserItem, whose click reports the item's groupId. The
 * constructor ends by calling setData, so the strip is filled before the caller gets the object.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.myconcern.frienddynamic.a.FollowUserItem;

import java.util.List;

/**
 * The dynamics page's head: log in and sign up for a guest, and the groups of dynamics to pick.
 */
public abstract class FollowHeadView {
    private final Context context;
    private final LinearLayout groups;

    public FollowHeadView(Context context, View view, List<FollowUserItem> items) {
        this.context = context;
        groups = (LinearLayout) view.findViewById(R.id.follow_head_groups);
        view.findViewById(R.id.follow_head_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        view.findViewById(R.id.follow_head_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
        // This runs last so that the groups field is already bound; calling setData earlier would
        // hit a null container.
        setData(items);
    }

    public void setData(List<FollowUserItem> items) {
        // Clearing first makes repeated setData calls replace the groups instead of appending
        // duplicates.
        groups.removeAllViews();
        for (final FollowUserItem item : items) {
            TextView group = new TextView(context);
            // Padding is in pixels, not dp.
            group.setPadding(20, 10, 20, 10);
            group.setText(item.name);
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupSelected(item.groupId);
                }
            });
            groups.addView(group);
        }
    }

    public abstract void onGroupSelected(String groupID);

    public abstract void onLoginClick();

    public abstract void onRegisterClick();
}
