package com.velnelia.opalyer.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.localnotify.data.bean.LocalNotifyEvent;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The local records the daily reminders read (SQLite): what the user did (event), the games to
 * recommend (notify_game) and the reminder settings (config). The game being played is the
 * downloaded game opened last.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String EVENT_LAUNCH = "8";
    public static final String KEY_SWITCH = "switch";
    private static final String KEY_TIME_RECORD = "time_record";
    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "local_notify.db", null, 1);
        this.context = context;
    }

    /** The store of the running application (a new one when the application is new). */
    private static synchronized SQLiteDatabase db() {
        if (instance == null || instance.context != MyApplication.appContext) {
            instance = new DatabaseHelper(MyApplication.appContext);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event (type TEXT, name TEXT, gid INTEGER, date TEXT, time TEXT, status INTEGER, extra TEXT)");
        db.execSQL("CREATE TABLE notify_game (id INTEGER PRIMARY KEY, gid INTEGER, name TEXT, descr TEXT,"
                + " time INTEGER, type INTEGER, count INTEGER, status INTEGER)");
        db.execSQL("CREATE TABLE config (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertEvent(LocalNotifyEvent e) {
        db().execSQL("INSERT INTO event VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{e.type, e.name, e.gid, e.date, e.time, e.status, e.extra});
    }

    public static void insertNotifyEvent(LocalNotifyEvent e) {
        insertEvent(e);
    }

    /** The day (yyyy-MM-dd) of the first event of the type, or null. */
    public static String getFirstDate(String type) {
        return string("SELECT MIN(date) FROM event WHERE type = ?", type);
    }

    public static void saveNotifyGame(NotifyGame g) {
        db().execSQL("INSERT OR REPLACE INTO notify_game VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{g.id > 0 ? g.id : null, g.gid, g.name, g.desc, g.time, g.type, g.count, g.status});
    }

    /** The games of a type are replaced by the list. */
    public static void replaceNotifyGames(long type, List<NotifyGame> games) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM notify_game WHERE type = ?", new Object[]{type});
            for (NotifyGame g : games) {
                saveNotifyGame(g);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The home feed's pick first, then the server's list in its order. */
    public static List<NotifyGame> getNotifyGames() {
        List<NotifyGame> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT * FROM notify_game ORDER BY type, id", null);
        try {
            while (c.moveToNext()) {
                list.add(new NotifyGame(c.getLong(0), c.getInt(1), c.getString(2), c.getString(3),
                        c.getLong(4), c.getLong(5), c.getLong(6), c.getLong(7)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static NotifyGame getRecommendGame() {
        List<NotifyGame> list = getNotifyGames();
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isNotifyGameEnabled() {
        return !getNotifyGames().isEmpty();
    }

    /** Never null; its value is null when the key is not stored. */
    public static Config getConfig(String key) {
        return new Config(string("SELECT value FROM config WHERE key = ?", key));
    }

    public static void setConfig(String key, String value) {
        db().execSQL("INSERT OR REPLACE INTO config VALUES (?, ?)", new Object[]{key, value});
    }

    /** Off when the user turned notices off, or the server's switch was off at the last fetch. */
    public static boolean isNotifySwitchOff() {
        return !MyApplication.utilityData.isNotify || "0".equals(getConfig(KEY_SWITCH).getValue());
    }

    /** Notes the time of the update check, from which isTimeUp counts. */
    public static void saveTimeRecord() {
        setConfig(KEY_TIME_RECORD, String.valueOf(System.currentTimeMillis()));
    }

    /** Whether an update check is on record (hours is the wait isTimeUp applies to it). */
    public static boolean hasTimeRecord(int hours) {
        return getConfig(KEY_TIME_RECORD).getValue() != null;
    }

    public static boolean isTimeUp(int hours) {
        String time = getConfig(KEY_TIME_RECORD).getValue();
        return time != null && System.currentTimeMillis() - Long.parseLong(time) >= hours * 3600000L;
    }

    /** The downloaded game opened last, or null when none was opened. */
    public static LocalNotifyEvent getPlayingGame() {
        DDownOverData last = null;
        for (DDownOverData d : DownloadManager.getInstance().getDownOverList()) {
            if (d.LGameTime != null && !d.LGameTime.equals(d.finishDownTime)
                    && (last == null || d.LGameTime.compareTo(last.LGameTime) > 0)) {
                last = d;
            }
        }
        return last == null ? null : new LocalNotifyEvent("1", last.title, last.gindex,
                last.LGameTime.substring(0, 10), last.LGameTime, 0, null);
    }

    public static boolean hasPlayingRecord() {
        return getPlayingGame() != null;
    }

    /** Today's log-in gift comes with launching the app today. */
    public static boolean isGiftReceived() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return Integer.parseInt(string("SELECT COUNT(*) FROM event WHERE type = ? AND date = ?", EVENT_LAUNCH, today)) > 0;
    }

    public static boolean shouldSendClearGift() {
        return !isGiftReceived();
    }

    public static boolean shouldRecommendGame() {
        return isGiftReceived() && isNotifyGameEnabled();
    }

    private static String string(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public static class Config {
        private final String value;

        Config(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
