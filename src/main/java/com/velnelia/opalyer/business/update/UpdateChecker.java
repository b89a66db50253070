/*
 * Compares dotted numeric version strings and keeps a local record file, so that prepareUpdate()
 * reports each new app version only once. Both public methods rest on isOlderVersion(), which
 * compares the versions part by part, and both turn any exception into false.
 */
package com.velnelia.opalyer.business.update;

import android.content.Context;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.log.LogUtil;
import com.velnelia.opalyer.util.BinaryCodec;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description: 检查本地更新记录，判断是否已经更新过
 */
public class UpdateChecker {

    private static String TAG = "Update";

    /**
     * 检查版本新旧
     *
     * @param remoteVersion
     */
    public boolean isNewerVersion(String remoteVersion) {
        // True only when the installed version is strictly older than remoteVersion; an equal or
        // newer local version or a parse failure gives false.
        try {
            //本地版本小于远端版本号
            if (isOlderVersion(MyApplication.settings.getVersionName(), remoteVersion))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @Description: 检查是否已经更新过
     */
    public boolean prepareUpdate(Context activity) {
        boolean result = false;
        try {
            // Starts as true so that a missing record file counts as a fresh update.
            result = true;
            String updateFPath = OrgConfigPath.PathBaseLocation + "ufrist.oge";
            if (new File(updateFPath).exists()) {
                BinaryCodec conf = new BinaryCodec(updateFPath);
                String lastVersion = conf.readString();
                conf.close();
                // The record holds the version last handled. If it is equal to or newer than the
                // current one, the update was already prepared: record "2.1" and current "2.1"
                // give false.
                if (!isOlderVersion(lastVersion, MyApplication.settings.getVersionName())) {
                    result = false;
                }
            }
            // Overwrites the record with the current version followed by two false flags, so the
            // next call for the same version returns false.
            if (result) {
                ArrayList<Byte> list = new ArrayList<Byte>();
                BinaryCodec.writeString(MyApplication.settings.getVersionName(), list);
                BinaryCodec.writeBoolean(false, list);
                BinaryCodec.writeBoolean(false, list);
                BinaryCodec.saveToFile(updateFPath, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 检查本地版本是否低于远端版本
     *
     * @param localVersion
     * @param remoteVersion
     */
    private boolean isOlderVersion(String localVersion, String remoteVersion) {
        // Parts are compared as integers, so "1.9" is older than "1.10" (9 < 10 at the second
        // part). Only as many parts as remoteVersion has are checked, so "1.0.1" against "1.0"
        // ties on both and gives false. A non-numeric part or null input throws; that is caught
        // before result is ever set, so the answer is false.
        boolean result = false;
        try {
            LogUtil.debug(TAG, localVersion);
            LogUtil.debug(TAG, remoteVersion);
            //检测本地版本信息是否大于等于远程版本信息
            String[] localInfo = localVersion.split("\\.");
            String[] remoteInfo = remoteVersion.split("\\.");

            for (int i = 0; i < remoteInfo.length; i++) {
                // a part the local version lacks counts as 0 (1.0 is older than 1.0.1)
                int local = i < localInfo.length ? Integer.valueOf(localInfo[i]) : 0;
                if (local < Integer.valueOf(remoteInfo[i])) {
                    result = true;
                    break;
                } else if (local > Integer.valueOf(remoteInfo[i])) {
                    result = false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
