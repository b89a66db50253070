package com.velnelia.opalyer.business.gamedetail.module.badge;

import android.content.Context;
import android.text.TextUtils;

import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;

/**
 * Opens what a game badge links to: the game's detail page for a badge of a game, else its web
 * page.
 */
public class GameDetailOpener {
    private final Context context;
    private final PlayGameBadge badge;

    public GameDetailOpener(Context context, PlayGameBadge badge) {
        this.context = context;
        this.badge = badge;
    }

    public void open() {
        if (badge.isGame && badge.gindex > 0) {
            Navigator.openGameDetail(context, badge.gname, String.valueOf(badge.gindex), "badge");
        } else if (!TextUtils.isEmpty(badge.hrefUrl)) {
            Navigator.openWeb(context, badge.medalName, badge.medalName, badge.hrefUrl, badge.medalPic);
        }
    }
}
