/*
 * Template for screens backed by a presenter. onCreate makes the presenter, sets the layout, binds
 * views, then runs initView and addListener in that order, and onDestroy undoes this. It shows
 * errors as a toast and uses one lazily built progress dialog for loading and upload progress.
 */
package com.selterio.app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类: 建 presenter, 设布局, 绑定控件, 再 initView / addListener
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;
    protected Context context;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = createPresenter();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up come from that layout.
        unbinder = ButterKnife.bind(this);
        initView();
        addListener();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void addListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clearing the presenter's subscriptions stops network results from reaching this
            // destroyed screen.
            presenter.removeDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A dialog that is still showing is dismissed so it does not outlive the activity's
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorCode(int code, String msg) {
        showError(msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingFileDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingFileDialog() {
        hideLoading();
    }

    @Override
    public void onProgress(long currentBytesCount, long totalBytesCount) {
        // For example, 512 of 2048 bytes gives 51200 / 2048 = 25 in long arithmetic. A total of 0
        // or less skips the update, which avoids dividing by zero.
        if (loadingDialog != null && totalBytesCount > 0) {
            loadingDialog.setMessage("上传中 " + currentBytesCount * 100 / totalBytesCount + "%");
        }
    }
}
