package com.selterio.app.mvp.bind_phone;

import android.content.Context;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.UserInfo;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public BindPhonePresenter(BindPhoneView baseView) {
        super(baseView);
    }

    /**
     * Asks the server to send a code to number. As on the other screens, success calls nothing on
     * the view; only a failure reaches showError.
     */
    public void getVcodeNumber(Context context, String number) {
        addDisposable(apiServer.getCodeNumber("", number), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The code comes first, then the number and the token, in the order bindPhoneNumber takes them.
     */
    public void bindPhone(String vcode, String phone, String token) {
        addDisposable(apiServer.bindPhoneNumber(vcode, phone, token), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.bindSuccess(userInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
