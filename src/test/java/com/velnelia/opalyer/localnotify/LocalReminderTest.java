/*
 * Puts the app in the background, arms the daily alarm through LocalTimer, fires it and runs the
 * WorkServer service it starts, then checks which notifications were posted. fireDailyAlarm is
 * shared by all three tests. It checks the alarm's time of day and the started service, then polls
 * the notification manager for work that answers later. Before firing, each test sets up the local
 * state that decides what is posted: a finished download, an event stored for yesterday, or
 * notices switched off.
 */
package com.velnelia.opalyer.localnotify;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.Down.DownService;
import com.velnelia.opalyer.business.downgame.DownloadListener;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.GameDownloadTest;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.localnotify.data.bean.LocalNotifyEvent;
import com.velnelia.opalyer.localnotify.localtimer.LocalTimer;
import com.velnelia.opalyer.localnotify.localtimer.WorkServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily alarm wakes WorkServer, which posts the reminder the local records call for.
 */
public class LocalReminderTest extends AppTestBase {
    private Context context;

    /** The app runs in the background, as when the alarm fires. */
    @Before
    public void inBackground() {
        context = MyApplication.appContext;
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        // Reports the app's only process as cached, so any code that asks ActivityManager sees the
        // app as not in front.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        // Creates DownService before each test, so it is running by the time a test starts a
        // download.
        Robolectric.buildService(DownService.class).create();
    }

    /** Arms the alarm as MainActive does, fires it and runs the service it starts. */
    private List<Notification> fireDailyAlarm() throws Exception {
        // Constructing LocalTimer is what schedules the alarm read on the next lines; the object
        // itself is not kept.
        new LocalTimer(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Local hour and minute are printed with leading zeros, so an alarm set for 7:25 pm reads
        // 19:25.
        assertEquals("19:25", String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        alarms.fireAlarm(alarm);
        // Idling lets the fired alarm run and start the service, which the next line reads from
        // the application.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(MyApplication.getInstance()).getNextStartedService();
        assertEquals(WorkServer.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(WorkServer.class, started).create().startCommand(0, 1);
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 200 times at 20 ms, about 4 seconds, and stops at the first active
        // notification. With none posted (notices off) it runs the full time and then returns an
        // empty list.
        for (int i = 0; i < 200 && manager.getActiveNotifications().length == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theAlarmPostsTheUpdateOfADownloadedGame() throws Exception {
        // A one-element array, so the anonymous listener can change the flag.
        final boolean[] saved = {false};
        DownloadManager.getInstance().registerListener(new DownloadListener() {
            @Override
            public void onProgress(int progress, String groupId, String size) {
            }

            @Override
            public void onDownloadComplete() {
                saved[0] = true;
            }

            @Override
            public void onDownloadStateChanged(int state) {
            }
        }, 1001, "");
        GameDownloadTest.download(1001, "2", "Lantern Road");
        // Waits up to about 4 seconds for the download to finish, so the local record exists
        // before the alarm reads it.
        for (int i = 0; i < 200 && !saved[0]; i++) {
            Thread.sleep(20);
        }

        List<Notification> posted = fireDailyAlarm();

        // Exactly one notification, the update reminder for the downloaded game 1001.
        assertEquals(1, posted.size());
        assertEquals("【Lantern Road】更新了，快来继续玩吧！", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void onTheSecondDayAGameOfTheServersListIsRecommended() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        // An event stamped yesterday, both as a date string and in milliseconds, is what makes the
        // alarm treat today as the second day.
        DatabaseHelper.insertEvent(new LocalNotifyEvent("8", "", 0, day, "" + yesterday.getTimeInMillis(), 0, null));

        List<Notification> posted = fireDailyAlarm();

        String text = posted.get(0).extras.getString(Notification.EXTRA_TEXT);
        // Either game's text passes, since the pick from the server's list is not fixed; on
        // failure the assert message shows the actual text.
        assertTrue(text, text.equals("【Tide Clock】:A harbour town where the clock follows the tide.")
                || text.equals("【Lantern Road】:A night walk along a road of paper lanterns."));
    }

    @Test
    public void noReminderWhenNoticesAreSwitchedOff() throws Exception {
        // The switch is set in the shared session data before firing, so fireDailyAlarm polls its
        // full time and returns an empty list.
        MyApplication.utilityData.isNotify = false;

        assertTrue(fireDailyAlarm().isEmpty());
    }
}
