/*
 * Shows the installed version name under a fixed title; the title bar's left button, its only
 * working control, closes the screen.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.utils.AppUtils;

/**
 * 关于我们: app name and installed version; this screen has no presenter.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected BasePresenter createPresenter() {
        // Null here means no presenter is built; nothing in this screen calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // The version text is read once, when initView runs, and gets the fixed Chinese label in
        // front of it.
        tvVersion.setText("当前版本：" + AppUtils.getVersionName(this));
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Only the left click does anything; the title and right clicks are left empty.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
