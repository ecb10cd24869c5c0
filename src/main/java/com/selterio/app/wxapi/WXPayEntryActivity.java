/*
 * Receives payment results through the IWXAPI, which calls back into this activity as its event
 * handler. onCreate builds the API and passes the launching intent to it, then finishes at once.
 * onNewIntent reuses the same api field, so it relies on onCreate having run first. When the
 * response is a payment result, a local broadcast asks the cart page to show its completion
 * dialog.
 */
package com.selterio.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调: 通知支付页面弹出支付完成确认框
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent to handle later intents.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The intent is handled before finish(), so onResp can run during onCreate while the
        // activity still has a valid context.
        api.handleIntent(getIntent(), this);
        // The activity has no UI and closes straight after passing the result on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses send the broadcast; the result is sent whatever the error code,
        // and the receiver reads only show_dialog.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A local broadcast reaches only receivers registered in this process under the same
            // action string.
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("show_dialog", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
