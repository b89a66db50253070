package com.velnelia.opalyer.business.downgame;

import com.velnelia.opalyer.business.downgame.data.DDownFileList;

import java.util.ArrayList;
import java.util.List;

/**
 * The download queue split by state: the task being fetched, and the others (waiting, paused or
 * waiting for Wi-Fi).
 */
public class DownGameManager {

    private static final DownGameManager INSTANCE = new DownGameManager();

    public static DownGameManager getInstance() {
        return INSTANCE;
    }

    public List<DDownFileList> getDownloadingTasks() {
        return tasks(true);
    }

    public List<DDownFileList> getWaitingTasks() {
        return tasks(false);
    }

    private List<DDownFileList> tasks(boolean running) {
        List<DDownFileList> list = new ArrayList<>();
        for (DDownFileList task : DownloadManager.getInstance().getDownFileList()) {
            if ((task.type == 1) == running) {
                list.add(task);
            }
        }
        return list;
    }
}
