/*
 * Wraps a network failure with a message and a numeric code. The message also goes to
 * RuntimeException, so getMessage returns it as well.
 */
package com.selterio.app.api;

/**
 * 网络请求异常: 错误信息和错误码，由 BaseObserver / BaseSubscriber 交给界面
 */
public class BaseException extends RuntimeException {
    private String errorMsg;
    private int errorCode;

    public BaseException(String errorMsg, Throwable cause, int errorCode) {
        super(errorMsg, cause);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
