/*
 * Starts the ad SDK once per process and hands out its ad manager. init sets the flag right after
 * starting initialisation, so later calls return at once whether the callback reports success or
 * failure. get reads the manager from the SDK, and InsertScreen calls init before get.
 */
package com.selterio.app.ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 的初始化（只做一次）和 TTAdManager 的获取
 */
public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .debug(false)
                .build();
        TTAdSdk.init(context.getApplicationContext(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "init success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "init fail: " + code + ", " + msg);
            }
        });
        sInit = true;
    }
}
