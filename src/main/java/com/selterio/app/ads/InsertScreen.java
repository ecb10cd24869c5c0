/*
 * Requests one full-screen ad from the ad SDK and shows it in a full-screen dialog that closes
 * when the ad closes. Init first makes sure the SDK is set up, then builds a request sized to the
 * screen and waits for the ad to render. Only a rendered ad reaches show; a load or render failure
 * is just logged.
 */
package com.selterio.app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.selterio.app.utils.ChuanShanJiaUtil;

/**
 * 插屏广告：向穿山甲要一条全屏广告，有广告时放进全屏对话框显示，关闭广告即关闭对话框；没有广告时什么都不做
 */
public class InsertScreen {

    private static final String TAG = "InsertScreen";
    // 插屏广告位
    private static final String CODE_ID = "YOUR_CSJ_INSERT_CODE_ID";
    /**
     * Created eagerly when the class loads; Inst always hands out this one instance.
     */
    private static InsertScreen insertScreen = new InsertScreen();

    private InsertScreen() {
    }

    public static InsertScreen Inst() {
        return insertScreen;
    }

    /**
     * type 为广告类型，现在只有插屏一种
     */
    public void Init(final Context context, int type) {
        TTAdManagerHolder.init(context);
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(context);
        // The accepted image size is the screen's width and height in pixels, matching the
        // full-screen dialog that will hold the ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setImageAcceptedSize(ChuanShanJiaUtil.getScreenWidthInPx(context), ChuanShanJiaUtil.getScreenHeightInPx(context))
                .build();
        // The last argument is the load timeout in milliseconds, here four seconds.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing happens on load success; the ad is shown only once rendering finishes.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "no ad: " + error.getCode() + ", " + error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                show(context, ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "render fail: " + error.getCode() + ", " + error.getMsg());
            }
        }, 4000);
    }

    private void show(Context context, CSJSplashAd ad) {
        View adView = ad.getSplashView();
        // If the SDK gives no view, or the hosting activity is already finishing, no dialog is
        // opened.
        if (adView == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
