package com.velnelia.opalyer.Root.logging;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.MyApplication;

/**
 * The app's saved switches (DBox): loaded when the main window opens, written back on sync.
 */
public class AppDataManager {
    private static final AppDataManager instance = new AppDataManager();

    public static AppDataManager getInstance() {
        return instance;
    }

    public void loadData() {
        DBox.Read(MyApplication.utilityData);
    }

    public void sync() {
        DBox.Write();
    }
}
