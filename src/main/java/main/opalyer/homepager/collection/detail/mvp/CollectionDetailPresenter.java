/*
 * Builds the user-token requests behind one collection's page and routes each answer to the
 * attached ICollectionDetailView. Each network method fills a parameter map, wraps it with request
 * into a Callable, and passes it with a Done callback to the inherited load. The Callable makes a
 * synchronous HTTP call and turns any failure into a status-0 answer. Reads go out as GET and the
 * two changing calls, operateGames and deleteCollection, as POST; those two act on the answer's
 * status field, where 1 means success. downloadGame does only local work: it looks up a finished
 * download and starts the engine.
 */
package main.opalyer.homepager.collection.detail.mvp;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

import java.util.HashMap;
import java.util.concurrent.Callable;

import engine.oplayer.GameLauncher;
import main.opalyer.homepager.collection.data.CollectionData;
import main.opalyer.homepager.collection.data.RecommendData;

/**
 * The presenter of the user's own collection page: its head, its games page by
 * page, recommendations, deleting/copying/moving games, deleting the collection, and starting a
 * downloaded game.
 */
public class CollectionDetailPresenter extends MyGamesPresenter<ICollectionDetailView> {
    /**
     * Paths relative to MyApplication.webConfig.apiApart; request joins them to it when the call
     * runs.
     */
    private static final String INFO = "user/v2/user/get_collection_info";
    private static final String GAMES = "user/v2/user/get_collection_games";
    private static final String RECOMMEND = "user/v2/user/get_collection_recommend";
    private static final String OPERATE = "user/v2/user/operate_collection_games";
    private static final String DELETE = "user/v2/user/delete_collection";

    public void loadHead(String collectionId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("collection_id", collectionId);
        load(request(false, INFO, param), new Done<JsonObject>() {
            @Override
            public void call(JsonObject answer) {
                // The inherited data maps the answer onto CollectionData; when the result is null
                // the head is left as it is and no message is shown.
                CollectionData data = data(answer, CollectionData.class);
                if (data != null) {
                    getMvpView().initHead(data);
                }
            }
        });
    }

    /** sort 1 added, 2 updated, 3 flowers, 4 play time; keyword "" lists all. */
    public void loadGames(int page, String collectionId, String sort, String keyword, String pubLimit) {
        // All five values go out as strings; the collection search, for one, sends page 1, its
        // sort as text, the trimmed typed word and pub limit "1".
        HashMap<String, String> param = new HashMap<>();
        param.put("collection_id", collectionId);
        param.put("page", String.valueOf(page));
        param.put("sort", sort);
        param.put("keyword", keyword);
        param.put("pub_limit", pubLimit);
        load(request(false, GAMES, param), new Done<JsonObject>() {
            @Override
            public void call(JsonObject answer) {
                // The dialog is cancelled before either branch, so a failed page does not leave it
                // open.
                getMvpView().cancelLoadingDialog();
                TempData data = data(answer, TempData.class);
                if (data != null) {
                    getMvpView().onGetDetailDetailSuccess(data);
                } else {
                    // On a null result the answer's msg is shown, which for a failed request is
                    // the net_error text that request put there.
                    getMvpView().showMsg(msg(answer));
                }
            }
        });
    }

    public void loadRecommend() {
        // The empty map still gets the token added in request before it is sent.
        load(request(false, RECOMMEND, new HashMap<String, String>()), new Done<JsonObject>() {
            @Override
            public void call(JsonObject answer) {
                RecommendData data = data(answer, RecommendData.class);
                if (data != null && data.games != null) {
                    getMvpView().onGetRecommendDataSuccess(data);
                }
            }
        });
    }

    /** mode 0 deletes the games, 1 copies and 2 moves them to collection toId. */
    public void operateGames(String gindexs, String collectionId, int mode, String toId) {
        // gindexs goes out as the single string given, and to_collection_id is sent for every
        // mode, mode 0 included.
        HashMap<String, String> param = new HashMap<>();
        param.put("gindexs", gindexs);
        param.put("collection_id", collectionId);
        param.put("type", String.valueOf(mode));
        param.put("to_collection_id", toId);
        // The dialog opens before the request and is closed in the callback on success and on
        // failure alike.
        getMvpView().showLoadingDialog();
        load(request(true, OPERATE, param), new Done<JsonObject>() {
            @Override
            public void call(JsonObject answer) {
                getMvpView().cancelLoadingDialog();
                getMvpView().showMsg(msg(answer));
                // Only status 1 reloads the list; a failed request answers status 0, so the list
                // stays as it is while its message still shows.
                if (answer.get("status").getAsInt() == 1) {
                    getMvpView().refreshData();
                }
            }
        });
    }

    public void deleteCollection(String collectionId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("collection_id", collectionId);
        load(request(true, DELETE, param), new Done<JsonObject>() {
            @Override
            public void call(JsonObject answer) {
                getMvpView().showMsg(msg(answer));
                // On status 1 the view finishes, closing the page of the deleted collection; any
                // other status keeps the page open with the message.
                if (answer.get("status").getAsInt() == 1) {
                    getMvpView().finish();
                }
            }
        });
    }

    /** Stamps the game's open time and hands it to the engine; a game not downloaded is skipped. */
    public void downloadGame(Activity activity, int gindex, int requestCode) {
        // A null result means the game has no finished download, and then nothing happens at all.
        DDownOverData data = DownloadManager.getInstance().getDownOverData(gindex, "");
        if (data != null) {
            // The open time is written before the engine is started.
            data.writeOpenTime();
            GameLauncher.launch(activity, gindex, data.title, requestCode, "", "");
        }
    }

    /** The server's answer {status, msg, data}, or status 0 when the request failed. */
    private static Callable<JsonObject> request(final boolean post, final String path,
                                                final HashMap<String, String> param) {
        // Nothing runs until load calls the Callable, so the token is read at that moment and not
        // when the request is built.
        return new Callable<JsonObject>() {
            @Override
            public JsonObject call() {
                // The token is written into the caller's own map object, so the map sent always
                // carries it.
                param.put("token", MyApplication.utilityData.login.token);
                String url = MyApplication.webConfig.apiApart + path;
                try {
                    // One synchronous call that yields the raw JSON body; a null body or any
                    // exception, including a parse error or non-object JSON, falls through to the
                    // failed answer below.
                    String json = post ? new DefaultHttp().createPost().url(url).setParam(param).getResultSynBeString()
                            : new DefaultHttp().createGet().url(url).setParam(param).getResultSynBeString();
                    if (json != null) {
                        return new JsonParser().parse(json).getAsJsonObject();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The built answer has the same status and msg fields as a server answer, so the
                // callbacks read a failed request like any refusal.
                JsonObject failed = new JsonObject();
                failed.addProperty("status", 0);
                failed.addProperty("msg", ResourceUtil.getString(R.string.net_error));
                return failed;
            }
        };
    }
}
