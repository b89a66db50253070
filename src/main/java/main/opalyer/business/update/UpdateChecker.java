package main.opalyer.business.update;

import android.content.Context;

import java.util.ArrayList;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.Root.logs.LogUtil;
import main.opalyer.storage.ConfigFile;
import main.opalyer.storage.util.FileUtil;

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
        try {
            //本地版本小于远端版本号
            if (isOlderVersion(MyApplication.appInfo.getVersionName(), remoteVersion))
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
            result = true;
            String updateFPath = OrgConfigPath.PathBaseLocation + "ufrist.oge";
            if (FileUtil.exists(updateFPath)) {
                ConfigFile conf = new ConfigFile(updateFPath);
                String lastVersion = conf.readString();
                conf.close();
                if (!isOlderVersion(lastVersion, MyApplication.appInfo.getVersionName())) {
                    result = false;
                }
            }
            if (result) {
                ArrayList<Byte> list = new ArrayList<Byte>();
                ConfigFile.writeString(MyApplication.appInfo.getVersionName(), list);
                ConfigFile.writeBoolean(false, list);
                ConfigFile.writeBoolean(false, list);
                ConfigFile.saveToFile(updateFPath, list);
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
        boolean result = false;
        try {
            LogUtil.logDebug(TAG, localVersion);
            LogUtil.logDebug(TAG, remoteVersion);
            //检测本地版本信息是否大于等于远程版本信息
            String[] localInfo = localVersion.split("\\.");
            String[] remoteInfo = remoteVersion.split("\\.");

            for (int i = 0; i < remoteInfo.length; i++) {
                if (Integer.valueOf(localInfo[i]) < Integer.valueOf(remoteInfo[i])) {
                    result = true;
                    break;
                } else if (Integer.valueOf(localInfo[i]) > Integer.valueOf(remoteInfo[i])) {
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
