/*
 * Bound service that holds a partial wake lock for its whole lifetime. On creation it notifies the
 * download and game-update managers, and on destruction it notifies the download manager and
 * clears all notifications. Clients reach the instance through DownBinder.getService().
 */
package com.velnelia.opalyer.business.Down;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.gameupdate.GameUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class DownService extends Service {

    public PowerManager.WakeLock wakeLock;
    private DownBinder binder = new DownBinder();
     public String tag="DownService";

    private List<DDownFileList> downloadList=new ArrayList<DDownFileList >();

    public class DownBinder extends Binder{
        public DownService getService(){
            return DownService.this;
        }
    }

    @Override
    public void onCreate() {

        Logger.log(tag,"onCreate");

        super.onCreate();

        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off, tagged with this
        // class's name.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        // Acquired with no timeout, so it stays held until onDestroy releases it.
        wakeLock.acquire();

        DownloadManager.getInstance().onServiceCreate();
        GameUpdateManager.getInstance().onServiceCreate();
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance().onServiceDestroy();
        MyApplication app = (MyApplication) getApplication();
        MyApplication.getNotificationHelper().cancelAll();
        super.onDestroy();
        // The null check and reset mean the lock is released at most once.
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }

        Logger.log(tag,"onDestroy");

    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder and so the same service instance.
        return binder;
    }
}
