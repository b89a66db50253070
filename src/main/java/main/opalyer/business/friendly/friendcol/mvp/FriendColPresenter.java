/*
 * loadData builds the query from the collection, the friend id, the page and the login token, and
 * fetches the raw JSON on a background executor. It converts the JSON to TempData through the
 * inherited data helper and hands it to the view through the inherited post with a ViewCall. Any
 * failure along the way, including a parse error, leaves data null. startGame runs synchronously
 * on the caller's thread.
 */
package main.opalyer.business.friendly.friendcol.mvp;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

import java.util.HashMap;

import engine.oplayer.GameLauncher;

/**
 * The presenter of FriendColActivity: pages through the games of another
 * user's collection and starts a downloaded game.
 */
public class FriendColPresenter extends MyGamesPresenter<FriendColView> {

    private static final String COLLECTION_GAMES = "user/v2/user/get_collection_games";

    public void loadData(final int page, final String collectionId, final String friendUid) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JsonObject result = null;
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("collection_id", collectionId);
                    param.put("f_uid", friendUid);
                    // Page numbers are sent as given; the adapter's setData treats page 1 as a
                    // fresh list.
                    param.put("page", String.valueOf(page));
                    param.put("token", MyApplication.utilityData.login.token);
                    String json = new DefaultHttp().createGet()
                            .url(MyApplication.webConfig.apiApart + COLLECTION_GAMES)
                            .setParam(param).getResultSynBeString();
                    if (json != null) {
                        // A body that is not a JSON object throws here and is caught, so the view
                        // receives null.
                        result = new JsonParser().parse(json).getAsJsonObject();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final TempData data = result == null ? null : data(result, TempData.class);
                post(new ViewCall<FriendColView>() {
                    @Override
                    public void on(FriendColView view) {
                        // post can hand over a null view, and then nothing is called.
                        if (view != null) {
                            view.onGetDataFinish(data);
                        }
                    }
                });
            }
        });
    }

    /** Stamps the game's open time and hands it to the engine; a game not downloaded is skipped. */
    public void startGame(Activity activity, int gindex, int requestCode) {
        DDownOverData data = DownloadManager.getInstance().getDownOverData(gindex, "");
        if (data != null) {
            data.writeOpenTime();
            // The stored title goes to the engine with gindex and requestCode; the two empty
            // strings are passed as they stand.
            GameLauncher.launch(activity, gindex, data.title, requestCode, "", "");
        }
    }
}
