package com.velnelia.opalyer.homepager.mygame.downgame.mvp;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.gameupdate.GameUpdateManager;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;
import com.velnelia.opalyer.business.gameupdate.model.GameUpdateModel;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;

/**
 * The downloaded games (DownloadManager's list): whether one waits for an update, updating one or
 * all of them to the server's version, deleting one, starting one in the engine.
 */
public class DownGamePresenter extends MyGamesPresenter<DownGameView> {

    /** Tells the view whether a downloaded game has a newer version waiting. */
    public void loadDownList() {
        boolean update = false;
        for (DDownOverData data : DownloadManager.getInstance().getDownOverList()) {
            update |= canUpdate(data);
        }
        if (getMvpView() != null) {
            getMvpView().notifyListener(update);
        }
    }

    /** The queue row at position shows count tasks; it is bound again to show the current count. */
    public void loadCount(int position, int count) {
        if (position == 0 && getMvpView() != null) {
            getMvpView().notifyFirstItemChanged();
        }
    }

    public void updateAll() {
        for (DDownOverData data : DownloadManager.getInstance().getDownOverList()) {
            if (canUpdate(data)) {
                downloadRes(data, false);
            }
        }
        loadDownList();
    }

    private static boolean canUpdate(DDownOverData data) {
        return data.isNeedUpdate && !data.isResInit && data.idRecord.equals("");
    }

    /**
     * Queues the server's current version of the game. confirmed: the user chose to download over
     * mobile data, which turns the Wi-Fi-only setting off as the detail page does.
     */
    public void downloadRes(final DDownOverData download, boolean confirmed) {
        if (confirmed) {
            MyApplication.utilityData.inWifi = false;
            DBox.Write();
        }
        download.isResInit = true;
        BackgroundExecutor.getInstance().execute(() -> {
            final DataPawn pawn = new GameUpdateModel().getPawn(download.gindex, download.ver);
            post(v -> {
                boolean queued = false;
                download.isResInit = false;
                if (pawn != null && download.gameData != null) {
                    download.gameData.version = Integer.parseInt(pawn.version);
                    queued = GameUpdateManager.getInstance().updateGame(download.gindex);
                }
                if (v != null) {
                    v.showMsg(ResourceUtil.getString(queued ? R.string.update_success : R.string.update_failed));
                    v.refreshEmptyState();
                }
            });
        });
    }

    public void deleteGame(final int gindex, final String idRecord, String groupId) {
        BackgroundExecutor.getInstance().execute(() -> {
            final boolean deleted = DownloadManager.getInstance().deleteGame(gindex, idRecord);
            post(v -> {
                if (v != null) {
                    v.showMsg(ResourceUtil.getString(deleted ? R.string.delete_success : R.string.delete_failed));
                    v.refreshEmptyState();
                }
            });
        });
    }
}
