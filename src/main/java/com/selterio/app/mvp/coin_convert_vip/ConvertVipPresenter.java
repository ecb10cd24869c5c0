/*
 * Loads VIP price options and performs the coin-to-VIP conversion. Each is one apiServer request,
 * registered through addDisposable and answered on ConvertView. Both methods take a token and a
 * cloud int and pass them to the server unchanged. Both send failures to showError.
 */
package com.selterio.app.mvp.coin_convert_vip;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.VipPriceInfo;

public class ConvertVipPresenter extends BasePresenter<ConvertView> {

    public ConvertVipPresenter(ConvertView convertView){
        super(convertView);
    }


    public void getVipPriceInfo(String token, int cloud){
        addDisposable(apiServer.getVipPrice(token, cloud), new BaseObserver<VipPriceInfo>(baseView) {
            @Override
            public void onSuccess(VipPriceInfo vipPriceInfo) {
                baseView.getVipPriceInfo(vipPriceInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }


    /**
     * Nothing here depends on getVipPriceInfo having run first, because the caller supplies the
     * cloud value directly.
     */
    public void convertVip(String token, int cloud){
        addDisposable(apiServer.convertVip(token, cloud), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.convertVipSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
