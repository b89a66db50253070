package com.cjj;

/**
 * Stand-in for MaterialRefreshLayout's listener (com.cjj, not served).
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
