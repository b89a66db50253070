package com.velnelia.opalyer.Root.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;

/**
 * The app's notices. A tap broadcasts "notification_clicked" with the notice id and the
 * TranBundleData ("extra_bundle") to NotificationBroadcastReceiver, which opens its target.
 */
public class NotificationHelper2 {
    public static final String ACTION_CLICKED = "notification_clicked";
    private static final String CHANNEL_ID = "notice";

    /**
     * The main window opens: the notices' channel (Android 8 and up) is made now, so the system's
     * settings list it before the first notice.
     */
    public void register(Context context) {
        channel(context);
    }

    /** The main window closes: its notices go with it. */
    public void unregister(Context context) {
        manager(context).cancelAll();
    }

    public static void show(Context context, int id, String title, TranBundleData data, int progress, boolean finished) {
        Intent intent = new Intent(ACTION_CLICKED).setPackage(context.getPackageName());
        intent.putExtra("id", id);
        intent.putExtra("extra_bundle", data);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(data.name)
                .setContentIntent(PendingIntent.getBroadcast(context, id, intent, flags))
                .setAutoCancel(finished);
        if (!finished) {
            builder.setProgress(100, progress, false).setOngoing(true);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            channel(context);
            builder.setChannelId(CHANNEL_ID);
        }
        manager(context).notify(id, builder.build());
    }

    private static void channel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
