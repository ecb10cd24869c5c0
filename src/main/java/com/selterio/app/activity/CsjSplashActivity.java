/*
 * Runs the launch screen: it asks for privacy consent once, then either sends the user straight to
 * MainActivity or loads and shows a full-screen splash ad first. onCreate calls loadPrivacy, which
 * reaches initProject either through the dialog's confirm button or through the stored consent
 * flag. initProject decides from the saved user whether to skip the ad; otherwise it sets up the
 * ad SDK, goes immersive, reads intent extras and calls loadSplashAd. The ad callbacks lead to
 * showSplashAd or to goToMainActivity. Declining consent finishes the activity without opening the
 * main screen.
 */
package com.selterio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.selterio.app.R;
import com.selterio.app.ads.TTAdManagerHolder;
import com.selterio.app.bean.User;
import com.selterio.app.component.dialog.DeclarDialog;
import com.selterio.app.global.Global;
import com.selterio.app.utils.ChuanShanJiaUtil;
import com.selterio.app.utils.SPManager;

import java.util.Objects;

public class CsjSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;
    /**
     * Ad slot code sent in the request; getExtraInfo replaces it when the launching intent carries
     * a non-empty "splash_rit" extra.
     */
    private String mCodeId = "887884709";
    private boolean mForceGoMain;
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    private DeclarDialog declarDialog;
    private boolean mIsExpress = false; //是否请求模板广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);
        // Consent is handled before anything else, so no ad SDK work starts until the user has
        // agreed.
        loadPrivacy();
    }

    /**
     * The "isDeclareNoShowAgain" preference defaults to false, so a first launch always shows the
     * dialog. Confirming stores true and goes on, so later launches skip the dialog. Quitting
     * stores false and finishes, so the dialog appears again next time.
     */
    private void loadPrivacy() {
        boolean isDeclareNoShowAgain = SPManager.getInstance(this).getValue("isDeclareNoShowAgain", false);
        if (!isDeclareNoShowAgain) {
            // The dialog is created lazily and reused if this runs again on the same instance.
            if (declarDialog == null) {
                declarDialog = new DeclarDialog(this);
            }
            declarDialog.show();
            // The listener is attached after show(); the callbacks only run on a later tap, so
            // they still fire.
            declarDialog.setOnItemClickListener(new DeclarDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    SPManager.getInstance(getApplicationContext()).setValue("isDeclareNoShowAgain", true);
                    initProject();
                }

                @Override
                public void onQuit() {
                    SPManager.getInstance(getApplicationContext()).setValue("isDeclareNoShowAgain", false);
                    finish();
                }
            });
        } else {
            initProject();
        }
    }

    /**
     * The ad is skipped only when a saved user exists and its viptype is neither "0" nor "1". For
     * example, viptype "2" goes straight to MainActivity, while no saved user, or viptype "0" or
     * "1", gets the splash ad.
     */
    private void initProject() {
        User user = (User) SPManager.getInstance(this).getObject(this, Global.USER);
        if (user != null && !Objects.equals(user.getViptype(), "0") && !Objects.equals(user.getViptype(), "1")) {
            goToMainActivity();
        } else {
            // The holder is initialised here, before get() is called on the next line, on every
            // pass through this branch.
            TTAdManagerHolder.init(this);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            hideBottomUIMenu();
            // Must run before loadSplashAd so that a code id supplied by the intent is used in the
            // AdSlot.
            getExtraInfo();
            loadSplashAd();
        }
    }

    /**
     * With no intent, or a missing or empty "splash_rit" extra, the default code id stays in
     * place.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String splashRit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(splashRit)) {
            mCodeId = splashRit;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The slot asks for an image the size of the full screen in pixels. AD_TIME_OUT is the load
     * timeout in milliseconds.
     */
    private void loadSplashAd() {
        // The full screen size in pixels is requested as the accepted image size.
        int width = ChuanShanJiaUtil.getScreenWidthInPx(this);
        int height = ChuanShanJiaUtil.getScreenHeightInPx(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(width, height)
                .build();

        // 创建 TTAdNative 实例
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // 发起广告请求
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                //广告数据加载成功，此时广告还没有展示
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                // 广告请求失败
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                //广告渲染成功后展示广告
                showSplashAd(splashAd);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                //广告渲染失败 回调csjAdError 里面有当前回调失败信息。
                Log.e(TAG, "广告渲染失败: " + csjAdError.getCode() + ", msg: " + csjAdError.getMsg());
                // 跳转主页面
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * Replaces whatever is in the container with the ad's view, then waits for the ad to close
     * before moving on. A null view skips the ad entirely.
     */
    private void showSplashAd(CSJSplashAd ad) {
        // 获取广告的 SplashView
        View splashView = ad.getSplashView();

        // 检查广告是否返回有效的 SplashView
        if (splashView != null) {
            // 清空容器中的其他视图，确保广告正确展示
            mSplashContainer.removeAllViews();

            // 将开屏广告的 SplashView 添加到容器中
            mSplashContainer.addView(splashView);
        } else {
            Log.e("SplashAd", "SplashView is null");
            goToMainActivity();
            // Returning here also skips attaching the listener, since there is no shown ad to
            // close.
            return;  // 早期返回，避免后续空指针异常
        }

        // 设置广告的交互监听器
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("SplashAd", "Ad shown");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("SplashAd", "Ad clicked");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closetype) {
                // 广告关闭后跳转到主界面
                goToMainActivity();
            }
        });
    }

    /**
     * finish() takes the splash off the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly, then hides them again without
        // clearing these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
