package com.selterio.app.application;

import android.app.Application;

import com.selterio.app.global.Global;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 文件存储根目录, 须在 Constant 首次加载前设置
        Global.baseFilePath = getExternalFilesDir(null).getAbsolutePath();
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
