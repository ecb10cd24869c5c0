/*
 * Template for fragments backed by a presenter. The presenter is made once in onCreate, and each
 * onCreateView inflates the layout, binds views, then runs initView and initData. onDestroyView
 * clears subscriptions and unbinds. Errors show as a toast, and the loading and progress calls do
 * nothing here.
 */
package com.selterio.app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类: onCreate 建 presenter; 加载布局, 绑定控件, 再 initView / initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A checked exception from initView is logged and rethrown unchecked, so view creation
        // fails instead of going on with a half-built view.
        try {
            initView(view);
        } catch (Exception e) {
            Log.e("BaseFragment", "initView", e);
            throw new RuntimeException(e);
        }
        initData();
        return view;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view) throws Exception;

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Requests end with the view, while the presenter itself stays and can serve the next
            // view.
            presenter.removeDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showError(String info) {
        // getContext is null once the fragment is detached, and then the message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        showError(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingFileDialog() {
    }

    @Override
    public void hideLoadingFileDialog() {
    }

    @Override
    public void onProgress(long currentBytesCount, long totalBytesCount) {
    }
}
