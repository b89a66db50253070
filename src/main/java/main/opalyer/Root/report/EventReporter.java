/*
 * Turns app-level and game-level events into log entries. Each event is encoded by PayRequest and
 * handed to LogCollector, then counted through AnalyticsUtil. Event types 0, 1 and 2 select a
 * normal report, a crash and an error; any other type writes no log but is still counted.
 */
package main.opalyer.Root.report;

import engine.oplayer.GameEngine;

import main.opalyer.MyApplication;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.Root.logs.LogCollector;
import main.opalyer.Root.payment.PayRequest;
import main.opalyer.business.downgame.DownGameManager;

/**
 * PackageName : main.opalyer.Root.report
 */
public class EventReporter {
    //事件上报辅助类
    private static EventReporter instance;

    private String reportTag = "RportL";

    /**
     * Lazy creation with a synchronized second check, which keeps the first callers from making
     * two instances.
     */
    public static EventReporter getInstance() {

        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }

        }

        return instance;
    }

    /**
     * 上报应用事件
     *
     * @param eventType
     * @param strOutInfo
     */
    public void reportAppEvent(int eventType, String strOutInfo) {

        try {
            String apploadString = "";
            // Type 0 sends t="project". Types 1 and 2 send t="client_error" and carry "crash" or
            // "error" as the exception argument, which ends up in the extraInfo field.
            switch (eventType) {
                case 0:
                    // On the app side, "2" becomes gameIndex, the download manager's game id
                    // becomes goodsName, the user's uid becomes payType, and strOutInfo becomes
                    // source.
                    apploadString = new PayRequest().toPayString("project", "2", String.valueOf(DownGameManager.getInstance().gameId), MyApplication.userData.login.uid, "", strOutInfo, "", "");
                    LogCollector.getInstance().saveLog(apploadString);

                    break;
                case 1:
                    //崩潰
                    apploadString = new PayRequest().toPayString("client_error", "2", String.valueOf(DownGameManager.getInstance().gameId), MyApplication.userData.login.uid, "", strOutInfo, "", "crash");
                    // Only an app-level crash uses saveLogAndExit, so the app exits once the entry
                    // has been written and its upload tried.
                    LogCollector.getInstance().saveLogAndExit(apploadString);
                    break;
                case 2:
                    apploadString = new PayRequest().toPayString("client_error", "2", String.valueOf(DownGameManager.getInstance().gameId), MyApplication.userData.login.uid, "", strOutInfo, "", "error");
                    LogCollector.getInstance().saveLog(apploadString);

                    break;
                default:
                    break;
            }
            // The app_start event is labelled with the event type and fires for every type,
            // including unknown ones, unless an exception was thrown earlier.
            AnalyticsUtil.onEventWithLabel(MyApplication.AppContext, "app_start", String.valueOf(eventType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报游戏事件
     *
     * @param eventType
     * @param strOutInfo
     */
    public void reportGameEvent(int eventType, String strOutInfo, int pid) {
        try {
            String apploadString = "";
            String pidString = "" + pid;
            switch (eventType) {
                case 0:
                    // On the game side, gameIndex is "10", the game id comes from GameEngine, and
                    // pid is converted to a string and placed in the extra field.
                    apploadString = new PayRequest().toPayString("project", "10", String.valueOf(GameEngine.getInstance().gameId), MyApplication.userData.login.uid, pidString, strOutInfo, "", "");
                    LogCollector.getInstance().saveLog(apploadString);

                    break;
                case 1:
                    //崩潰
                    apploadString = new PayRequest().toPayString("client_error", "10", String.valueOf(GameEngine.getInstance().gameId), MyApplication.userData.login.uid, pidString, strOutInfo, "", "crash");
                    // Unlike reportAppEvent, a crash here is only saved and does not exit the app.
                    LogCollector.getInstance().saveLog(apploadString);

                    break;
                case 2:
                    apploadString = new PayRequest().toPayString("client_error", "10", String.valueOf(GameEngine.getInstance().gameId), MyApplication.userData.login.uid, pidString, strOutInfo, "", "error");
                    LogCollector.getInstance().saveLog(apploadString);

                    break;
                default:
                    break;
            }
            // Counted under game_start with the event type as its label, for every type.
            AnalyticsUtil.onEventWithLabel(MyApplication.AppContext, "game_start", String.valueOf(eventType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
