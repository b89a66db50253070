package main.opalyer.business.update;

import android.content.Context;

import main.opalyer.MyApplication;
import main.opalyer.business.updatenotify.UpdateNotifier;
import main.opalyer.business.updatenotify.UpdatePrompt;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @Description: 更新管理
 */
public class UpdateManager {
    UpdateChecker checker = new UpdateChecker();
    private UpdateInfoFetcher fetcher;
    private UpdateNotifier un;

    private UpdateListener listener;

    public void checkUpdate(final Context activity) {
        //try to prepare update file if any
        if (checker.prepareUpdate(activity)) {//check update record
            new UpdatePrompt(activity).show();
        } else {
            //check remote to see if there is a new version
            fetcher = new UpdateInfoFetcher();
            rx.c_2.a("").c(new Func1() {
                @Override
                public Object call(Object o) {
                    return fetchUpdateInfo((String) o);
                }

                public UpdateInfo fetchUpdateInfo(String s) {
                    return fetcher.fetch();
                }
            }).b(rx.f.a_2.c()).a(AndroidSchedulers.mainThread()).a(new Action1() {
                @Override
                public void call(Object o) {
                    onUpdateInfo((UpdateInfo) o);
                }

                public void onUpdateInfo(UpdateInfo updateInfo) {
                    if (null != updateInfo) {
                        if (checker.isNewerVersion(updateInfo.clientVer)) {
                            MyApplication.userData.isCanUpdate = true;
                            if (listener != null) {
                                listener.onChanged();
                            }
                            un = new UpdateNotifier(activity, updateInfo);
                            un.show();
                        }
                    }
                }
            });
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onChanged();
    }
}
