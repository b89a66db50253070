/*
 * Both public methods do their network and database work on BackgroundExecutor and post only the
 * outcome to a main-looper Handler, so every TimerListener call runs on the main thread.
 * fetchSwitch stores the switch and replaces the server-type games. Only when the switch is
 * non-zero does it post runTimerTask with the number from taskOfDay. A failed or thrown fetch
 * posts nothing. checkGameUpdate compares each listed download with the server's version and posts
 * either an update notice or the away reminder.
 */
package com.velnelia.opalyer.localnotify.localtimer.task;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;
import com.velnelia.opalyer.business.gameupdate.model.GameUpdateModel;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The server side of the daily reminders, off the main thread; the listener hears back on the
 * main thread. fetchSwitch: the reminders' switch and the games to recommend, then the task of
 * the day. checkGameUpdate: the first listed download the server has a newer version of.
 */
public class TaskFetcher {
    public static final String PATH = "notice/v1/notice/get_local_notify";
    public static final long TYPE_SERVER = 2;
    /**
     * Milliseconds in one day, which taskOfDay uses to turn a date difference into a day count.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final TimerListener listener;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * built the fetcher.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskFetcher(TimerListener listener) {
        this.listener = listener;
    }

    public void fetchSwitch() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("token", MyApplication.utilityData.login.token);
                    DResult result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + PATH)
                            .setParam(param).getResultSyn();
                    // A null or failed answer ends the run before anything is stored or posted, so
                    // the saved switch and games stay as they were.
                    if (result == null || !result.isSuccess()) {
                        return;
                    }
                    // Converts the data back to JSON text through Gson so that org.json can read
                    // it with defaults.
                    JSONObject data = new JSONObject(new Gson().toJson(result.getData()));
                    // A missing switch key counts as on (1).
                    int on = data.optInt(DatabaseHelper.KEY_SWITCH, 1);
                    DatabaseHelper.setConfig(DatabaseHelper.KEY_SWITCH, String.valueOf(on));
                    List<NotifyGame> list = new ArrayList<>();
                    JSONArray games = data.optJSONArray("games");
                    // A missing games array gives an empty list, which still replaces the stored
                    // server games. A game without an integer gindex throws instead, and the catch
                    // skips the replace and the post entirely.
                    for (int i = 0; games != null && i < games.length(); i++) {
                        JSONObject g = games.getJSONObject(i);
                        list.add(new NotifyGame(0, g.getInt("gindex"), g.optString("name"), g.optString("desc"),
                                System.currentTimeMillis(), TYPE_SERVER, 0, 0));
                    }
                    // Passed under TYPE_SERVER, which is separate from the type-1 pick that
                    // LocalNotifyManager schedules.
                    DatabaseHelper.replaceNotifyGames(TYPE_SERVER, list);
                    if (on != 0) {
                        // Computed here on the background thread because it reads the database.
                        // The final copy is what the posted runnable sees.
                        final int type = taskOfDay();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.runTimerTask(type);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * gindexes: the downloaded games, comma-separated ("null" when there are none). The check is
     * noted for DatabaseHelper.isTimeUp.
     */
    public void checkGameUpdate(String uid, final String gindexes) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DDownOverData updated = null;
                // A "null" entry, or any gindex missing from the download list, finds no match and
                // is skipped. The first game whose server version is numerically higher than its
                // local ver wins and ends the loop.
                for (String gindex : gindexes.split(",")) {
                    DDownOverData local = find(gindex);
                    DataPawn pawn = local == null ? null : new GameUpdateModel().getPawn(local.gindex, local.ver);
                    try {
                        // A non-numeric server version throws; the exception is logged and the
                        // loop moves on to the next game.
                        if (pawn != null && Integer.parseInt(pawn.version) > local.ver) {
                            updated = local;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Saved whether or not an update was found.
                DatabaseHelper.saveTimeRecord();
                final DDownOverData game = updated;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (game != null) {
                            listener.sendUpdateNotify(String.valueOf(game.gindex), game.title);
                        } else {
                            listener.sendAwayReminder();
                        }
                    }
                });
            }
        });
    }

    private static DDownOverData find(String gindex) {
        for (DDownOverData d : DownloadManager.getInstance().getDownOverList()) {
            // Each entry is trimmed, so "12, 34" also matches gindex 34.
            if (String.valueOf(d.gindex).equals(gindex.trim())) {
                return d;
            }
        }
        return null;
    }

    /** The day since the first launch on record: 1 on that day, 2 to 7 in its week, 0 after it. */
    static int taskOfDay() {
        // With no launch on record, the day counts as outside the first week.
        String first = DatabaseHelper.getFirstDate(DatabaseHelper.EVENT_LAUNCH);
        if (first == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Both sides are parsed from day strings, so the time of day drops out, and rounding
            // absorbs a one-hour daylight-saving shift. For example, a first launch three days ago
            // gives round(3) + 1 = 4.
            long days = Math.round((format.parse(format.format(new Date())).getTime()
                    - format.parse(first).getTime()) / (double) DAY) + 1;
            // Day 8 onward gives 0. A first date in the future gives 0 or a negative number, and a
            // parse failure gives 0.
            return days > 7 ? 0 : (int) days;
        } catch (Exception e) {
            return 0;
        }
    }
}
