package com.velnelia.opalyer.business.base.presenter.impl;

/**
 * Stands in for the app's missing MVP presenter base: holds the attached view. isOnDestroy is
 * true once the view is detached, so late callbacks can skip it.
 */
public class BasePresenter<V> {

    protected boolean isOnDestroy;
    private V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        isOnDestroy = false;
    }

    public void detachView() {
        mvpView = null;
        isOnDestroy = true;
    }

    public V getMvpView() {
        return mvpView;
    }

    public boolean isOnDestroy() {
        return isOnDestroy;
    }
}
