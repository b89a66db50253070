package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Stand-in for JPush's JPushInterface (cn.jiguang, not served). A local notification is posted
 * through the NotificationManager at its broadcast time (in this process) unless push is
 * stopped; tapping it opens the app's launch activity with the click payload as the intent data
 * (JSON msg_id, rom_type, n_title, n_content, n_extras), as JPush's vendor channels open the app.
 * Opened message ids are kept in OPENED_MESSAGE_IDS, the alias set in ALIASES.
 */
public class JPushInterface {

    public static final List<String> OPENED_MESSAGE_IDS = new ArrayList<>();
    public static final Map<Integer, String> ALIASES = new HashMap<>();
    private static boolean stopped;
    private static final String CHANNEL_ID = "jpush_local";

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        if (stopped) {
            return;
        }
        final Context app = context.getApplicationContext();
        long delay = notification.getBroadcastTime() - System.currentTimeMillis();
        if (delay <= 0) {
            show(app, notification);
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(app, notification);
            }
        }, delay);
    }

    private static void show(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            Map<String, Object> payload = new HashMap<>();
            payload.put("msg_id", String.valueOf(notification.getNotificationId()));
            payload.put("rom_type", 0);
            payload.put("n_title", notification.getTitle());
            payload.put("n_content", notification.getContent());
            payload.put("n_extras", notification.getExtras());
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(new JSONObject(payload).toString()));
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, (int) notification.getNotificationId(), launch, flags));
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setAutoCancel(true);
        manager.notify((int) notification.getNotificationId(), builder.build());
    }

    /**
     * The real JPush SDK sends the alias to its server and reports the result through a receiver
     * callback; this stub only records the alias under its sequence number and calls nothing back.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        synchronized (ALIASES) {
            ALIASES.put(sequence, alias);
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * This stub only records the id, whereas the real SDK reports the click to JPush.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        synchronized (OPENED_MESSAGE_IDS) {
            OPENED_MESSAGE_IDS.add(msgId);
        }
    }
}
