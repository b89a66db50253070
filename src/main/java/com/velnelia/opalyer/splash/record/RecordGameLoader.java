/*
 * Finds the game the user browsed last and opens it. load checks the log-in, fetches the browsed
 * list on a background executor, takes the first item and posts the answer to the listener on the
 * main thread. openGame then starts a downloaded copy in the engine or otherwise opens the online
 * player dialog. setListener must be called before load, because load calls the listener without a
 * null check.
 */
package com.velnelia.opalyer.splash.record;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.H5GamePlayer.H5PlayerDialog;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData.BrowseGameItem;

import engine.oplayer.GameLauncher;

/**
 * The home feed's "continue" bar: the game the logged-in user looked at last (the first of the
 * browsed list), played again as the browsed list plays it.
 */
public class RecordGameLoader extends MyGamesPresenter<LoadingView> {
    /**
     * Must be an Activity for openGame's downloaded branch, which casts it.
     */
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordGameListener listener;

    public interface RecordGameListener {
        void onRecordFound(BrowseGameItem item);

        void onNoRecord();
    }

    public RecordGameLoader(Context context) {
        this.context = context;
    }

    public void setListener(RecordGameListener listener) {
        this.listener = listener;
    }

    public void load() {
        // When logged out, the answer comes at once on the calling thread and no request is made.
        if (!MyApplication.utilityData.login.isLogin) {
            listener.onNoRecord();
            return;
        }
        BackgroundExecutor.getInstance().execute(() -> {
            // The fetched result is parsed as BrowseGameData; a null result, a null list or an
            // empty list all mean no record.
            BrowseGameData data = data(fetch(4, 1), BrowseGameData.class);
            final BrowseGameItem item = data == null || data.games == null || data.games.isEmpty() ? null : data.games.get(0);
            main.post(() -> {
                if (item != null) {
                    listener.onRecordFound(item);
                } else {
                    listener.onNoRecord();
                }
            });
        });
    }

    /** A downloaded game starts in the engine, any other plays online. */
    public void openGame(BrowseGameItem item) {
        // The game id must be numeric text, or parseInt throws NumberFormatException.
        int gindex = Integer.parseInt(item.getGameId());
        DDownOverData data = DownloadManager.getInstance().getDownOverData(gindex, "");
        // No download data means there is no local copy, so the game plays online.
        if (data == null) {
            new H5PlayerDialog(context).show("", gindex, item.getVersion(), OrgConfigPath.PathBase + "share.png",
                    item.getGameName(), item.getAuthorName(), 0, item.getThumbUrl(), true, "");
        } else {
            // The open time is written before the engine starts.
            data.writeOpenTime();
            GameLauncher.launch((Activity) context, gindex, data.title, 100, "", "");
        }
    }
}
