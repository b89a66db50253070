/*
 * Handles taps on this app's notifications. It first cancels the notification given by the "id"
 * extra, then handles only the "notification_clicked" action. If the app process is not running,
 * it starts the app's launch activity with the same extras. Otherwise it reads the TranBundleData
 * under "extra_bundle" and opens a web page, the download queue or a game detail page, unless a
 * game is currently open.
 */
package com.velnelia.opalyer.Root.Notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.downningQueue.DownningQueueActivity;
import com.velnelia.opalyer.common.util.AccountManager;

import es7xa.game.GameStatus;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private String tag = "NotificationBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(tag, "onReceive");

        String action = intent.getAction();
        // -1 means the intent carried no id; any other value cancels that notification, whatever
        // the action.
        int id = intent.getIntExtra("id", -1);
        if (id != -1) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }
        if (action.equals("notification_clicked")) {
            Logger.log(tag, "id:" + id);

            // A running app is routed here directly; a stopped one gets the extras copied onto its
            // launch intent so the started activity can read them.
            if (!AccountManager.isAppRunning(context, "com.velnelia.opalyer")) { //mainactivity 未运行，新建，否则接收的intent取不到
                Logger.log(tag, "app 没有运行");

                Intent startIntent = context.getPackageManager().getLaunchIntentForPackage("com.velnelia.opalyer");
                // A receiver has no activity task of its own, so NEW_TASK is needed to start an
                // activity from this context.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startIntent.putExtras(intent.getExtras());

                context.startActivity(startIntent);
            } else {
                Logger.log(tag, "app 运行中");
                //正在打开游戏阶段
                if (GameStatus.currentGame != null) {
                    Logger.log(tag, "游戏中无法启动");
                    return;
                }

                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    // Type 2 passes the whole bundle to the web activity; type 1 opens a game
                    // page, and other types do nothing.
                    TranBundleData translate = (TranBundleData) bundle.getSerializable("extra_bundle");
                    //启动H5
                    if (translate.type == 2) {

                        Navigator.startActivity(context, BaseWebActivity.class, bundle);
                    } else  //启动游戏
                        if (translate.type == 1) {
                            // Content "0" opens the download queue; any other content is used as
                            // the game index, e.g. content "42" with name "X" sends gindex "42"
                            // and gName "X" to the detail pager.
                            if (translate.content.equals(String.valueOf(0))) {
                                Navigator.openActivity(context, DownningQueueActivity.class, null);

                            } else {
                                Logger.log(tag, "启动游戏");
                                Bundle dataBundle = new Bundle();
                                dataBundle.putString("gindex", translate.content);
                                dataBundle.putString("gName", translate.name);
                                Navigator.openActivity(context, DetailRevisionNewPager.class, dataBundle);
                            }
                        }
                }
            }
        }
    }
}
