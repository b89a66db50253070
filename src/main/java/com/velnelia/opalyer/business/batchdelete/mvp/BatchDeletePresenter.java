/*
 * Work runs on BackgroundExecutor, and each view update comes back through post. post hops to the
 * main looper and drops the update if the screen detached meanwhile. loadData fills the download
 * records, then refreshes the list, resets the delete button and shows storage. deleteGames
 * removes the games one by one, reports progress after each, and then refreshes the same way with
 * updateDeleteButton(true).
 */
package com.velnelia.opalyer.business.batchdelete.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.util.FileUtil;

import java.util.List;

/**
 * Loads the downloaded games and deletes the chosen ones (files and records) off the main thread,
 * reporting progress to the screen.
 */
public class BatchDeletePresenter extends BasePresenter<BatchDeleteView> {

    /**
     * Bound to the main looper, so posted actions run on the UI thread whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadData() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().loadDownOverData();
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().initToolbar();
                        getMvpView().updateDeleteButton(false);
                        showStorage();
                    }
                });
            }
        });
    }

    /** Deletes gindexes[i] with its record idRecords[i]. */
    public void deleteGames(final List<Integer> gindexes, final List<String> idRecords) {
        // Runs on the caller's thread without the post guard, so deleteGames must be called on the
        // main thread while the view is attached.
        getMvpView().showLoadingDialog();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // idRecords must be at least as long as gindexes, or get throws on the background
                // thread. An empty list skips straight to the success message.
                for (int i = 0; i < gindexes.size(); i++) {
                    DownloadManager.getInstance().deleteGame(gindexes.get(i), idRecords.get(i));
                    // A final copy for the Runnable that runs later. With three games the screen
                    // sees (3, 1), then (3, 2), then (3, 3).
                    final int done = i + 1;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            getMvpView().updateProgress(gindexes.size(), done);
                        }
                    });
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        getMvpView().cancelLoadingDialog();
                        getMvpView().showMsg(ResourceUtil.getString(R.string.delete_success));
                        getMvpView().initToolbar();
                        getMvpView().updateDeleteButton(true);
                        showStorage();
                    }
                });
            }
        });
    }

    private void showStorage() {
        StatFs stat = new StatFs(OrgConfigPath.PathBase);
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        // Computed in long before the int cast, so the product cannot overflow. For example, 64 GB
        // total with 16 GB free gives 48 * 100 / 64 = 75. A total of zero or less gives 0 instead
        // of dividing by zero.
        int used = total <= 0 ? 0 : (int) ((total - free) * 100 / total);
        getMvpView().setStorageInfo(used, FileUtil.formatSize(free) + " / " + FileUtil.formatSize(total));
    }

    /** Runs on the main thread while the screen is attached. */
    private void post(final Runnable action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOnDestroy() && getMvpView() != null) {
                    action.run();
                }
            }
        });
    }
}
