/*
 * Callbacks for the login presenter: account login, third-party login and verification code
 * results, each separate, plus showError for failures.
 */
package com.selterio.app.mvp.login;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.CodeModel;
import com.selterio.app.bean.UserInfo;

public interface LoginView extends BaseView {
    void onLoginSuccess(UserInfo userInfo);

    void onThirdLoginSuccess(UserInfo userInfo);

    void onVCodeSuccess(CodeModel loginResponse);

    @Override
    void showError(String msg);
}
