/*
 * A service started by OgAlarmReceiver that turns saved app state into local push notifications
 * while the app is in the background. On each start it checks three things: the app is not in the
 * foreground, notifications are not switched off, and the device is online. If all hold, it builds
 * a TaskFetcher with itself as the listener and calls fetchSwitch. The TimerListener callbacks
 * (runTimerTask, sendUpdateNotify, sendAwayReminder) choose a message from DatabaseHelper state
 * and hand it to showNotification. That method posts a JPush local notification and sends a
 * tracking event. The static lastTaskType and statusText carry the task type and the message
 * category from the task event into that display event.
 */
package com.velnelia.opalyer.localnotify.localtimer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.util.AccountManager;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.db.DatabaseHelper;
import com.velnelia.opalyer.localnotify.data.bean.LocalNotifyEvent;
import com.velnelia.opalyer.localnotify.data.bean.NotifyGame;
import com.velnelia.opalyer.localnotify.localtimer.task.TimerListener;
import com.velnelia.opalyer.localnotify.localtimer.task.TaskFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WorkServer extends Service implements TimerListener {
    public String tag = "------>WorkServer";

    /**
     * Static, so the value is shared by every instance of the service within the process.
     * runTimerTask sets it, and showNotification reports it; notifications from sendUpdateNotify
     * or sendAwayReminder reuse whatever type was stored last, or 0 if none was.
     */
    public static int lastTaskType;
    public TaskFetcher taskRunner;
    public static String statusText;
    public static String configValue;

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(tag, "onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.log(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(tag, "onStartCommand");
        // Only a backgrounded app with notifications enabled goes further; otherwise the start
        // leaves every field as it was.
        if (!AccountManager.isAppForeground(this, "com.velnelia.opalyer") && !DatabaseHelper.isNotifySwitchOff()) {
            Logger.log(tag, "getSwitch");

            if (NetworkUtil.isConnected(WorkServer.this)) {
                ((MyApplication) getApplication()).restoreCommonVars(null);
                //读取配置
                configValue = DatabaseHelper.getConfig("8").getValue();
                // taskRunner is assigned only here, so a fresh fetcher replaces any earlier one on
                // each qualifying start. The type 0 branch of runTimerTask needs it to be
                // non-null.
                taskRunner = new TaskFetcher(this);
                taskRunner.fetchSwitch();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handles one timer task type from the fetcher. Types with no case (1, or anything outside 0
     * and 2 to 7) send only the tracking event and show nothing.
     */
    @Override
    public void runTimerTask(int type) {
        try {
            Map<String, String> pathMap = new HashMap<>();
            pathMap.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
            pathMap.put("type_desc", "1-定时器任务执行");
            Map<String, Integer> eventExtrasMap = new HashMap<>();
            eventExtrasMap.put("number_value_1", type);

            // Stored before any notification is built, so the display event sent from
            // showNotification reports this same type.
            lastTaskType = type;
            // Sends the "task ran" event (second argument 1); showNotification sends the paired
            // "shown" event with 2.
            EventTracker.track(12, 1, MyApplication.utilityData.login.uid, eventExtrasMap, pathMap);

            switch (type) {
                case 0:
                    // If record 48 exists, a recommendation is shown only once it is due. If the
                    // record is missing, the code asks for game updates instead, and no
                    // notification is posted here.
                    if (DatabaseHelper.hasTimeRecord(48)) {
                        if (DatabaseHelper.isTimeUp(48)) {
                            NotifyGame game = DatabaseHelper.getRecommendGame();
                            String content = "橙娘为你精选了一个超好玩的游戏【" + game.getName() + "】";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", game.getName());
                            extras.put("type", "8");
                            extras.put("value", game.getGid() + "");
                            showNotification(content, extras, 3);
                        }
                    } else {
                        DownloadManager.getInstance().loadDownOverData();
                        List<DDownOverData> list = new ArrayList<>();
                        // A null or empty download list leaves list empty, so an empty id string
                        // is sent.
                        if (DownloadManager.getInstance().getDownOverList() != null && DownloadManager.getInstance().getDownOverList().size() != 0) {
                            list.addAll(DownloadManager.getInstance().getDownOverList());
                        }
                        // Builds the gindex list. 3, 7 and 9 give "3,7,9", and a single item
                        // gives "3". With no downloads sb stays empty, and an empty string is
                        // passed.
                        StringBuffer sb = new StringBuffer();
                        if (list.size() != 0) {
                            // The first element carries the comma when more follow, and the loop
                            // appends a comma after every element except the last.
                            sb = new StringBuffer(list.get(0).gindex + (list.size() > 1 ? "," : ""));
                            for (int i = 1; i < list.size(); i++) {
                                if (i == list.size() - 1) {
                                    sb.append(list.get(i).gindex);
                                } else {
                                    sb.append(list.get(i).gindex + "").append(",");
                                }
                            }
                        }
                        // Uses the fetcher created in onStartCommand; any notification from this
                        // check arrives later through sendUpdateNotify.
                        taskRunner.checkGameUpdate(MyApplication.utilityData.login.uid, String.valueOf(sb));
                    }
                    break;
                case 2:
                    // With a game in progress, the notify-game switch chooses between a "continue
                    // playing" reminder (category 1) and a gift message (category 2). With no
                    // game, it chooses between a listed recommendation and an emotional message
                    // (category 4).
                    LocalNotifyEvent playing = DatabaseHelper.getPlayingGame();
                    if (playing != null) {
                        if (DatabaseHelper.isNotifyGameEnabled()) {
                            String content = "【" + playing.getName() + "】还有更多精彩剧情，快来继续玩吧！";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", playing.getName());
                            extras.put("type", "8");
                            extras.put("value", playing.getGid() + "");
                            showNotification(content, extras, 1);
                        } else {
                            String content2 = "坚持7天领礼包，畅玩如丝般顺滑";
                            Map<String, String> extra2 = new HashMap<>();
                            extra2.put("name", "");
                            extra2.put("type", "10");
                            extra2.put("value", "");
                            showNotification(content2, extra2, 2);
                        }
                    } else if (DatabaseHelper.isNotifyGameEnabled()) {
                        List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                        // Both branches pick a random index, floor(random × size); for a list of 5
                        // that gives 0 to 4. An empty list throws at get(0), and the catch below
                        // ends the task with no notification.
                        if (list.get(0).getType() == 1) {
                            int key = (int) (Math.random() * list.size());
                            showRandomNotify(key, list);
                        } else {
                            int key = (int) (Math.random() * list.size());
                            showRandomNotify(key, list);
                        }
                    } else {
                        String content2 = "见不到你快伤心死了，你还不来看看？";
                        Map<String, String> extra2 = new HashMap<>();
                        extra2.put("name", "");
                        extra2.put("type", "10");
                        extra2.put("value", "");
                        showNotification(content2, extra2, 4);
                    }
                    break;
                case 3:
                    if (DatabaseHelper.hasPlayingRecord()) {
                        // The clear gift takes priority over the in-progress game reminder when
                        // both apply.
                        if (DatabaseHelper.shouldSendClearGift()) {
                            String content2 = "橙娘送你一个通关礼包，再不领就撤回了！";
                            Map<String, String> extra2 = new HashMap<>();
                            extra2.put("name", "");
                            extra2.put("type", "10");
                            extra2.put("value", "");
                            showNotification(content2, extra2, 2);
                        } else {
                            // This relies on hasPlayingRecord meaning a game can be loaded; a null
                            // here ends in the catch below.
                            LocalNotifyEvent event = DatabaseHelper.getPlayingGame();
                            String content = "【" + event.getName() + "】还有更多精彩剧情，快来继续玩吧！";
                            Map<String, String> extras = new HashMap<>();
                            extras.put("name", event.getName());
                            extras.put("type", "8");
                            extras.put("value", event.getGid() + "");
                            showNotification(content, extras, 1);
                        }
                    } else {
                        List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                        if (list.get(0).getType() == 1) {
                            int key = (int) (Math.random() * list.size());
                            showRandomNotify(key, list);
                        } else {
                            int key = (int) (Math.random() * list.size());
                            showRandomNotify(key, list);
                        }

                    }
                    break;
                case 4:
                    // Cases 4, 5 and 6 differ only in the gift text. If the gift has already been
                    // taken, a game is recommended only when shouldRecommendGame allows it;
                    // otherwise nothing is shown.
                    if (DatabaseHelper.isGiftReceived()) {
                        if (DatabaseHelper.shouldRecommendGame()) {
                            List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                            int key;
                            // A first entry of type 1 pins the choice to index 0; any other type
                            // picks a random index in 0 to size−1.
                            if (list.get(0).getType() == 1) {
                                key = 0;
                                showRandomNotify(key, list);
                            } else {
                                key = (int) (Math.random() * list.size());
                                showRandomNotify(key, list);
                            }
                        }
                    } else {
                        String content2 = "这个免费券只限三小时，不领就作废了！";
                        Map<String, String> extra2 = new HashMap<>();
                        extra2.put("name", "");
                        extra2.put("type", "10");
                        extra2.put("value", "");
                        showNotification(content2, extra2, 2);
                    }
                    break;
                case 5:
                    if (DatabaseHelper.isGiftReceived()) {
                        if (DatabaseHelper.shouldRecommendGame()) {
                            List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                            int key;
                            if (list.get(0).getType() == 1) {
                                key = 0;
                                showRandomNotify(key, list);
                            } else {
                                key = (int) (Math.random() * list.size());
                                showRandomNotify(key, list);
                            }
                        }
                    } else {
                        String content2 = "遇到剧情锁？橙娘偷偷送你一个开锁利器";
                        Map<String, String> extra2 = new HashMap<>();
                        extra2.put("name", "");
                        extra2.put("type", "10");
                        extra2.put("value", "");
                        showNotification(content2, extra2, 2);
                    }
                    break;
                case 6:
                    if (DatabaseHelper.isGiftReceived()) {
                        if (DatabaseHelper.shouldRecommendGame()) {
                            List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                            int key;
                            if (list.get(0).getType() == 1) {
                                key = 0;
                                showRandomNotify(key, list);
                            } else {
                                key = (int) (Math.random() * list.size());
                                showRandomNotify(key, list);
                            }
                        }
                    } else {
                        String content2 = "距离新手限免福利结束还有两天！";
                        Map<String, String> extra2 = new HashMap<>();
                        extra2.put("name", "");
                        extra2.put("type", "10");
                        extra2.put("value", "");
                        showNotification(content2, extra2, 2);
                    }
                    break;
                case 7:
                    // Unlike cases 4 to 6, the gift state is not checked here. The last-day
                    // message is shown whenever no recommendation is due.
                    if (DatabaseHelper.shouldRecommendGame()) {
                        List<NotifyGame> list = DatabaseHelper.getNotifyGames();
                        int key;
                        if (list.get(0).getType() == 1) {
                            key = 0;
                            showRandomNotify(key, list);
                        } else {
                            key = (int) (Math.random() * list.size());
                            showRandomNotify(key, list);
                        }
                    } else {
                        String content2 = "这波福利的最后一天，没领你就错过一个亿！";
                        Map<String, String> extra2 = new HashMap<>();
                        extra2.put("name", "");
                        extra2.put("type", "10");
                        extra2.put("value", "");
                        showNotification(content2, extra2, 2);
                    }
                    break;
            }
        } catch (Exception e) {
            // Every exception from the cases above stops here. The "task ran" event has already
            // been sent, but no notification is shown.
            e.printStackTrace();
        }
    }

    //推荐列表中指定位置的游戏
    private void showRandomNotify(int key, List<NotifyGame> list) {
        // key must lie in 0 to size−1; callers pass 0 or a random index below the list size. The
        // text becomes "【name】:desc", and the message is counted as category 3.
        NotifyGame game = list.get(key);
        Map<String, String> extras = new HashMap<>();
        extras.put("name", game.getName());
        extras.put("type", "8");
        extras.put("value", game.getGid() + "");
        String content = "【" + game.getName() + "】" + ":" + game.getDesc();
        showNotification(content, extras, 3);
    }

    /**
     * Listener callback for a game update. The game id goes into the extras value, and the message
     * is counted as category 5.
     */
    @Override
    public void sendUpdateNotify(String gid, String gameName) {
        String content = "【" + gameName + "】更新了，快来继续玩吧！";
        Map<String, String> extras = new HashMap<>();
        extras.put("name", gameName);
        extras.put("type", "8");
        extras.put("value", gid);
        showNotification(content, extras, 5);
    }

    /**
     * Listener callback with fixed text. Its extras use type "3" with an empty name and value, and
     * the message is counted as category 4.
     */
    @Override
    public void sendAwayReminder() {
        String content = "离开这么久，你把伦家忘了吗？";
        Map<String, String> extras = new HashMap<>();
        extras.put("name", "");
        extras.put("type", "3");
        extras.put("value", "");
        showNotification(content, extras, 4);
    }

    /**
     * Posts a local notification at once and then tracks it. type is a category from 1 to 5 that
     * feeds only the tracking label, not the notification itself.
     */
    public void showNotification(String content, Map<String, String> extras, int type) {
        JPushLocalNotification jMessage = new JPushLocalNotification();
        jMessage.setBuilderId(0);
        jMessage.setContent(content);
        jMessage.setTitle(ResourceUtil.getString(R.string.app_name));
        // Every call uses this same notification id.
        jMessage.setNotificationId(11111111L);
        // The current time makes the notification due immediately rather than scheduled for later.
        jMessage.setBroadcastTime(System.currentTimeMillis());
        // extras become a JSON string, for example {"name":"X","type":"8","value":"42"}. Type "8"
        // entries carry a game id in value, while type "10" and "3" entries leave name and value
        // empty.
        JSONObject object = new JSONObject(extras);
        jMessage.setExtras(object.toString());
        JPushInterface.addLocalNotification(getApplicationContext(), jMessage);

        //通知栏展示成功
        setStatusText(type);
        Map<String, String> pathMap = null;
        try {
            pathMap = new HashMap<>();
            pathMap.put("utm_name", MyApplication.settings.getUtmName(MyApplication.appContext));
            pathMap.put("type_desc", "2-通知展示成功");
            // statusText has just been set from type, so this label belongs to this notification;
            // a type outside 1 to 5 leaves the previous label in place.
            pathMap.put("string_value_2", statusText);
            Map<String, Integer> eventExtrasMap = new HashMap<>();
            eventExtrasMap.put("number_value_1", lastTaskType);
            EventTracker.track(12, 2, MyApplication.utilityData.login.uid, eventExtrasMap, pathMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a category to the tracking label. There is no default branch, so an unknown type keeps
     * the last value, which is null if none was ever set.
     */
    private void setStatusText(int type) {
        switch (type) {
            case 1:
                statusText = "正在玩";
                break;
            case 2:
                statusText = "7日礼包";
                break;
            case 3:
                statusText = "编推";
                break;
            case 4:
                statusText = "情感";
                break;
            case 5:
                statusText = "更新";
                break;
        }
    }
}
