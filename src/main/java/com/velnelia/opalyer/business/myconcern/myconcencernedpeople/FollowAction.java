package com.velnelia.opalyer.business.myconcern.myconcencernedpeople;

import android.content.Context;
import android.text.TextUtils;

import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.PersonItem;

/**
 * Opens what a listed user's badge links to: badge 1 is the official badge, 2 the game badge; a
 * badge of a game opens the game, else its page. listType is the list's page (1 following, 2
 * followers).
 */
public class FollowAction {
    private final Context context;
    private final PersonItem person;
    private final int badge;

    public FollowAction(Context context, PersonItem person, int badge, int listType) {
        this.context = context;
        this.person = person;
        this.badge = badge;
    }

    public void execute() {
        if (person.getBadgeInfo() == null) {
            return;
        }
        PersonItem.Badge b = badge == 1 ? person.getBadgeInfo().getOfficialBadge() : person.getBadgeInfo().getGameBadge();
        if (b == null) {
            return;
        }
        if (b.gindex > 0) {
            Navigator.openGameDetail(context, b.gname, String.valueOf(b.gindex), "follow");
        } else if (!TextUtils.isEmpty(b.hrefUrl)) {
            Navigator.openWeb(context, "", "", b.hrefUrl, "");
        }
    }
}
