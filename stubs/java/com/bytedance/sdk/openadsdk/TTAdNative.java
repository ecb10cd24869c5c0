// Stand-in for the CSJ (Pangle) ad SDK's TTAdNative: ads are not served here, so every splash request reports no ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    /** 无广告 */
    public static final int NO_AD = -1;

    private Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    /**
     * 在主线程异步回调onSplashLoadFail
     */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
