package com.velnelia.opalyer.business.gameupdate;

import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;
import com.velnelia.opalyer.business.gameupdate.model.GameUpdateModel;

/**
 * Updates of downloaded games: marks the games the server has a newer version of, and queues the
 * new files of a game in DownloadManager.
 */
public class GameUpdateManager {

    private static final GameUpdateManager INSTANCE = new GameUpdateManager();

    public static GameUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Checks each downloaded game's version against the server in the background. */
    public void onServiceCreate() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (DDownOverData data : DownloadManager.getInstance().getDownOverList()) {
                    DataPawn pawn = new GameUpdateModel().getPawn(data.gindex, data.ver);
                    try {
                        if (pawn != null && !data.isNeedUpdate && Integer.parseInt(pawn.version) > data.ver) {
                            data.setNeedUpdate();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queues the game's files again at the version its record holds (the detail page sets the
     * server's). False when the game is not downloaded or already queued.
     */
    public boolean updateGame(int gindex) {
        DDownOverData data = DownloadManager.getInstance().getDownOverData(gindex, "");
        if (data == null || data.gameData == null) {
            return false;
        }
        DDownFileList task = new DDownFileList(data.gameData.guid, String.valueOf(data.gameData.version), data.title,
                data.gameData.description, data.IconPath, gindex, "0", data.groupId, "", "", data.groupName);
        task.wordNum = data.gameData.word_num;
        data.isResInit = DownloadManager.getInstance().addTask(gindex, task);
        return data.isResInit;
    }

    /** Drops the game's queued tasks and its downloaded files; false when there was neither. */
    public boolean deleteTask(int gindex) {
        boolean deleted = false;
        DownloadManager manager = DownloadManager.getInstance();
        for (DDownFileList task : manager.getDownFileList()) {
            if (task.gindex == gindex) {
                deleted |= manager.removeTask(task);
            }
        }
        for (DDownOverData data : manager.getDownOverList()) {
            if (data.gindex == gindex) {
                deleted |= manager.deleteGame(gindex, data.idRecord);
            }
        }
        return deleted;
    }
}
