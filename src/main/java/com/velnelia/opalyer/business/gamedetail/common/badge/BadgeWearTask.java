/*
 * Builds an AlertDialog from the WearBadgeBean, always with a close button. The message is the
 * description, empty when null, with the get time on a new line when present. A second button,
 * labelled with the game name, opens the game detail page with source "badge", but only when
 * customHint is set and gindex is above 0. execute and start just call show.
 */
package com.velnelia.opalyer.business.gamedetail.common.badge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.gamedetail.detail.data.WearBadgeBean;

/**
 * Shows a worn badge's detail: its name, description and when it was got; a game badge also
 * offers to open its game (gindex). from names the asking screen.
 */
public class BadgeWearTask {
    private final Context context;
    private final WearBadgeBean badge;
    private final int gindex;

    public BadgeWearTask(Context context, WearBadgeBean badge, int gindex, int from) {
        this.context = context;
        this.badge = badge;
        this.gindex = gindex;
    }

    public void show() {
        // Example: description "A" with getTime "X" gives "A\nX"; a null description with an empty
        // getTime gives "".
        String message = badge.description == null ? "" : badge.description;
        if (!TextUtils.isEmpty(badge.getTime)) {
            message += "\n" + badge.getTime;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(badge.bName).setMessage(message)
                .setNegativeButton(ResourceUtil.getString(R.string.my_badge_close), null);
        if (badge.customHint && gindex > 0) {
            builder.setPositiveButton(badge.gName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Navigator.openGameDetail(context, badge.gName, String.valueOf(gindex), "badge");
                }
            });
        }
        builder.show();
    }

    public void execute() {
        show();
    }

    public void start() {
        show();
    }
}
