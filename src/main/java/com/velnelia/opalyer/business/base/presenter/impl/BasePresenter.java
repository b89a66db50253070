package com.velnelia.opalyer.business.base.presenter.impl;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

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

    /** What a presenter does with a result on the main thread. */
    protected interface Done<T> {
        void call(T result) throws Exception;
    }

    /**
     * Runs work off the main thread and hands its result to done on the main thread, unless the
     * view has gone meanwhile.
     */
    protected <T> void load(Callable<T> work, final Done<T> done) {
        Observable.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        if (isOnDestroy() || getMvpView() == null) {
                            return;
                        }
                        try {
                            done.call(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
