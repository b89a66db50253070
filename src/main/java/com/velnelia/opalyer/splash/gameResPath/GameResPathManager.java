package com.velnelia.opalyer.splash.gameResPath;

import android.os.Environment;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;

import java.io.File;

/**
 * Where games are kept: the phone (the app's folder) or the SD card (the app's folder on the
 * shared external storage). The choice is one of the switches DBox keeps.
 */
public class GameResPathManager {
    private static final GameResPathManager instance = new GameResPathManager();

    public static GameResPathManager getInstance() {
        return instance;
    }

    public boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isSdcardAvailable() {
        return hasSdCard() && sdcardPath() != null;
    }

    public boolean isSdcardSelected() {
        return MyApplication.utilityData != null && MyApplication.utilityData.isSdcardSelected;
    }

    /** Keeps games on the card (true) or the phone from now on, and saves the choice. */
    public void select(boolean sdcard) {
        MyApplication.utilityData.isSdcardSelected = sdcard;
        usePath(sdcard);
        DBox.Write();
    }

    /** Points PathBase at the card (when it is there) or the phone. */
    public void usePath(boolean sdcard) {
        OrgConfigPath.PathBase = sdcard && isSdcardAvailable() ? sdcardPath() : OrgConfigPath.PathBaseLocation;
    }

    private String sdcardPath() {
        File dir = MyApplication.appContext == null ? null : MyApplication.appContext.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath() + "/";
    }
}
