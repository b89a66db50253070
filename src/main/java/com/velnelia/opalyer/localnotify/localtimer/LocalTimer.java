/*
 * All the work happens in the constructor, so creating an instance is what arms the alarm. It
 * builds a broadcast limited to this package and takes today's 19:25:00 in the device's time zone.
 * If that moment has passed, it moves one day ahead, then hands the time to AlarmManager as an
 * exact wake-up alarm.
 */
package com.velnelia.opalyer.localnotify.localtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Arms the daily reminder: an alarm at the next 19:25 wakes OgAlarmReceiver, which arms the next
 * day's and starts WorkServer. Arming again replaces the alarm queued.
 */
public class LocalTimer {
    public static final String ACTION = "com.velnelia.opalyer.business.localtimer.TIMER_ACTION_REPEATING";

    public LocalTimer(Context context) {
        // setPackage makes the broadcast go only to this app's own receiver.
        Intent i = new Intent(ACTION).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 25);
        c.set(Calendar.SECOND, 0);
        // A call exactly at 19:25:00 or later schedules tomorrow, so a call at 20:00 fires at
        // 19:25 the next day. Milliseconds are not cleared, so the target keeps the current
        // millisecond.
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire during Doze. Older
        // releases fall back to setExact.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        }
    }
}
