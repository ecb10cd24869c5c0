/*
 * Backs a sign-up flow: it loads graphic verification-code data, requests a code number for a
 * phone or email value, and submits the registration form. Each method forwards its arguments to
 * one apiServer request registered with addDisposable, sending failures to showError.
 */
package com.selterio.app.mvp.rigist;

import android.content.Context;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.SimpleResponseResult;

public class RigistPresenter extends BasePresenter<RigistView> {
    public RigistPresenter(RigistView baseView) {
        super(baseView);
    }

    /**
     * 注册
     */
    public void rigist(String userName, String pwd, String rePwd, String nickName, String captchaCode) {

        // This method does not compare pwd with rePwd. Both are forwarded as given, along with
        // captchaCode.
        addDisposable(apiServer.regist("", userName, pwd, rePwd, nickName, captchaCode), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.onRigistSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    public void getVcodeNumber(Context context, String phoneOrEmail) {

        addDisposable(apiServer.getCodeNumber("", phoneOrEmail), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /***
     * 获取图形验证码数据
     */
    public void getCodeUrl(Context context) {
        // The CodeModel result reaches the view through onVCodeSuccess. The captchaCode later
        // passed to rigist is supplied by the caller.
        addDisposable(apiServer.getCodeUrl(), new BaseObserver<CodeModel>(baseView) {
            @Override
            public void onSuccess(CodeModel model) {
                baseView.onVCodeSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
