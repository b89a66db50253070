package com.velnelia.opalyer.NetWork.OrgWebStatus;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velnelia.opalyer.splash.CommentUserOfflineReceiver.NetworkUpdateListener;

public class ONetWorkManager {

    private static ONetWorkManager oNetWorkManager = null;
    private ONetWorkStatusReceiver oNetWorkStatusReceiver = new ONetWorkStatusReceiver();

    private ONetWorkManager() {

    }

    /**
     * Lazily creates one shared instance. unregister clears it, so the next call builds a new
     * receiver with no listener set.
     */
    public static ONetWorkManager getInstance() {
        if (oNetWorkManager == null) {
            synchronized (ONetWorkManager.class) {
                if (oNetWorkManager == null) {
                    oNetWorkManager = new ONetWorkManager();
                }
            }
        }
        return oNetWorkManager;
    }

    public void register(Context context) {
        //在网络连接状态发生变化时通知
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(oNetWorkStatusReceiver, filter);
    }

    /**
     * Sets the listener on the current instance's receiver only; it is lost after unregister.
     */
    public void setListener(NetworkUpdateListener listener) {
        if (oNetWorkStatusReceiver != null) {
            oNetWorkStatusReceiver.setUpdateUIListener(listener);
        }
    }

    /**
     * If unregistering throws, for example because the receiver was never registered, the instance
     * is kept.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(oNetWorkStatusReceiver);
            oNetWorkManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
