/*
 * Shows the settings screen, where most rows open another screen and the cache and account rows
 * first ask for confirmation in a dialog. The cache label is measured from the tile cache path
 * when the screen starts. It is measured again right after the delete in the dialog, so it updates
 * without reopening the screen. Account removal passes the stored token to the presenter, which
 * reports back through finishUserSuccess. Only a true response status clears stored preferences
 * and returns to the main screen's first tab.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.setting.SettingPresenter;
import com.selterio.app.mvp.setting.SettingView;
import com.selterio.app.utils.FileUtil;
import com.selterio.app.utils.FragmentUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {


    /**
     * Filled by the binding class before initView and addListener use them, and set back to null
     * on unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_modif_info)
    RelativeLayout rlModifInfo;
    @BindView(R.id.rl_modif_pwd)
    RelativeLayout rlModifPwd;
    @BindView(R.id.rl_bind_account)
    RelativeLayout rlBindAccount;
    @BindView(R.id.rl_suggest_post)
    RelativeLayout rlSuggestPost;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_version_info)
    RelativeLayout rlVersionInfo;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void addListener() {
        // Only the left button does anything; it closes this screen and returns to the one below
        // it.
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

    @Override
    protected void initView() {
        getCacheSizeAndShow();
    }

    /**
     * 获取缓存大小并设置
     */
    private void getCacheSizeAndShow() {
        // Size of what is stored under the tile cache path, as a double; "MB" is appended
        // directly, so 2.5 shows as "2.5MB".
        double fileOrFilesSize = FileUtil.getFileOrFilesSize(Constant.chcheTilePath, 3);
        tvCacheSize.setText(fileOrFilesSize + "MB");
    }


    /**
     * Ids must be listed here to be wired.
     */
    @OnClick({R.id.rl_modif_info, R.id.rl_modif_pwd, R.id.rl_bind_account, R.id.rl_suggest_post, R.id.rl_about_us, R.id.rl_version_info,R.id.rl_clear_cache,R.id.rl_finish_user})
    public void onViewClicked(View view) {
        // Ids with no case fall through and do nothing; the clear-cache and remove-account rows
        // have click handling only, with no field in this class.
        switch (view.getId()) {
            case R.id.rl_modif_info:
                startActivity(new Intent(this,ModifyUserInfoActivity.class));
                break;
            case R.id.rl_modif_pwd:
                startActivity(new Intent(this,ModifyPwdActivity.class));
                break;
            case R.id.rl_bind_account:
                startActivity(new Intent(this,BindPhoneActivity.class));
                break;
            case R.id.rl_suggest_post:
                startActivity(new Intent(this,UserSuggestionActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_version_info:
                startActivity(new Intent(this, VersionManageActivity.class));
                break;
            case R.id.rl_clear_cache:
                clearCacheDate();
                break;
            case R.id.rl_finish_user:
                finishUser();
                break;
        }
    }

    /**
     * 清除缓存数据
     */
    private void clearCacheDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清除缓存")
                .setMessage("确定清除当前缓存数据吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete first, then re-measure, so the label shows the new size; the
                        // reverse order would show the old size.
                        FileUtil.delete(Constant.chcheTilePath);
                        getCacheSizeAndShow();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * 注销账户
     */
    private void finishUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("注销账号将永久删除账号及相关数据，无法找回，确定注销该账号吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is read when the user confirms, not when the dialog is built,
                        // so the value stored at that moment is sent.
                        presenter.finishUser(UserUtils.getToken(SettingActivity.this));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @Override
    public void finishUserSuccess(SimpleResponseResult result) {
        // The message is shown whatever the status, so the user sees the server's text on both
        // success and refusal.
        ToastUtils.showShort(this,result.getDes());
        if (result.getStatus()){
            // Clears every stored preference, then opens the main screen and resets the navigation
            // state held in Global to the first tab and first fragment.
            SPManager.getInstance(this).clear();
            startActivity(new Intent(this,MainActivity.class));
            FragmentUtils.setSelectItem(Global.bottomNavigation,0);
            FragmentUtils.changeFragment(Global.fragmentManage,Global.firstFragment);
        }

    }
}
