/*
 * Loads each part of the collection tab on BackgroundExecutor and hands the result to the view
 * through the inherited post and a ViewCall. Requests go through get, a token-carrying synchronous
 * GET on apiApart, or the inherited fetch, and answers are mapped with the inherited data. Every
 * ViewCall checks the view it receives for null before using it. requestCollections alone opens a
 * loading dialog first and closes it when the answer arrives and a view is there.
 */
package main.opalyer.homepager.collection.mvp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;

import java.util.HashMap;

import main.opalyer.homepager.collection.data.CollectionsData;
import main.opalyer.homepager.first.nicechioce.data.TempFirstData;

/**
 * The presenter of the collection tab: the finished downloads count, the
 * played and tried games (the My games lists 1 and 3), the home feed's free zone and the user's
 * collections; requests run in the background and answers reach the view on the main thread.
 */
public class CollectionPresenter extends MyGamesPresenter<ICollectionView> {

    private static final String COLLECTIONS = "user/v2/user/get_collections";
    private static final String FIRST_SCREEN = "index/v1/index/first_screen";

    public void reloadData() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Counted on the background thread; only the number crosses over to the view.
                final int count = DownloadManager.getInstance().getDownOverCount();
                post(new ViewCall<ICollectionView>() {
                    @Override
                    public void on(ICollectionView view) {
                        if (view != null) {
                            view.onGetDownFinishSuccess(count);
                        }
                    }
                });
            }
        });
    }

    /** Type 1 of the free-zone-only first screen, as the home feed asks for it. */
    public void loadFreeData() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> param = new HashMap<>();
                param.put("type", "1");
                // A failed answer maps to null, and then the view is not called at all.
                final TempFirstData data = data(get(FIRST_SCREEN, param), TempFirstData.class);
                post(new ViewCall<ICollectionView>() {
                    @Override
                    public void on(ICollectionView view) {
                        if (view != null && data != null) {
                            view.onShowFreeData(data);
                        }
                    }
                });
            }
        });
    }

    /** The page of the played and of the tried games; a list the server refused is not passed on. */
    public void loadCollections(final int page) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both lists are fetched one after the other on the same thread and delivered in
                // one post; each is checked on its own, so a failure of one still delivers the
                // other.
                final HadGameListResult had = data(fetch(1, page), HadGameListResult.class);
                final TryGameList tried = data(fetch(3, page), TryGameList.class);
                post(new ViewCall<ICollectionView>() {
                    @Override
                    public void on(ICollectionView view) {
                        if (view != null && had != null) {
                            view.onGetHadDataSuccess(had);
                        }
                        if (view != null && tried != null) {
                            view.onGetTryDataSuccess(tried);
                        }
                    }
                });
            }
        });
    }

    /** The tried games again; the view hears of them only when there are some. */
    public void loadTryGames() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Always page 1.
                final TryGameList tried = data(fetch(3, 1), TryGameList.class);
                post(new ViewCall<ICollectionView>() {
                    @Override
                    public void on(ICollectionView view) {
                        // An empty or missing games list is dropped, so the view keeps what it
                        // already shows.
                        if (view != null && tried != null && tried.getGames() != null
                                && !tried.getGames().isEmpty()) {
                            view.onGetTryDataSuccess(tried);
                        }
                    }
                });
            }
        });
    }

    public void requestCollections() {
        // The dialog is opened on the calling thread before the work is queued; with no view
        // attached nothing opens.
        ICollectionView loading = getMvpView();
        if (loading != null) {
            loading.showLoadingDialog();
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> param = new HashMap<>();
                param.put("page", "1");
                // The raw answer is kept so its msg can be shown when mapping fails.
                final JsonObject answer = get(COLLECTIONS, param);
                final CollectionsData data = data(answer, CollectionsData.class);
                post(new ViewCall<ICollectionView>() {
                    @Override
                    public void on(ICollectionView view) {
                        if (view == null) {
                            return;
                        }
                        // Cancelled before the branch, so success and failure both close the
                        // dialog opened above.
                        view.cancelLoadingDialog();
                        if (data != null && data.collections != null) {
                            view.onGetCollectionsSuccess(data);
                        } else {
                            view.showMsg(msg(answer));
                        }
                    }
                });
            }
        });
    }

    /** The answer {status, msg, data} of a GET on apiApart + path, or a failed one. */
    private JsonObject get(String path, HashMap<String, String> param) {
        try {
            // Writes the token into the caller's map; a missing login or any request or parse
            // error lands in the catch and gives the failed answer.
            param.put("token", MyApplication.utilityData.login.token);
            String json = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path)
                    .setParam(param).getResultSynBeString();
            if (json != null) {
                return new JsonParser().parse(json).getAsJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same status and msg fields as a server answer, with status 0, so callers read it like
        // any other refusal.
        JsonObject failed = new JsonObject();
        failed.addProperty("status", 0);
        failed.addProperty("msg", ResourceUtil.getString(R.string.net_error));
        return failed;
    }
}
