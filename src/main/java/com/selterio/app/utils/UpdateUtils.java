/*
 * Starts an in-app update from a version-check result: when the response status is true and it
 * carries data, its version entry supplies the link, version code, name and description to the
 * update library's DownloadManager, which then downloads the APK. A single instance is created
 * lazily by getInstance and holds no state of its own.
 */
package com.selterio.app.utils;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.selterio.app.R;
import com.selterio.app.bean.VersionCode;
import com.selterio.app.global.Constant;

import java.io.File;

/**
 * 升级
 */
public class UpdateUtils {

    private static UpdateUtils updateUtils;

    private UpdateUtils() {
    }

    public static UpdateUtils getInstance() {
        if (null == updateUtils) {
            updateUtils = new UpdateUtils();
        }
        return updateUtils;
    }

    /**
     * 升级检查
     */
    public void upDateApp(Context context, VersionCode versionCode) {
        if (versionCode == null) {
            return;
        }
        // A false status or missing data returns quietly, so a failed check shows no update
        // prompt.
        if (versionCode.getStatus() && versionCode.getData() != null) {
            VersionCode.DataBean.Version version = versionCode.getData().getVersion();
            // Forced upgrade is set only when the version's is_hot equals 1; any other value gives
            // an optional update.
            UpdateConfiguration ldConfiguration = new UpdateConfiguration()
                    //输出错误日志
                    .setEnableLog(true)
                    //下载完成自动跳动安装页面
                    .setJumpInstallPage(true)
                    //设置对话框按钮文字颜色
                    .setDialogButtonTextColor(Color.WHITE)
                    //设置是否显示通知栏进度
                    .setShowNotification(true)
                    //设置是否提示后台下载toast
                    .setShowBgdToast(true)
                    //设置是否强制更新
                    .setForcedUpgrade(version.getIs_hot() == 1)
                    //设置对话框按钮的点击监听
                    .setButtonClickListener(new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id) {

                        }
                    })
                    //设置下载过程的监听
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void downloading(int max, int progress) {

                        }

                        @Override
                        public void done(File apk) {

                        }

                        @Override
                        public void error(Exception e) {

                        }

                        @Override
                        public void cancel() {

                        }
                    });

            // The manager is fetched from the context on each call; the APK size is the fixed text
            // 29.4 rather than a response value, and download() starts the library's flow with
            // this configuration.
            DownloadManager manager = DownloadManager.getInstance(context);
            manager.setApkName(Constant.apkName)
                    .setApkUrl(versionCode != null ? version.getLink() : "")
                    //下载的服务器地址
                    .setSmallIcon(R.mipmap.logo)
                    .setConfiguration(ldConfiguration)
                    .setApkVersionCode(version.getVersion_code())
                    .setApkVersionName(version.getVersion())
                    .setApkSize("29.4")
                    .setApkDescription(version.getDescript())
                    .download();
        }
    }
}
