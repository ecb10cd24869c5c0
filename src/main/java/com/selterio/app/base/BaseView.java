package com.selterio.app.base;

public interface BaseView {
    /** 显示错误 */
    void showError(String info);

    /**
     * Gets the code and message carried by a BaseException that reaches BaseObserver.
     */
    void onErrorCode(int code, String msg);

    /** 显示进度条 */
    void showLoading();

    /** 隐藏进度条 */
    void hideLoading();

    /** 隐藏上传文件时的进度条 */
    void hideLoadingFileDialog();

    /** 显示上传文件时的进度条 */
    void showLoadingFileDialog();

    /**
     * 更新上传文件的进度
     *
     * @param currentBytesCount 当前进度
     * @param totalBytesCount 全部进度
     */
    void onProgress(long currentBytesCount, long totalBytesCount);
}
