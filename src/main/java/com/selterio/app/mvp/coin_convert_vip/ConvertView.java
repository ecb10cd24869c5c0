/*
 * Callbacks for the coin-to-VIP conversion screen: price info, the conversion result, and an error
 * message from either ConvertVipPresenter request.
 */
package com.selterio.app.mvp.coin_convert_vip;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VipPriceInfo;

public interface ConvertView extends BaseView {
    void getVipPriceInfo(VipPriceInfo vipPriceInfo);
    void convertVipSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String msg);

}
