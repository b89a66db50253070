package com.velnelia.opalyer.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.velnelia.opalyer.MyApplication;

import org.json.JSONObject;

/**
 * Forced log-out: every server answer passes through CommentUserOfflineHelper.handleResponse.
 * When the server says the account signed in on another device, the local session is closed
 * and a broadcast tells the registered screens, whose listener refreshes the user's pages.
 */
public class CommentUserOfflineReceiver extends BroadcastReceiver {
    public static final String ACTION_USER_OFFLINE = "com.velnelia.opalyer.USER_OFFLINE";
    /**
     * The answer status of a request made with a session that another device has replaced.
     */
    public static final int STATUS_USER_OFFLINE = -10;

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUpdateListener listener = CommentUserOfflineHelper.getInstance().listener;
        if (listener != null) {
            listener.onAccountNotice();
            listener.refreshUserFragments();
        }
    }

    /**
     * What the main window offers to the network, offline and task notices.
     */
    public interface NetworkUpdateListener {
        void refreshUserFragments();

        void switchToFirstTab();

        void onAccountNotice();

        void checkLoginPrompt();

        void refreshSelfFragment();

        void switchToWelfare();

        void pauseHomeNiceChoice();

        void startHomeNiceChoice();

        void switchToSelfTab();
    }

    public static class CommentUserOfflineHelper {
        private static final CommentUserOfflineHelper instance = new CommentUserOfflineHelper();
        private final CommentUserOfflineReceiver receiver = new CommentUserOfflineReceiver();
        private NetworkUpdateListener listener;
        private Context registered;
        private volatile boolean offline;

        public static CommentUserOfflineHelper getInstance() {
            return instance;
        }

        public void register(Context context) {
            unregister(registered);
            registered = context;
            IntentFilter filter = new IntentFilter(ACTION_USER_OFFLINE);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        public void unregister(Context context) {
            if (context == null || context != registered) {
                return;
            }
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            registered = null;
            listener = null;
        }

        public void setListener(NetworkUpdateListener listener) {
            this.listener = listener;
        }

        public boolean isOffline() {
            return offline;
        }

        /**
         * Looks at a raw answer. A STATUS_USER_OFFLINE answer closes the session and sends the
         * broadcast once; any other answer of a logged-in session clears the offline state.
         */
        public void handleResponse(String json) {
            int status;
            try {
                status = new JSONObject(json).optInt("status");
            } catch (Exception e) {
                return;
            }
            if (status != STATUS_USER_OFFLINE) {
                if (MyApplication.utilityData != null && MyApplication.utilityData.login.isLogin) {
                    offline = false;
                }
                return;
            }
            if (offline) {
                return;
            }
            offline = true;
            if (MyApplication.utilityData != null) {
                MyApplication.utilityData.login.loginExit();
                MyApplication.utilityData.login.writeCache();
            }
            if (MyApplication.appContext != null) {
                MyApplication.appContext.sendBroadcast(new Intent(ACTION_USER_OFFLINE)
                        .setPackage(MyApplication.appContext.getPackageName()));
            }
        }
    }

    /**
     * Lets a screen outside the main window ask it to show the task (me) tab.
     */
    public static class Manager {
        private static final Manager instance = new Manager();

        public static Manager getInstance() {
            return instance;
        }

        public void jumpToTask() {
            NetworkUpdateListener listener = CommentUserOfflineHelper.getInstance().listener;
            if (listener != null) {
                listener.switchToSelfTab();
            }
        }
    }
}
