/*
 * Sends two password-related requests for a ModifyPwdView: one asks for a verification code for a
 * number, and the other changes the password. Both requests report errors through showError. Only
 * the password change has a success callback on the view.
 */
package com.selterio.app.mvp.modify_pwd;

import android.content.Context;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView> {

    public ModifyPwdPresenter(ModifyPwdView baseView) {
        super(baseView);
    }
    /**
     * Asks the api service for a code for the given number, and sends any failure message to the
     * view.
     */
    public void getVcodeNumber(Context context, String number){
        addDisposable(apiServer.getCodeNumber("",number), new BaseObserver<SimpleResponseResult>(baseView) {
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
     * Forwards all five arguments to modifyPassword in the same order. The view receives the raw
     * SimpleResponseResult, so modifyPwdSuccess must check what the response contains.
     */
    public void modityPwd(String token, String newpwd, String oldpwd, int type, int time){
        addDisposable(apiServer.modifyPassword(token,newpwd,oldpwd,type,time), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.modifyPwdSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
