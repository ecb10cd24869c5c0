/*
 * Base RxJava subscriber that turns stream events into two callbacks, onSuccess for each item and
 * onError(String) for a failure. When built with isShowDialog true and a non-null view, it also
 * shows the view's loading indicator in onStart and hides it in onComplete or onError. onError
 * maps the throwable by type to a BaseException carrying a message and a numeric code. Only the
 * message reaches onError(String). A BaseException that arrives with a view present is also
 * reported to view.onErrorCode with its own code.
 */
package com.selterio.app.flowable;

import com.google.gson.JsonParseException;
import com.selterio.app.api.BaseException;
import com.selterio.app.base.BaseView;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    protected BaseView view;
    /**
     * Stays false with the one-argument constructor, so that subscriber never shows or hides
     * loading.
     */
    private boolean isShowDialog;

    public BaseSubscriber(BaseView view) {
        this.view = view;
    }

    public BaseSubscriber(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before the request starts, so the indicator is up while the request is in
        // flight.
        if (view != null && isShowDialog) {
            view.showLoading();
        }
    }

    @Override//请求成功对数据处理
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override//请求失败结果处理
    public void onError(Throwable e) {
        // A stream ends with either onError or onComplete, not both, so the indicator is hidden
        // here as well.
        if (view != null && isShowDialog) {
            view.hideLoading();
        }

        BaseException baseException;
        if (e != null) {
            // With a view, the error code goes to onErrorCode and control then falls through to
            // the final onError call. Without a view, the message is sent at once and the method
            // returns, so onError(String) runs exactly once either way.
            if (e instanceof BaseException) {
                baseException = (BaseException) e;
                if (view != null) {
                    view.onErrorCode(baseException.getErrorCode(), baseException.getErrorMsg());
                } else {
                    onError(baseException.getErrorMsg());
                    return;
                }
            } else if (e instanceof HttpException) {
                // Codes by type: 1001 parse failure, 1002 HTTP error, 1003 connection or unknown
                // host, 1004 interrupted I/O, which includes socket timeouts as subclasses, and
                // 1005 anything else or a null throwable.
                baseException = new BaseException("网络问题", e, 1002);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                baseException = new BaseException("连接错误", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                baseException = new BaseException("连接超时", e, 1004);
            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {
                baseException = new BaseException("解析数据失败", e, 1001);
            } else {
                baseException = new BaseException("未知错误", e, 1005);
            }
        } else {
            baseException = new BaseException("未知错误", e, 1005);
        }
        onError(baseException.getErrorMsg());
    }

    @Override//请求完成，结束请求，不管是失败还是成功都会调用
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    //抽象方法，需要自己实现---- 需要传递一个范型的数据对象
    public abstract void onSuccess(T t);

    //抽象方法，需要自己实现
    public abstract void onError(String msg);

}
