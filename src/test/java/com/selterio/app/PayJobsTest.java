/*
 * Robolectric tests that drive the coin purchase, coin-to-VIP conversion and splash screens
 * against the StubServer that Host supplies, then check the user's server record for score and
 * viptype. Each test logs in its own phone number, so records from different tests never share a
 * key. setUp stores the preference before any screen opens, and tearDown finishes every activity
 * through Host. The Alipay tests script the payment result with alipayWillAnswer before each
 * payWithAlipay, and mark an order paid on the server with server.pay.payNextOrder only before the
 * attempt that is meant to credit coins.
 */
package com.selterio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selterio.app.activity.ConvertVIPActivity;
import com.selterio.app.activity.CsjSplashActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.PayActivity;
import com.selterio.app.bean.User;
import com.selterio.app.component.dialog.ConvertVipDialog;
import com.selterio.app.component.dialog.PayFinishDialog;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.app.wxapi.WXPayEntryActivity;
import com.selterio.server.StubServer;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Coins bought with money, coins turned into VIP, and the splash ad path. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // Written before any activity starts, so every screen these tests open reads the flag as
        // already set.
        SPManager.getInstance(RuntimeEnvironment.getApplication()).setValue("isDeclareNoShowAgain", true);
    }

    @After
    public void tearDown() {
        Host.finishAll();
    }

    /**
     * Tests both read this map and put values into it before a screen asks the server, so seeded
     * values reach the app.
     */
    private Map<String, Object> record(User user) {
        return server.user(user.getMobile());
    }

    /** the Alipay stand-in's answer for the next payment: only a test says paid */
    private static void alipayWillAnswer(String status) {
        // Builds the shape of map a PayTask payment returns: a resultStatus plus a result JSON
        // that carries the out_trade_no.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"trade1\"}}");
        PayTask.answerNextPayment(result);
    }

    private void payWithAlipay(PayActivity pay) throws InterruptedException {
        // Taken before the click so the wait below passes only once a new order exists; without it
        // an order from an earlier attempt would satisfy the check at once.
        String before = server.pay.lastOrderId();
        Host.click(pay.getWindow().getDecorView(), R.id.tv_pay);
        assertTrue(Host.waitFor(() -> server.pay.lastOrderId() != null && !server.pay.lastOrderId().equals(before)));
    }

    @Test
    public void coinsComeOnlyFromAPaidOrder() throws Exception {
        User user = Host.login(RuntimeEnvironment.getApplication(), "13800000001");
        PayActivity pay = Host.start(PayActivity.class, new Intent());
        TextView money = pay.findViewById(R.id.tv_pay_money);
        // Waits for the server's amount to appear before anything is clicked, so the order is
        // built from loaded data.
        assertTrue(Host.waitFor(() -> "100个".contentEquals(money.getText())));
        // Picks Alipay as the channel; payWithAlipay then only presses the pay button.
        Host.click(pay.getWindow().getDecorView(), R.id.rl_pay_zhifubao);

        // unpaid: the order stays unpaid and nothing is credited
        payWithAlipay(pay);
        // No answer was scripted for this attempt, and the test expects the cancel toast rather
        // than a credit.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("取消支付")));
        // Alipay says paid, but the server has no payment for the order
        alipayWillAnswer("9000");
        payWithAlipay(pay);
        // Status 9000 alone is not enough: the app checks the order with the server, which reports
        // it unpaid, so the toast shows and the score stays 0.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("订单未支付")));
        assertEquals(0, record(user).get("score"));

        // Marks the next order paid, so only the third attempt's order is confirmed by the server.
        server.pay.payNextOrder();
        alipayWillAnswer("9000");
        payWithAlipay(pay);
        // The record holds Objects, hence Integer.valueOf(100).equals; viptype staying "0" shows
        // that buying coins grants no VIP.
        assertTrue(Host.waitFor(() -> Integer.valueOf(100).equals(record(user).get("score"))));
        assertEquals("0", record(user).get("viptype"));
    }

    @Test
    public void aPaidWeChatOrderAddsItsCoinsOnceAndEndsInTheFinishDialog() throws Exception {
        User user = Host.login(RuntimeEnvironment.getApplication(), "13800000002");
        PayActivity pay = Host.start(PayActivity.class, new Intent());
        TextView money = pay.findViewById(R.id.tv_pay_money);
        assertTrue(Host.waitFor(() -> money.getText().length() > 0));
        // The order is marked paid before the click, so the server credits it as soon as it is
        // created.
        server.pay.payNextOrder();
        Host.click(pay.getWindow().getDecorView(), R.id.tv_pay);
        // Global.order_id holds the id the app got for this order; the wait ends when the server's
        // last order is that one.
        assertTrue(Host.waitFor(() -> server.pay.lastOrderId() != null && server.pay.lastOrderId().equals(Global.order_id)));
        // Coins are already credited before any WeChat answer arrives, so the credit comes from
        // the server, not from the client callback.
        assertEquals(100, record(user).get("score"));

        // WeChat (a device app, absent here) hands its answer to the app's entry activity
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = Global.order_id;
        // Calls onResp directly on a created entry activity with errCode 0 and the order id as
        // prepayId, as the WeChat SDK would.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get().onResp(resp);
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayFinishDialog && dialog.isShowing());
        // The score is still 100 after the success answer, so a confirmed WeChat payment does not
        // credit a second time.
        assertEquals(100, record(user).get("score"));
    }

    /**
     * Seeds the user's coin count, opens the conversion screen with that count as the "coin"
     * extra, waits for the monthly level to load, and confirms the 300-coin dialog; the caller
     * checks what follows.
     */
    private ConvertVIPActivity convertWith(int coins, String phone) throws Exception {
        User user = Host.login(RuntimeEnvironment.getApplication(), phone);
        // Put into the record before the screen starts, so the server sees this balance when the
        // conversion is requested.
        record(user).put("score", coins);
        ConvertVIPActivity convert = Host.start(ConvertVIPActivity.class, new Intent().putExtra("coin", String.valueOf(coins)));
        TextView level = convert.findViewById(R.id.tv_vip_level);
        assertTrue(Host.waitFor(() -> "月度会员".contentEquals(level.getText())));
        Host.click(convert.getWindow().getDecorView(), R.id.iv_convert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConvertVipDialog);
        // The confirm text names the price, 300 coins, which the two tests below check against:
        // 500 passes and 100 does not.
        assertEquals("您确定使用300图币，兑换月度会员吗?", ((TextView) dialog.findViewById(R.id.tv_notice)).getText().toString());
        Host.click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        return convert;
    }

    @Test
    public void coinsTurnIntoVipWhenTheySuffice() throws Exception {
        ConvertVIPActivity convert = convertWith(500, "13800000003");
        // Enough coins: the screen closes, viptype becomes "3" and 500 − 300 leaves 200.
        assertTrue(Host.waitFor(convert::isFinishing));
        Map<String, Object> rec = server.user("13800000003");
        assertEquals("3", rec.get("viptype"));
        assertEquals(200, rec.get("score"));
    }

    @Test
    public void tooFewCoinsAreRefused() throws Exception {
        ConvertVIPActivity convert = convertWith(100, "13800000004");
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("图币不足")));
        // With 100 coins, fewer than 300, the refusal toast shows, the screen stays open and
        // viptype remains "0".
        assertFalse(convert.isFinishing());
        assertEquals("0", server.user("13800000004").get("viptype"));
    }

    @Test
    public void splashAdPathOnlyForNonVip() throws Exception {
        User user = Host.login(RuntimeEnvironment.getApplication(), "13800000005");
        // a non-VIP user takes the ad path (full screen, then the ad, which the stand-in never has)
        Activity splash = Host.start(CsjSplashActivity.class, new Intent());
        // For a non-VIP user the splash screen sets the full-screen flag on its decor view before
        // trying to load an ad.
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // No ad loads here, so the splash screen moves on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // a VIP user goes straight on
        record(user).put("viptype", "2");
        // Hands the updated record to Host.remember, so the next splash screen sees a VIP user.
        Host.remember(splash, record(user));
        Activity straight = Host.start(CsjSplashActivity.class, new Intent());
        // No full-screen flag this time: the ad path is skipped and MainActivity is started
        // directly.
        assertEquals(0, straight.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(MainActivity.class.getName(), shadowOf(straight).getNextStartedActivity().getComponent().getClassName());
    }
}
