/*
 * Runs every feed request on BackgroundExecutor as a blocking GET with the login token. It
 * converts successful answers by re-serializing them through Gson, and posts view callbacks
 * through a main-thread Handler that drops them when no view is attached. loadData chains the work
 * for one refresh on a single background thread: first screen, cache write, second screen, then
 * notice and floating button. loadMore walks the user's channels one by one and falls back to the
 * bottom games. A counter tracks running loadData tasks for isLoading, and a flag keeps loadMore
 * from running twice at once.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.Cache.OkHttpCache;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgWebStatus.ONetWorkStatusReceiver;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelLoad;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelPage;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorBatch;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;
import com.velnelia.opalyer.homepager.first.nicechioce.data.HeaderData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.MoreData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NoticeInfo;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecordGameData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.TypeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the home feed from the index API (apiApart + "index/v1/index/..."): the first screen
 * (type 1 refreshes only the free zone), the second screen (adverts, editor picks, rank, albums),
 * the user's channels (one page of games each), the games below them, the notice and the floating
 * button. Requests run in the background; results reach the view on the main thread.
 */
public class NiceChoicePresenter extends BasePresenter<NiceChoiceView> {
    /**
     * loadData stores the first screen's data JSON under this key, and loadCache parses it back as
     * TypeData.
     */
    private static final String CACHE_KEY = "nice_choice_first";

    public boolean isLoading;
    /**
     * Number of loadData tasks in flight, changed only through the synchronized loading().
     */
    private int running;
    /**
     * When true, a failed first screen also shows the empty view.
     */
    private boolean firstLoad;
    /**
     * Set on the calling thread before the task starts and cleared in the task's finally, so an
     * exception cannot leave loadMore blocked.
     */
    private boolean channelsLoading;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    private interface ViewCall {
        void on(NiceChoiceView view);
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * The first screen as last loaded, shown until the server answers.
     */
    public void loadCache() {
        BackgroundExecutor.getInstance().execute(() -> {
            String json = OkHttpCache.getCache(CACHE_KEY);
            // An empty cache gives null and nothing is posted.
            TypeData data = TextUtils.isEmpty(json) ? null : gson.fromJson(json, TypeData.class);
            if (data != null) {
                // check() fills gindex and gameName of the games list before the view reads them.
                data.check();
                post(v -> v.onDataLoaded(data, true, 0));
            }
        });
    }

    public void loadData(final int type, final boolean fromCache) {
        // Counted before the task is queued so isLoading is true at once; the finally undoes it on
        // every exit path.
        loading(1);
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", String.valueOf(type));
                DResult result = get("index/v1/index/first_screen", params);
                // Null covers a thrown request, a missing answer and an unsuccessful result alike.
                TypeData data = data(result, TypeData.class);
                if (data == null) {
                    post(v -> {
                        v.cancelLoadingDialog();
                        v.showMsg(ResourceUtil.getString(R.string.net_error));
                        // Only on the first load; later failures keep the content already shown.
                        if (firstLoad) {
                            v.showEmptyView();
                        }
                    });
                    return;
                }
                data.check();
                // Type 1 only refreshes the free zone: no cache write, second screen, notice or
                // floating button.
                if (type == 1) {
                    post(v -> v.onTypeChanged(data));
                    return;
                }
                // Caches only the data part of the answer, the shape loadCache parses back.
                OkHttpCache.setCache(CACHE_KEY, gson.toJson(result.getData()));
                post(v -> v.onDataLoaded(data, fromCache, type));
                // Requested only after the first screen has been posted, on the same background
                // thread.
                HeaderData header = data(get("index/v1/index/second_screen", new HashMap<>()), HeaderData.class);
                // A header missing either editor batch is dropped without telling the view.
                if (header != null && header.classicBatch != null && header.completeBatch != null) {
                    post(v -> v.onHeaderLoaded(header));
                }
                if (!fromCache) {
                    DResult notice = get("notice/v1/notice/get_index_offical_notice", new HashMap<>());
                    if (notice != null && notice.isSuccess()) {
                        // Unlike data(), the whole result is converted, matching NoticeInfo's
                        // outer data holding notice.
                        NoticeInfo info = gson.fromJson(gson.toJson(notice), NoticeInfo.class);
                        post(v -> v.onNoticeLoaded(info));
                    }
                    // Runs inline on this thread, without recently played games.
                    loadFloat(false);
                }
            } finally {
                loading(-1);
            }
        });
    }

    /**
     * Fetches the config again; the view learns whether the network answered.
     */
    public void loadWebConfig() {
        BackgroundExecutor.getInstance().execute(() -> {
            boolean ok = new ONetWorkStatusReceiver().getConfigFromNet();
            post(v -> v.onNetworkChanged(ok));
        });
    }

    /**
     * Fetches the list of channels the user shows on the feed (the login's myKindsList).
     */
    public void loadChannels() {
        // Nothing is posted; the result is left in the login's myKindsList for loadMore to read.
        BackgroundExecutor.getInstance().execute(() -> MyApplication.utilityData.login.getCustomChannel());
    }

    /**
     * Shows the user's channels below the fixed rows, each with its first page of games; the last
     * one is marked isBottom. A call while channels are loading is ignored.
     */
    public void loadMore() {
        if (channelsLoading) {
            return;
        }
        channelsLoading = true;
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                DLogin login = MyApplication.utilityData.login;
                if (login.myKindsList == null || login.myKindsList.isEmpty()) {
                    // Fetches synchronously here when the list is empty, since the channels are
                    // needed right away.
                    login.getCustomChannel();
                }
                // Copies the list so the loop works on a snapshot.
                List<CustomData> channels = new ArrayList<>(login.myKindsList);
                if (channels.isEmpty()) {
                    loadBottom();
                }
                for (int i = 0; i < channels.size(); i++) {
                    CustomData channel = channels.get(i);
                    // With three channels, index 0 gets isFirst and index 2 gets isBottom; both
                    // flags are set on the shared CustomData objects.
                    channel.isFirst = i == 0;
                    channel.isBottom = i == channels.size() - 1;
                    // Channels load one after another with sort type "0" and page 1, each posted
                    // as soon as it arrives, so rows reach the view in list order.
                    ChannelLoad load = channelLoad(channel.tid, "0");
                    if (load != null) {
                        post(v -> v.onChannelLoaded(load, channel));
                    } else if (channel.isBottom) {
                        // A failed earlier channel is skipped without a post; only a failed last
                        // channel loads the bottom games here.
                        loadBottom();
                    }
                }
            } finally {
                channelsLoading = false;
            }
        });
    }

    /**
     * The games shown below the channels.
     */
    public void loadBottom() {
        BackgroundExecutor.getInstance().execute(() -> {
            // Posted only on success; a failure is silent.
            MoreData more = data(get("index/v1/index/four_screen", new HashMap<>()), MoreData.class);
            if (more != null) {
                post(v -> v.onMoreLoaded(more));
            }
        });
    }

    /**
     * A channel's first page again, sorted by type, for the row at viewPosition.
     */
    public void refreshChannel(String tid, String type, int viewPosition) {
        BackgroundExecutor.getInstance().execute(() -> {
            ChannelLoad load = channelLoad(tid, type);
            if (load != null) {
                post(v -> v.updateChannel(load, viewPosition));
            }
        });
    }

    /**
     * The next page of one list of a channel: pageType 1 all games, 2 editor picks.
     */
    public void loadChannelGames(String tid, int type, int pageType, int page, int viewPosition) {
        BackgroundExecutor.getInstance().execute(() -> {
            // The page is posted even when null, so onChannelPageLoaded also receives failures and
            // must handle a null page.
            ChannelPage data = data(channel(tid, String.valueOf(type), pageType, page), ChannelPage.class);
            post(v -> v.onChannelPageLoaded(data, viewPosition, pageType));
        });
    }

    /**
     * Page 1 of the classic ("2") or complete ("3") editor picks in the sort order sort, replacing
     * the row at position.
     */
    public void loadEditorSorted(String typeId, int sort, int page, int size, int position) {
        BackgroundExecutor.getInstance().execute(() -> {
            EditorBatch batch = editorBatch(typeId, sort, page, size);
            // Posted even when the batch is null; position is passed as both arguments.
            post(v -> v.applyEditorReplace(position, batch, sort, position));
        });
    }

    public void loadEditorNextPage(String typeId, int sortType, int page, int size, int index) {
        BackgroundExecutor.getInstance().execute(() -> {
            EditorBatch batch = editorBatch(typeId, sortType, page, size);
            // Same as loadEditorSorted, but the view appends the batch instead of replacing the
            // row.
            post(v -> v.applyEditorAppend(index, batch, sortType, index));
        });
    }

    /**
     * The floating button; with withRecords the recently played games too.
     */
    public void loadFloatHint(boolean withRecords) {
        // loadFloat blocks on network calls, so it is wrapped in a background task here; loadData
        // calls it directly from its own task.
        BackgroundExecutor.getInstance().execute(() -> loadFloat(withRecords));
    }

    private void loadFloat(boolean withRecords) {
        FloatHint hint = data(get("index/v1/index/axe_icon", new HashMap<>()), FloatHint.class);
        if (hint != null) {
            post(v -> v.showFloatHint(hint));
        }
        if (withRecords) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            // Re-asks the first screen with type 0 but reads only its record_games.
            RecordGameData records = data(get("index/v1/index/first_screen", params), RecordGameData.class);
            if (records != null) {
                post(v -> v.onRecordGameUpdate(records));
            }
        }
    }

    private EditorBatch editorBatch(String typeId, int sort, int page, int size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", typeId);
        params.put("sort_type", String.valueOf(sort));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(size));
        // Same endpoint as loadData's second screen, but the params select one editor list and
        // page.
        return data(get("index/v1/index/second_screen", params), EditorBatch.class);
    }

    private ChannelLoad channelLoad(String tid, String type) {
        // Page type 0, page 1: a channel's first page with both lists.
        DResult result = channel(tid, type, 0, 1);
        // Converts the whole result, so ChannelLoad gets status, msg and data.
        return result != null && result.isSuccess() ? gson.fromJson(gson.toJson(result), ChannelLoad.class) : null;
    }

    private DResult channel(String tid, String type, int pageType, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        // A null or empty type becomes "0".
        params.put("type", TextUtils.isEmpty(type) ? "0" : type);
        params.put("page_type", String.valueOf(pageType));
        params.put("page", String.valueOf(page));
        // Every channel page asks for 10 games.
        params.put("limit", "10");
        return get("index/v1/index/third_screen", params);
    }

    private DResult get(String path, HashMap<String, String> params) {
        try {
            // Adds the token to the caller's map, so every request carries it.
            params.put("token", MyApplication.utilityData.login.token);
            // A synchronous call; every caller here runs it inside a BackgroundExecutor task.
            return new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + path).setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields null, which callers treat like an unsuccessful answer.
            return null;
        }
    }

    private <T> T data(DResult result, Class<T> type) {
        // Round-trips getData() through JSON to turn the generic answer into the requested type;
        // null when the result is missing or unsuccessful.
        return result != null && result.isSuccess() ? gson.fromJson(gson.toJson(result.getData()), type) : null;
    }

    private synchronized void loading(int change) {
        // Two overlapping loadData calls raise running to 2; after one ends it is 1, so isLoading
        // stays true until both finish.
        running += change;
        isLoading = running > 0;
    }

    private void post(ViewCall call) {
        main.post(() -> {
            NiceChoiceView view = getMvpView();
            // When getMvpView gives no view, the call is dropped.
            if (view != null) {
                call.on(view);
            }
        });
    }
}
