/*
 * checkVersion first asks UpdateChecker whether an update is already prepared and, if one is,
 * shows UpdatePrompt right away. Otherwise it fetches the remote UpdateInfo on the io scheduler
 * and handles it on the main thread. Only a version that isNewerVersion accepts sets isCanUpdate,
 * tells the listener and shows UpdateNotifier.
 */
package com.velnelia.opalyer.business.update;

import android.content.Context;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.updatenotify.UpdateNotifier;
import com.velnelia.opalyer.business.updatenotify.UpdatePrompt;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 更新管理
 */
public class DownloadHelper {
    UpdateChecker checker = new UpdateChecker();
    private UpdateInfoFetcher fetcher;
    private UpdateNotifier un;

    /**
     * Optional; it hears only about a newer version found remotely, never about a prepared update
     * that was prompted.
     */
    private UpdateListener listener;

    public void checkVersion(final Context activity) {
        //try to prepare update file if any
        if (checker.prepareUpdate(activity)) {//check update record
            new UpdatePrompt(activity).show();
        } else {
            //check remote to see if there is a new version
            fetcher = new UpdateInfoFetcher();
            // The empty string only starts the chain, so that fetch runs on the io thread.
            Observable.just("").map(new Func1<String, UpdateInfo>() {
                @Override
                public UpdateInfo call(String s) {
                    return fetcher.fetch();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateInfo>() {
                @Override
                public void call(UpdateInfo updateInfo) {
                    onUpdateInfo(updateInfo);
                }

                public void onUpdateInfo(UpdateInfo updateInfo) {
                    // A null UpdateInfo, or a clientVer that isNewerVersion rejects, does nothing
                    // and shows the user nothing.
                    if (null != updateInfo) {
                        if (checker.isNewerVersion(updateInfo.clientVer)) {
                            MyApplication.utilityData.isCanUpdate = true;
                            if (listener != null) {
                                listener.onUpdateChecked();
                            }
                            un = new UpdateNotifier(activity, updateInfo);
                            un.show();
                        }
                    }
                }
            });
        }
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onUpdateChecked();
    }
}
