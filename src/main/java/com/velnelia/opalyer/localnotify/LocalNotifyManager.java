package com.velnelia.opalyer.localnotify;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;
import com.velnelia.opalyer.localnotify.localtimer.LocalTimer;

import java.util.Collections;

/**
 * Puts a game among those the daily reminders recommend. The home feed's pick (type 1) replaces
 * the one it scheduled before.
 */
public class LocalNotifyManager {

    /** The daily alarm that will show the scheduled games is armed (again). */
    public static void init() {
        new LocalTimer(MyApplication.appContext);
    }

    public static void schedule(NotifyGame game) {
        DatabaseHelper.replaceNotifyGames(game.type, Collections.singletonList(game));
    }
}
