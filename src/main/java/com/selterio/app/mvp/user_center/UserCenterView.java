/*
 * Callbacks the user-centre screen implements so its presenter can deliver sign-in, sign-in
 * status, user info and count results on top of BaseView.
 */
package com.selterio.app.mvp.user_center;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.InfomationCount;
import com.selterio.app.bean.SignResponse;
import com.selterio.app.bean.UserInfo;

public interface UserCenterView extends BaseView {

    void signSuccess(SignResponse data);

    void isSign(SignResponse data);

    void refreshUserInfo(UserInfo userInfo);

    void onInfomationsCountSuccess(InfomationCount data);

    void changeError(String string);
}
