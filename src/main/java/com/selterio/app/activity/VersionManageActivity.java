/*
 * Shows the installed and latest known app versions and lets the user ask for an upgrade check.
 * init(), run from initView(), compares the installed version name with the one in Bugly's cached
 * upgrade info. Tapping rl_version_update first makes sure READ_PHONE_STATE is granted, then asks
 * Bugly to check. getVersionSuccess() and the two error callbacks are the VersionManageView side
 * that VersionManagePresenter feeds, and each of them hides the loading view.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mingle.widget.LoadingView;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.VersionCode;
import com.selterio.app.mvp.version_manage.VersionManagePresenter;
import com.selterio.app.mvp.version_manage.VersionManageView;
import com.selterio.app.utils.AppUtils;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UpdateUtils;

import java.util.List;
import java.util.Objects;

public class VersionManageActivity extends BaseActivity<VersionManagePresenter> implements VersionManageView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;

    @Override
    protected VersionManagePresenter createPresenter() {
        return new VersionManagePresenter(this);
    }


    @Override
    protected void initView() {
        init();
    }


    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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

    /**
     * Without Bugly upgrade info, version stays the installed name, so both lines show the same
     * value and the plain title is used.
     */
    private void init() {
        tvVersion.setText("当前版本：" + AppUtils.getVersionName(this));
        String version = AppUtils.getVersionName(this);
        UpgradeInfo upgradeInfo = Beta.getAppUpgradeInfo();
        if (upgradeInfo != null) {
            version = upgradeInfo.versionName;
        }
        tvNewVersion.setText("最新版本：" + version);
        // Objects.equals accepts a null on either side. Any difference at all, including an older
        // name from Bugly, is shown as a new version.
        if (!Objects.equals(version, AppUtils.getVersionName(this))) {
            tvTitle.setText("版本检查更新(有新版本)");
        } else {
            tvTitle.setText("版本检查更新");
        }
    }



    @Override
    public void getVersionSuccess(VersionCode bean) {
        loadView.setVisibility(View.GONE);
        // Unless status is true and data is present, hiding the loader is all that happens.
        if (bean.getStatus() && bean.getData() != null) {
            VersionCode.DataBean.Version myVersion = bean.getData().getVersion();
            // requireNonNull throws if the installed version name is unavailable. Of
            // compareVersion's results, only -1 starts UpdateUtils.upDateApp, 0 shows a toast, and
            // 1 or any other value does nothing.
            int code = AppUtils.compareVersion(Objects.requireNonNull(AppUtils.getVersionName(this)), myVersion.getVersion());
            switch (code) {
                case -1://升级
                    UpdateUtils.getInstance().upDateApp(this, bean);
                    break;
                case 0:
                    ToastUtils.showShort(this, "当前已经是最新版本。");
                    break;
                case 1:
                    break;
            }
        }
    }

    @Override
    public void showError(String message) {
        // The loader is hidden before the base class handles the message. onErrorCode below hides
        // it afterwards, so both failure paths leave no spinner showing.
        loadView.setVisibility(View.GONE);
        super.showError(message);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        loadView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_manage;
    }


    @OnClick(R.id.rl_version_update)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_version_update) {
            // Without the permission, this tap only requests it and then returns, so the upgrade
            // check does not run. After granting, the user taps again, as the success toast
            // invites.
            if (!XXPermissions.isGranted(context, "android.permission.READ_PHONE_STATE")){
                XXPermissions.with(this)
                        .permission("android.permission.READ_PHONE_STATE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the requested list was granted.
                                if (!all) {
                                    ToastUtils.showShort(context, "请打开获取手机信息权限");
                                    return;
                                }
                                ToastUtils.showShort(context, "授权成功，您可以继续操作！");
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the user chose not to be asked again, so only the
                                // system settings page can grant the permission now.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                } else {
                                    ToastUtils.showShort(context, "请打开获取手机信息权限");
                                }
                            }
                        });
                return;
            }
            // Runs Bugly's check as a user-started, non-silent request.
            Beta.checkUpgrade(true, false);
        }
    }
}
