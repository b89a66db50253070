package com.velnelia.opalyer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.AppUtilityData;
import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWebUtility;
import com.velnelia.opalyer.Root.Notification.NotificationHelper2;

import cn.sharesdk.framework.ShareSDK;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the app-wide state every screen reads (config, session, settings) and
 * keeps track of the open activities.
 */
public class MyApplication extends Application {
    public static Context appContext;
    /** The server configuration; its addresses come from the bootstrap config. */
    public static DWebConfig webConfig;
    /** The session and the user's switches. */
    public static AppUtilityData utilityData;
    public static Settings settings;
    public static DataLoader dataLoader;
    /** A release build: LogUtil then prints nothing. */
    public static boolean isRelease;
    /** The home feed's free zone, whose page other screens open too. */
    public static TypeData.FreeZone niceChoiceAdapter;
    /** The home config the channel hall's first screen sent last. */
    public static Map<String, String> homeConfig;
    /** The app's activities between onStart and onStop; 1 when only one is in view. */
    public static int startedCount;

    private static MyApplication instance;
    private static final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    /** The system's notification manager; DownService clears the app's notices with it. */
    public static NotificationManager getNotificationHelper() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts a notice whose tap opens, through NotificationBroadcastReceiver, the game id (type 1)
     * or the web page url (type 2); text is its text and the page title. Until finished it shows
     * the progress (of 100) and stays.
     */
    public void showNotification(int type, int id, String text, String url, int progress, boolean finished) {
        TranBundleData data = new TranBundleData(type, type == 1 ? String.valueOf(id) : url, text);
        NotificationHelper2.show(this, id, getString(R.string.app_name), data, progress, finished);
    }

    /**
     * A process woken by an alarm has not been through the splash: the saved session is read as
     * it would be there.
     */
    public void restoreCommonVars(Bundle savedState) {
        if (utilityData.login.token == null || utilityData.login.token.isEmpty()) {
            utilityData.login.readCache();
        }
    }

    /** The open activities of the app. */
    public static AppManager getAppManager() {
        return AppManager.INSTANCE;
    }

    /** The activity on top, or null. */
    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The activity under the top one, or null. */
    public static Activity getPreviousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        OrgConfigPath.init(this);
        settings = new Settings(this);
        dataLoader = new DataLoader(this);
        OrgWebUtility.init();
        ShareSDK.initSDK(this);
        webConfig = loadCachedConfig();
        // analytics: Sensors (its server from the last configuration) and TalkingData
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(webConfig.sensorsServerUrl == null ? "" : webConfig.sensorsServerUrl));
        TCAgent.init(this, metaData(this, "TD_APP_ID", ""), settings.getChannel(this));
        utilityData = new AppUtilityData();
        DBox.Read(utilityData);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Ends the app's process; the caller has finished its activities. */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The open activities, to finish them all when the user leaves the app. */
    public static class AppManager {
        static final AppManager INSTANCE = new AppManager();

        public void finishAllActivities() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }
    }

    /**
     * The last configuration fetched (cached under "baseu"), or an empty one until the first
     * fetch.
     */
    private static DWebConfig loadCachedConfig() {
        DWebConfig config = null;
        try {
            config = new Gson().fromJson(OkHttpCache.getCache("baseu"), DWebConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null) {
            config = new DWebConfig();
        }
        config.check();
        return config;
    }

    /**
     * The app's own facts: version, name, package and distribution channel (manifest meta-data
     * "channel").
     */
    public static class Settings {
        private final Context context;
        public boolean isNormalPad;

        public Settings(Context context) {
            this.context = context;
            isNormalPad = (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        private PackageInfo packageInfo() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                PackageInfo info = new PackageInfo();
                info.versionName = "";
                return info;
            }
        }

        public String getVersionName() {
            return packageInfo().versionName;
        }

        public int getVersionCode() {
            return packageInfo().versionCode;
        }

        public String getCurrentVersion() {
            return getVersionName();
        }

        public String getAgentVersion() {
            return String.valueOf(getVersionCode());
        }

        public String checkDebugVersion() {
            return getVersionName();
        }

        public String getAppName() {
            return context.getString(R.string.app_name);
        }

        public String getPackName() {
            return context.getPackageName();
        }

        public String getChannel(Context context) {
            return metaData(context, "channel", "official");
        }

        public String getUtmName(Context context) {
            return getChannel(context);
        }

        public String getChannelId(Context context) {
            return metaData(context, "channel_id", "0");
        }

        /** The logged-in user's id, "" for a guest. */
        public String getUserId(Context context) {
            return utilityData != null && utilityData.login.isLogin && utilityData.login.uid != null
                    ? utilityData.login.uid : "";
        }
    }

    /**
     * The build's environment: the "x-env" it reports, whether this is a test device, and which
     * payment domain its channel uses (manifest meta-data "env", "test_status", "channel_type").
     */
    public static class DataLoader {
        public String env;
        public String testStatus;
        private final String channelType;

        DataLoader(Context context) {
            env = metaData(context, "env", "android");
            testStatus = metaData(context, "test_status", "");
            channelType = metaData(context, "channel_type", "main");
        }

        public boolean hasTestInfo() {
            return testStatus.length() > 0;
        }

        public boolean isTestDevice() {
            return "test".equals(env);
        }

        public boolean isChannelValid() {
            return "main".equals(channelType);
        }

        public boolean isMirrorChannel() {
            return "mirror".equals(channelType);
        }

        public boolean isBackupChannel() {
            return "backup".equals(channelType);
        }
    }

    static String metaData(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? def : String.valueOf(value);
        } catch (Exception e) {
            return def;
        }
    }
}
