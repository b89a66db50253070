package com.velnelia.opalyer.business.search.SearchResult;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.search.data.GamesData;

import java.util.List;

/**
 * The search result screen as SearchResultPresenter sees it.
 */
public interface SearchResultView extends LoadingView {

    void showResults(List<GamesData> games);

    void showAuthor(String userName, String uid);
}
