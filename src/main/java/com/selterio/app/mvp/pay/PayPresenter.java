/*
 * Drives payment for a PayView by wrapping four apiServer requests: AliPay pay info, Wx pay info,
 * a VIP price lookup, and a payment-status check by order number. Each request is registered
 * through addDisposable with a BaseObserver that routes the result to its own PayView callback,
 * while every failure goes to showError. The presenter keeps no order state, so the order number
 * passed to getPayIsSuccessed must come from the caller.
 */
package com.selterio.app.mvp.pay;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.AliPayResult;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VipPriceInfo;
import com.selterio.app.bean.WxPayResult;

public class PayPresenter extends BasePresenter<PayView> {
    public PayPresenter(PayView baseView) {
        super(baseView);
    }


    /**
     * totalAmount is a String and is forwarded unchanged, so any formatting of the amount is the
     * caller's job.
     */
    public void getAliPayInfo(int provinceId, int payType, String totalAmount) {
        addDisposable(apiServer.getAliPayInfomation(provinceId, payType, totalAmount),
                new BaseObserver<AliPayResult>(baseView) {
                    @Override
                    public void onSuccess(AliPayResult model) {
                        baseView.getAliPayMessageFromServiceSuccess(model);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Takes the same parameters as getAliPayInfo, but the result type differs, so it reports
     * through its own view callback.
     */
    public void getWxPayInfo(int provinceId, int payType, String totalAmount) {
        addDisposable(apiServer.getWxPayInfomation(provinceId, payType, totalAmount),
                new BaseObserver<WxPayResult>(baseView) {
                    @Override
                    public void onSuccess(WxPayResult model) {
                        baseView.getWxPayMessageFromServiceSuccess(model);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * provinceId is a String here, while the two pay-info methods take it as an int, so callers
     * must convert it consistently when using both.
     */
    public void getVipPriceInfo(String provinceId, int payType) {
        addDisposable(apiServer.getVipPrice(provinceId, payType),
                new BaseObserver<VipPriceInfo>(baseView) {
                    @Override
                    public void onSuccess(VipPriceInfo model) {
                        baseView.getVipPriceInfo(model);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Reports the status response through getPayIsSuccess. Errors share showError with the other
     * pay requests, so the message callback alone does not say which request failed.
     */
    public void getPayIsSuccessed(String orderNo,String provinceId) {
        addDisposable(apiServer.getPayIsSuccess(orderNo,provinceId),
                new BaseObserver<SimpleResponseResult>(baseView) {
                    @Override
                    public void onSuccess(SimpleResponseResult model) {
                        baseView.getPayIsSuccess(model);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

}
