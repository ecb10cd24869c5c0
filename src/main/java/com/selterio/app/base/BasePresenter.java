/*
 * Holds the view a presenter reports to, the shared ApiServer, and a CompositeDisposable that
 * collects every request started through addDisposable, so that removeDisposable can cancel them
 * all at once.
 */
package com.selterio.app.base;

import com.selterio.app.api.ApiRetrofit;
import com.selterio.app.api.ApiServer;
import com.selterio.app.flowable.BaseSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    private CompositeDisposable compositeDisposable;
    public V baseView;
    /**
     * Each presenter takes the service from the ApiRetrofit singleton, so all presenters share one
     * client.
     */
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * 请求在 io 线程执行, 结果回到主线程
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, and that observer is what gets stored, so
        // BaseObserver must be a Disposable.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Flowable<?> flowable, BaseSubscriber subscriber) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void removeDisposable() {
        if (compositeDisposable != null) {
            // clear disposes the requests but keeps the container usable, so new requests can be
            // added after a fragment's view is rebuilt.
            compositeDisposable.clear();
        }
    }
}
