/*
 * Runs the three network steps of the login screen for a LoginView: account login with user id and
 * password, login with a third-party openId and profile, and fetching a verification code. Each
 * method hands an apiServer request with a BaseObserver to the inherited addDisposable; success
 * goes to a callback specific to that step, while every failure goes to showError. Both login
 * paths yield a UserInfo but report it to different callbacks, so the view can tell them apart.
 */
package com.selterio.app.mvp.login;

import android.content.Context;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.UserInfo;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * clientUUID and appType are sent along with the credentials as given.
     */
    public void login(String userId, String password, String clientUUID, String appType) {

        addDisposable(apiServer.login(userId, password, clientUUID, appType), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                baseView.onLoginSuccess(userInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * UserNickName and portrait are the profile fields sent with openId to postThirdUserInfo;
     * success reports to onThirdLoginSuccess, not onLoginSuccess.
     */
    public void weixinOrQQLogin(String openId, String UserNickName, String portrait, String clientUUID, String appType) {
        addDisposable(apiServer.postThirdUserInfo(openId, UserNickName, portrait, clientUUID, appType), new BaseObserver<UserInfo>(baseView) {
            @Override
            public void onSuccess(UserInfo loginLoStatueResponse) {
                baseView.onThirdLoginSuccess(loginLoStatueResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Requests a CodeModel with no arguments and passes it to onVCodeSuccess.
     */
    public void getCodeUrl(Context context) {
        addDisposable(apiServer.getCodeUrl(), new BaseObserver<CodeModel>(baseView) {
            @Override
            public void onSuccess(CodeModel codeModel) {
                baseView.onVCodeSuccess(codeModel);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
