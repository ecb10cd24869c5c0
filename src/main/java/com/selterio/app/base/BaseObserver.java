/*
 * Adapts an RxJava observer so subclasses only implement onSuccess and onError(String). Each item
 * goes to onSuccess, and any failure is reduced to a BaseException whose message goes to
 * onError(String). With a view and the dialog flag set, loading is shown on subscription and
 * hidden on either terminal event.
 */
package com.selterio.app.base;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.selterio.app.api.BaseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;
    /**
     * False unless the two-argument constructor sets it, so the one-argument constructor never
     * shows or hides loading.
     */
    private boolean isShowDialog;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            if (isShowDialog)
                view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            if (isShowDialog)
                view.hideLoading();
        }
        BaseException baseException;
        if (e != null) {
            if (e instanceof BaseException) {
                baseException = (BaseException) e;
                if (view != null) {
                    view.onErrorCode(baseException.getErrorCode(), baseException.getErrorMsg());
                } else {
                    onError(baseException.getErrorMsg());
                    return;
                }

            } else if (e instanceof HttpException) {
                baseException = new BaseException("网络问题", e, 1002);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                baseException = new BaseException("连接错误", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                baseException = new BaseException("连接超时", e, 1004);
                Log.e("链接超时1", e.toString());
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                baseException = new BaseException("解析数据失败", e, 1001);

            } else {
                baseException = new BaseException("未知错误", e, 1005);
            }
        } else {
            baseException = new BaseException("未知错误", e, 1005);
        }
        onError(baseException.getErrorMsg());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            if (isShowDialog)
                view.hideLoading();
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String message);
}
