/*
 * Keeps the application instance for static access. At start-up it points the app's file root at
 * external storage and osmdroid's tile cache at the path taken from Constant.
 */
package com.selterio.app.application;

import android.app.Application;
import android.os.Environment;

import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;

import org.osmdroid.config.Configuration;

import java.io.File;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 文件存储根目录 (与 MapUtils 给 osmdroid 的目录同根), 须在 Constant 首次加载前设置
        Global.baseFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 瓦片缓存须在任何 MapView 建立前指向 Constant.chcheTilePath, 设置中的清除缓存才清得到
        Configuration.getInstance().setOsmdroidTileCache(new File(Constant.chcheTilePath));
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }
}
