package com.velnelia.opalyer.homepager.mygame;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;

import java.util.HashMap;

import engine.oplayer.GameLauncher;

/**
 * What the presenters of the My games tabs share: a page of one of the logged-in user's lists
 * from the server (type is the list's tab: 1 played, 2 favourites, 3 tried, 4 browsed, 5 made),
 * answers handed to the view on the main thread, and starting a downloaded game in the engine.
 */
public class MyGamesPresenter<V extends LoadingView> extends BasePresenter<V> {

    private static final String MY_GAMES = "user/v2/user/get_my_games";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    protected interface ViewCall<V> {
        /** view is null once the view is detached. */
        void on(V view);
    }

    /** The server's answer {status, msg, data}; blocks on the request, so it runs off the main thread. */
    protected JsonObject fetch(int type, int page) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            param.put("page", String.valueOf(page));
            param.put("token", MyApplication.utilityData.login.token);
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + MY_GAMES)
                    .setParam(param).getResultSynBeString();
            if (json != null) {
                return new JsonParser().parse(json).getAsJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject failed = new JsonObject();
        failed.addProperty("status", 0);
        failed.addProperty("msg", ResourceUtil.getString(R.string.net_error));
        return failed;
    }

    /** The answer's data as cls, null when the server refused. */
    protected <T> T data(JsonObject answer, Class<T> cls) {
        return answer.get("status").getAsInt() == 1 ? gson.fromJson(answer.get("data"), cls) : null;
    }

    protected static String msg(JsonObject answer) {
        return answer.get("msg").getAsString();
    }

    protected void post(final ViewCall<V> call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                call.on(isOnDestroy() ? null : getMvpView());
            }
        });
    }

    public void startGame(Fragment fragment, int gindex, int requestCode) {
        startGame(fragment, gindex, requestCode, "", "");
    }

    /** Stamps the game's open time and hands it to the engine; a game not downloaded is skipped. */
    public void startGame(Fragment fragment, int gindex, int requestCode, String idRecord, String groupId) {
        DDownOverData data = DownloadManager.getInstance().getDownOverData(gindex, idRecord);
        if (data != null && fragment.getActivity() != null) {
            data.writeOpenTime();
            GameLauncher.launch(fragment.getActivity(), gindex, data.title, requestCode, idRecord, groupId);
        }
    }
}
