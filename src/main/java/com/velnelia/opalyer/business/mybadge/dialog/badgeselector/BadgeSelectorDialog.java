/*
 * Shows the given badges in a four-column grid inside an AlertDialog through BadgeSelectorAdapter,
 * which is also passed the worn badges and type. A pick closes the dialog and, for a valid
 * position, hands the badge at that index in badges to the listener with type as its refreshTag.
 */
package com.velnelia.opalyer.business.mybadge.dialog.badgeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;

import java.util.List;

/**
 * Lets the user pick a badge to wear among badges (type 0 game badges, 3 official ones), the worn
 * one marked; the listener hears the pick (with type).
 */
public class BadgeSelectorDialog {

    public interface BadgeSelectorListener {
        void onBadgeSelected(int refreshTag, DBadgeInfo badge);

        void onBadgeIdSelected(int playGameIndex, String id);
    }

    private final AlertDialog dialog;

    public BadgeSelectorDialog(Context context, final int type, final List<DBadgeInfo> badges, DAdornBadge adornBadge,
                               final BadgeSelectorListener listener) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        dialog = new AlertDialog.Builder(context).setTitle(ResourceUtil.getString(R.string.my_badge)).setView(grid)
                .setNegativeButton(ResourceUtil.getString(R.string.my_badge_close), null).create();
        // The adapter is set once the dialog exists so the pick callback can dismiss it, and its
        // positions index the same badges list used in the callback.
        grid.setAdapter(new BadgeSelectorAdapter(context, badges, new BadgeSelectorAdapter.OnBadgeSelectedListener() {
            @Override
            public void onBadgeSelected(int position) {
                dialog.dismiss();
                // A negative position only closes the dialog.
                if (position >= 0) {
                    listener.onBadgeSelected(type, badges.get(position));
                }
            }
        }, adornBadge, type));
    }

    public void show() {
        dialog.show();
    }
}
