/*
 * Lets the user pick a VIP package, pay for it through WeChat or Alipay, and have the server
 * confirm an Alipay payment. initView asks the presenter for the price list, and getVipPriceInfo
 * fills the grid, preselects the first entry and keeps its id in productid. Tapping pay asks the
 * presenter for an order of the chosen paytype; the success callbacks either send the WeChat
 * request or run the Alipay task on a worker thread, whose result comes back through mHandler. The
 * order id is passed along in Global.order_id, and a confirmed payment sets isRefreshUser so that
 * leaving the screen broadcasts a user-data refresh. A local receiver for the same broadcast
 * action can show a PayFinishDialog that resends the last WeChat order.
 */
package com.selterio.app.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Pay_Vip;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.AliPayResult;
import com.selterio.app.bean.AliPayResultCode;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VipPriceInfo;
import com.selterio.app.bean.WxPayResult;
import com.selterio.app.component.dialog.PayFinishDialog;
import com.selterio.app.component.view.MyGridView;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.pay.PayPresenter;
import com.selterio.app.mvp.pay.PayView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 支付
 */

public class PayActivity extends BaseActivity<PayPresenter> implements PayView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.gv)
    MyGridView mGridView;
    @BindView(R.id.iv_pay_choose_weixin)
    ImageView ivPayChooseWeixin;
    @BindView(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.iv_pay_choose_zhifubao)
    ImageView ivPayChooseZhifubao;
    @BindView(R.id.rl_pay_zhifubao)
    RelativeLayout rlPayZhifubao;
    /**
     * Created on the first non-empty price response and bound to the grid; later responses only
     * call notifyDataSetChanged on it.
     */
    private Adapter_Pay_Vip adapter_pay_vip;
    /**
     * 1 selects Alipay and 2 selects WeChat; it starts at 2, so WeChat is used until the Alipay
     * row is tapped, and pay() sends nothing for any other value.
     */
    private int paytype = 2;

    private ArrayList<ImageView> list = new ArrayList<>();
    /**
     * Id of the selected package, sent by pay(); it stays 0 until a price response with at least
     * one entry arrives.
     */
    private int productid;
    /**
     * Set by the last server confirmation; when true, leaving through the title bar or the back
     * key sends the user-data refresh broadcast.
     */
    private boolean isRefreshUser;

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void addListener() {
        // Only the left button acts; it sends the refresh broadcast before finishing so earlier
        // screens can reload user data after a confirmed payment.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                if (isRefreshUser) {
                    sentBroadcast2RefreshUserData();
                }
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void initView() {
        // The response arrives in getVipPriceInfo, which fills the package grid.
        presenter.getVipPriceInfo(UserUtils.getToken(this), 0);

    }


    /**
     * The two payment rows only switch paytype and swap background and check icon, so exactly one
     * row looks chosen; no request is made until tv_pay is tapped.
     */
    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_zhifubao, R.id.tv_pay, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                paytype = 2;
                rlPayWeixin.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                ivPayChooseWeixin.setVisibility(View.VISIBLE);
                rlPayZhifubao.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                ivPayChooseZhifubao.setVisibility(View.GONE);
                break;
            case R.id.rl_pay_zhifubao:
                paytype = 1;
                rlPayWeixin.setBackgroundResource(R.drawable.radiu_white_gray_border_bg);
                ivPayChooseWeixin.setVisibility(View.GONE);
                rlPayZhifubao.setBackgroundResource(R.drawable.radiu_green_white_border_bg);
                ivPayChooseZhifubao.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_exchange:
                startActivity(new Intent(this, ConvertVIPActivity.class));
                break;
            case R.id.tv_pay:
                pay();
                break;

        }
    }

    @Override
    public void getVipPriceInfo(VipPriceInfo vipPriceInfo) {
        // A null or empty response returns early, leaving productid and the screen as they were.
        if (vipPriceInfo == null || vipPriceInfo.getData() == null || vipPriceInfo.getData().size() == 0) {
            return;
        }
        // The first package is preselected so pay works even if the user never taps the grid.
        VipPriceInfo.DataBean dataBean = vipPriceInfo.getData().get(0);
        dataBean.setSelect(true);
        productid = dataBean.getId();
        tvPayMoney.setText(dataBean.getScore() + "个");
        // The intro text comes with <br/> tags, which a plain TextView would show literally, so
        // they are turned into line breaks.
        tvContent.setText(dataBean.getScore_intro().replace("<br/>", "\n"));
        // The adapter keeps the list it was built with, so a later response only triggers a redraw
        // of that list.
        if (adapter_pay_vip == null) {
            adapter_pay_vip = new Adapter_Pay_Vip(PayActivity.this, vipPriceInfo.getData());
            mGridView.setAdapter(adapter_pay_vip);
        } else {
            adapter_pay_vip.notifyDataSetChanged();
        }
        // The listener clears every select flag before setting the tapped one, so only one package
        // is marked; for example, tapping position 2 unmarks position 0 and makes that entry's id
        // the next productid.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < vipPriceInfo.getData().size(); i++) {
                    vipPriceInfo.getData().get(i).setSelect(false);
                }
                VipPriceInfo.DataBean dataBean = vipPriceInfo.getData().get(position);
                dataBean.setSelect(true);
                productid = dataBean.getId();
                tvPayMoney.setText(dataBean.getScore() + "个");
                tvContent.setText(dataBean.getScore_intro().replace("<br/>", "\n"));
                adapter_pay_vip.notifyDataSetChanged();
            }
        });
    }

    /**
     * 按所选支付方式向服务端获取支付信息
     */
    private void pay() {

        if (paytype == 1) { //支付宝


            // The reply comes back in getAliPayMessageFromServiceSuccess.
            presenter.getAliPayInfo(productid, paytype, UserUtils.getToken(this));


        } else if (paytype == 2) {   //微信

            presenter.getWxPayInfo(productid, paytype, UserUtils.getToken(this));

        }
    }

    @Override
    public void getAliPayMessageFromServiceSuccess(AliPayResult aliPayResult) {
        // The payment starts only when the server reports success and returns order data;
        // otherwise the server's des text is shown.
        if (aliPayResult.isStatus() && aliPayResult.getData() != null) {
            gotoAliPay(aliPayResult);
        } else {
            ToastUtils.showShort(this, aliPayResult.getDes());
        }

    }

    @Override
    public void getWxPayMessageFromServiceSuccess(WxPayResult aliPayResult) {
        if (aliPayResult.isStatus() && aliPayResult.getData() != null) {
            gotoWeixinPay(aliPayResult);
        } else {
            ToastUtils.showShort(this, aliPayResult.getDes());
        }

    }

    @Override
    public void getPayIsSuccess(SimpleResponseResult simpleResponseResult) {
        // A null response is ignored and isRefreshUser keeps its value; a failed confirmation
        // resets it to false, so an earlier success no longer triggers the refresh.
        if (simpleResponseResult != null) {
            if (simpleResponseResult.getStatus()) {
                ToastUtils.showShort(this, simpleResponseResult.getDes());
                isRefreshUser = true;
            } else {
                isRefreshUser = false;
                ToastUtils.showShort(this, simpleResponseResult.getDes());
            }

        }
    }

    /**
     * The last WeChat order that was sent, kept so the PayFinishDialog can resend it; it stays
     * null until a WeChat payment has been started, and the Alipay path never sets it.
     */
    private WxPayResult payResult;

    private void gotoWeixinPay(WxPayResult aliPayResult) {
        payResult = aliPayResult;
        // The API object is created and registered with the app id on every call, including
        // resends from the dialog.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // This repeats the caller's check, because the dialog path passes in the cached payResult
        // directly.
        if (aliPayResult.isStatus() && aliPayResult.getData() != null) {
            // Overwrites the shared order id, replacing the id of any earlier order.
            Global.order_id = aliPayResult.getData().getOrder_id();
            WxPayResult.DataBean.OrderBean orderBean = aliPayResult.getData().getOrder();
            PayReq request = new PayReq();
            request.appId = orderBean.getAppId();
            request.partnerId = orderBean.getPartnerId();
            request.prepayId = orderBean.getPrepayId();
            request.packageValue = orderBean.getPackageValue();
            request.nonceStr= orderBean.getNonceStr();
            // PayReq takes the timestamp as a String, so the value is converted by concatenating
            // it with an empty string.
            request.timeStamp= orderBean.getTimeStamp()+"";
            request.sign= orderBean.getSign();
            // The request is handed to the WeChat app; its outcome is not returned to this method.
            api.sendReq(request);
        }

    }

    /**
     * Assumes getData() is non-null, which getAliPayMessageFromServiceSuccess checks before
     * calling.
     */
    private void gotoAliPay(AliPayResult aliPayResult) {
        AliPayResult.DataBean dataBean = aliPayResult.getData();
        // mHandler later reads this shared id to ask the server to confirm the order.
        Global.order_id = dataBean.getOrder_id();
        final String order = dataBean.getOrder();

        // payV2 returns only when the Alipay flow ends, so it runs off the main thread, and its
        // result map is passed back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(order, true);
                // what is set to SDK_PAY_FLAG, which is 0, the only case mHandler handles.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created on the main thread, so handleMessage runs there and can
                // touch views and the presenter.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Must stay equal to the case 0 label in mHandler, or Alipay results would reach the empty
     * default branch.
     */
    int SDK_PAY_FLAG = 0;
    /**
     * Receives the Alipay result map on the main thread and turns its status code into a server
     * confirmation or a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //支付宝回调
                    @SuppressWarnings("unchecked")
                    AliPayResultCode payResult = new AliPayResultCode((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 由服务端确认该笔订单是否真实支付成功
                        String out_trade_no = payResult.getAliPayResponseBean().getAlipay_trade_app_pay_response().getOut_trade_no();
                        // The confirmation pairs the order id saved by gotoAliPay with the
                        // out_trade_no from Alipay's response; the answer arrives in
                        // getPayIsSuccess.
                        presenter.getPayIsSuccessed(Global.order_id, out_trade_no);

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // Each failure code below shows its own toast; a status not listed here
                        // shows nothing.
                        ToastUtils.showShort(getApplicationContext(), "订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showShort(getApplicationContext(), "网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastUtils.showShort(getApplicationContext(), "重复请求");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort(getApplicationContext(), "取消支付");
                    }
                    break;
                default:
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The broadcast is sent after super.onBackPressed(), which starts finishing the activity,
        // so the flag is still checked on the way out.
        super.onBackPressed();

        if (isRefreshUser) {
            sentBroadcast2RefreshUserData();
        }
    }

    /**
     * Sends the same intent both locally and system-wide; this activity's own local receiver also
     * gets it, but ignores it because show_dialog is absent and defaults to false.
     */
    public void sentBroadcast2RefreshUserData() {
        // Listeners tell this refresh apart from the dialog trigger by the data extra "refresh".
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        //发送本地广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        //同时发送全局广播
        sendBroadcast(intent);
    }

    private BroadcastReceiver payFinishReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered only with LocalBroadcastManager, so the system-wide copy sent
        // by sentBroadcast2RefreshUserData does not reach it.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        payFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts that carry show_dialog=true open the dialog, and none is shown
                // once the activity is finishing.
                boolean showDialog = intent.getBooleanExtra("show_dialog", false);
                if (!showDialog || isFinishing()) {
                    return;
                }
                // A new dialog is created for each qualifying broadcast.
                final PayFinishDialog payFinishDialog = new PayFinishDialog(PayActivity.this);
                payFinishDialog.show();
                payFinishDialog.setOnClickListener(new PayFinishDialog.ClickListener() {
                    @Override
                    public void onPayTrouable() {
                        // Resends the cached WeChat order; it does nothing if no WeChat payment
                        // was started on this screen.
                        if (payResult != null) {
                            gotoWeixinPay(payResult);

                        }
                    }

                    @Override
                    public void onPayDone() {

                        // Closing the dialog does not change isRefreshUser or send any request.
                        payFinishDialog.dismiss();
                    }
                });
            }
        };
        instance.registerReceiver(payFinishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops broadcasts from reaching a destroyed
        // activity; the null check and reset make a repeated call harmless.
        if (payFinishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payFinishReceiver);
            payFinishReceiver = null;
        }
        super.onDestroy();
    }

}
