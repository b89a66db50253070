/*
 * doInBackground probes scoreUrl with a GET and returns true only for a successful HTTP answer.
 * onPostExecute, on the main thread, stores that result as isHaveScore.
 */
package com.velnelia.opalyer.business.softwarewall.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import java.util.HashMap;

import okhttp3.Response;

/**
 * At start-up: the free-score app wall is offered (isHaveScore, kept with the settings) when its
 * page, the config's score page, answers.
 */
public class WallLoadTask extends AsyncTask<Integer, Void, Boolean> {
    private final Context context;

    public WallLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // A missing config or an empty scoreUrl counts as no wall, which onPostExecute may then
        // save as false.
        if (MyApplication.webConfig == null || TextUtils.isEmpty(MyApplication.webConfig.scoreUrl)) {
            return false;
        }
        try {
            Response response = new DefaultHttp().createGet().url(MyApplication.webConfig.scoreUrl)
                    .setParam(new HashMap<String, String>()).getOkHttpResponse();
            boolean ok = response != null && response.isSuccessful();
            // Only the status is needed, so the response is closed at once to free its connection.
            if (response != null) {
                response.close();
            }
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean haveScore) {
        // The flag is written and saved only when it changed, so an unchanged answer skips
        // DBox.Write.
        if (MyApplication.utilityData.isHaveScore != haveScore) {
            MyApplication.utilityData.isHaveScore = haveScore;
            DBox.Write();
        }
    }
}
