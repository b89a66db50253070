package com.velnelia.opalyer.homepager.mygame.othersgame.mvp;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.homepager.mygame.MyGamesPresenter;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.TempData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through one of the user's lists into one game list the screen shows: type is the tab
 * (2 favourites, 5 made by the user). A failed page ends the list until the next refresh.
 */
public class OthersGamePresenter extends MyGamesPresenter<OthersGameView> {

    public int type;
    private final List<MyGameData> gameList = new ArrayList<>();
    private int page;
    private boolean loading;
    private boolean noMore;

    public void setType(int type) {
        this.type = type;
    }

    public List<MyGameData> getGameList() {
        return gameList;
    }

    /** True once the list is complete (or its last page failed). */
    public boolean isNoMore() {
        return noMore;
    }

    /** Starts over from the first page; false while a page is on its way. */
    public boolean refresh() {
        if (loading) {
            return false;
        }
        page = 0;
        noMore = false;
        return loadMore();
    }

    /** Asks for the next page; false while one is on its way or when the list is complete. */
    public boolean loadMore() {
        if (loading || noMore) {
            return false;
        }
        loading = true;
        final int next = page + 1;
        BackgroundExecutor.getInstance().execute(() -> {
            final JsonObject result = fetch(type, next);
            final TempData data = data(result, TempData.class);
            post(v -> {
                loading = false;
                if (data == null) {
                    noMore = true;
                } else {
                    if (next == 1) {
                        gameList.clear();
                    }
                    if (data.games != null) {
                        gameList.addAll(data.games);
                    }
                    page = next;
                    noMore = data.games == null || data.games.isEmpty() || gameList.size() >= data.count;
                }
                if (v != null) {
                    if (data == null) {
                        v.showMsg(msg(result));
                    }
                    v.cancelLoadingDialog();
                    v.updateEmptyView();
                }
            });
        });
        return true;
    }
}
