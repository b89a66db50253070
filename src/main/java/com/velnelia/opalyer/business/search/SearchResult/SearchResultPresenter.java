package com.velnelia.opalyer.business.search.SearchResult;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.search.data.AuthorData;
import com.velnelia.opalyer.business.search.data.GamesData;
import com.velnelia.opalyer.business.search.data.SearchResData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through the search results for a keyword (config search_api_url): each page's games,
 * and with the first page the author whose name matches. A page shorter than PAGE_SIZE is the
 * last.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultView> {
    private static final int PAGE_SIZE = 10;

    private String keyWord = "";
    private String inputWord = "";
    private int page;
    private int shown;
    private boolean loading;
    private boolean allLoaded;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setKeyWords(String keyWord, String inputWord) {
        this.keyWord = keyWord;
        this.inputWord = inputWord;
    }

    /**
     * Starts again from the first page.
     */
    public void start() {
        page = 0;
        shown = 0;
        allLoaded = false;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    /**
     * Asks for the next page; false when none is asked for (one is loading, or all are shown).
     */
    public boolean loadMore() {
        if (loading || allLoaded || TextUtils.isEmpty(keyWord)) {
            return false;
        }
        loading = true;
        final int next = page + 1;
        BackgroundExecutor.getInstance().execute(() -> {
            DResult result = null;
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("keyword", keyWord);
                params.put("input_word", inputWord);
                params.put("page", String.valueOf(next));
                params.put("limit", String.valueOf(PAGE_SIZE));
                params.put("token", MyApplication.utilityData.login.token);
                result = new DefaultHttp().createGet().url(MyApplication.webConfig.SearchApiUrl).setParam(params).getResultSyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = result != null && result.isSuccess();
            String json = ok ? gson.toJson(result.getData()) : "{}";
            final SearchResData data = gson.fromJson(json, SearchResData.class);
            final AuthorData author = gson.fromJson(json, AuthorData.class);
            main.post(() -> {
                loading = false;
                SearchResultView view = getMvpView();
                if (view == null) {
                    return;
                }
                if (!ok) {
                    view.cancelLoadingDialog();
                    view.showMsg(ResourceUtil.getString(R.string.net_error));
                    return;
                }
                List<GamesData> games = data.games == null ? new ArrayList<>() : data.games;
                page = next;
                shown += games.size();
                allLoaded = games.size() < PAGE_SIZE;
                if (next == 1) {
                    view.showAuthor(author.author == null ? "" : author.author.uname, author.author == null ? "" : author.author.uid);
                }
                view.showResults(games);
            });
        });
        return true;
    }

    /**
     * A pull on the list runs the search again only while it has shown nothing (e.g. after a
     * network error); false when nothing is asked for.
     */
    public boolean refresh() {
        if (shown > 0) {
            return false;
        }
        start();
        return loadMore();
    }
}
