package com.velnelia.opalyer.localnotify.localtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velnelia.opalyer.Root.logging.Logger;

import java.util.Calendar;

/**
 * 广播接收器，延时唤醒
 */

public class OgAlarmReceiver extends BroadcastReceiver {
    public String tag = "------>WorkServer";


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(tag, "onReceive");
        Intent i = new Intent();
        i.setAction("com.velnelia.opalyer.business.localtimer.TIMER_ACTION_REPEATING");
        // Android 8 and up deliver an alarm's broadcast to this (manifest) receiver only when it
        // names the package.
        i.setPackage(context.getPackageName());
        // Request code 0, the same flags and a fixed action give an equal PendingIntent on every
        // call, so setting it again replaces the alarm already queued rather than adding a second
        // one. Android 12 and up require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 次日19:25再次唤醒
        Calendar c= Calendar.getInstance();
        // Today at 19:25:00; adding 86,400,000 ms moves it to the next day's 19:25, even when this
        // broadcast arrives before 19:25.
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 25);
        c.set(Calendar.SECOND, 0);

        Logger.info(tag,""+(c.getTimeInMillis() + 24 * 60 * 60 * 1000));

        // The alarm is re-armed only on API 19 and up. On 23 and up it may fire during Doze.
        if (Build.VERSION.SDK_INT >= 23) {
            if (am != null) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + 24 * 60 * 60 * 1000, pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (am != null) {
                am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + 24 * 60 * 60 * 1000, pendingIntent);
            }
        }
        // The service starts on every broadcast, whatever the API level.
        Intent startService = new Intent(context,WorkServer.class);
        context.startService(startService);
    }

}
