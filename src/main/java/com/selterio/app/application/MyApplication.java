package com.selterio.app.application;

import android.app.Application;
import android.os.Environment;

import com.selterio.app.global.Global;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 文件存储根目录 (与 MapUtils 给 osmdroid 的目录同根), 须在 Constant 首次加载前设置
        Global.baseFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
