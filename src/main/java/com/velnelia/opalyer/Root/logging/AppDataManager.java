package com.velnelia.opalyer.Root.logging;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The analytics records the app keeps on the device until they are sent.
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /** At start: the records earlier runs left unsent go out. */
    public void loadData() {
        sync();
    }

    /** Sends the records kept so far now (after a feedback, so they travel with it). */
    public void sync() {
        try {
            SensorsDataAPI.sharedInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
