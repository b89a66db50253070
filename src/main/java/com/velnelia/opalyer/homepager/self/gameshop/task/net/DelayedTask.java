package com.velnelia.opalyer.homepager.self.gameshop.task.net;

import android.os.AsyncTask;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.stats.StatsUtil;

/**
 * Reports the named reward tasks as done (a stats event each), off the main thread.
 */
public class DelayedTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... tasks) {
        for (String task : tasks) {
            StatsUtil.onEvent(MyApplication.appContext, task);
        }
        return null;
    }
}
