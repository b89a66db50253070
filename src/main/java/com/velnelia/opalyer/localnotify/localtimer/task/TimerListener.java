package com.velnelia.opalyer.localnotify.localtimer.task;

/**
 * What TaskFetcher hands back: the reminder task due (the day in the first week, 0 after it), a
 * downloaded game that has an update, or none of them updated.
 */
public interface TimerListener {
    void runTimerTask(int type);

    void sendUpdateNotify(String gid, String gameName);

    void sendAwayReminder();
}
