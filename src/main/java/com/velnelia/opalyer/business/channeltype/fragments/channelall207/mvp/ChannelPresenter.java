/*
 * Loads the all-games tab of the channel given at construction. loadSortData fetches the sort and
 * filter choices once. loadGames fetches the next page: it merges the caller's conditions with
 * tid, page and pagesize, and while one load is running it ignores further calls through the
 * loading flag. The page counter moves on only after a success, and resetPage starts it again from
 * the first page.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.mvp;

import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.channeltype.data.ActionCall;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.ChannelPage;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.SortData;

import java.util.HashMap;

/**
 * The all-games tab of one channel: its sort and filter choices, and its games page by page
 * (PAGE_SIZE a page) with the chosen sort and filters; one page load at a time.
 */
public class ChannelPresenter extends BasePresenter<ChannelView> {
    public static final String ACTION_GET_CHANNEL_SCREEN = "get_channel_screen";
    public static final String ACTION_GET_CHANNEL_ALL_GAMES = "get_channel_all_games";
    /**
     * Sent as pagesize with every page request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Set from the start of loadGames until either callback runs. While it is true, loadGames
     * returns without sending a request.
     */
    public boolean loading;
    private String channelId;
    /**
     * The next page to request, counting from 1.
     */
    private int page = 1;

    public ChannelPresenter(String channelId) {
        this.channelId = channelId;
    }

    public void loadSortData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", channelId);
        ActionCall.get(ACTION_GET_CHANNEL_SCREEN, params, SortData.class, new ActionCall.Callback<SortData>() {
            @Override
            public void onLoaded(SortData data) {
                if (getMvpView() != null) {
                    getMvpView().showSortData(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getMvpView() != null) {
                    getMvpView().showMsg(msg);
                }
            }
        });
    }

    /**
     * The next page with the given sort and filter parameters; a pull refresh shows no loading
     * dialog of its own.
     */
    public void loadGames(HashMap<String, String> conditions, final boolean pullRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        // Copying the map keeps the caller's map unchanged. "condition" is removed, and tid, page
        // and pagesize override any keys of the same name. For example, {"sort": "hot",
        // "condition": "x"} on page 3 is sent as sort=hot, tid, page=3 and pagesize=10.
        HashMap<String, String> params = new HashMap<>(conditions);
        params.remove("condition");
        params.put("tid", channelId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        // A pull refresh skips the dialog. Both callbacks still call cancelLoadingDialog.
        if (!pullRefresh && getMvpView() != null) {
            getMvpView().showLoadingDialog();
        }
        ActionCall.get(ACTION_GET_CHANNEL_ALL_GAMES, params, ChannelPage.class, new ActionCall.Callback<ChannelPage>() {
            @Override
            public void onLoaded(ChannelPage data) {
                loading = false;
                // Only a success moves the counter on, so after a failure the next call asks for
                // the same page again.
                page++;
                if (getMvpView() != null) {
                    getMvpView().cancelLoadingDialog();
                    getMvpView().showChannelPage(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                loading = false;
                if (getMvpView() != null) {
                    getMvpView().cancelLoadingDialog();
                    // For a failed page the view receives null, and after that the message.
                    getMvpView().showChannelPage(null);
                    getMvpView().showMsg(msg);
                }
            }
        });
    }

    public void resetPage() {
        // The next loadGames asks for page 1 again. A load already running is not cancelled, and
        // the loading flag is not touched.
        page = 1;
    }
}
