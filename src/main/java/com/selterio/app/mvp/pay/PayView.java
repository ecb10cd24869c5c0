/*
 * Callbacks that PayPresenter invokes: one success method per request and a single showError for
 * all failures. Despite its getter-like name, getVipPriceInfo is a callback.
 */
package com.selterio.app.mvp.pay;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.AliPayResult;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VipPriceInfo;
import com.selterio.app.bean.WxPayResult;

public interface PayView extends BaseView {

    void getAliPayMessageFromServiceSuccess(AliPayResult result);

    void getVipPriceInfo(VipPriceInfo vipPrice);

    void showError(String msg);

    void getWxPayMessageFromServiceSuccess(WxPayResult result);

    void getPayIsSuccess(SimpleResponseResult result);
}
