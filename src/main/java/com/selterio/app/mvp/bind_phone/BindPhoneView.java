package com.selterio.app.mvp.bind_phone;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.UserInfo;

/**
 * The bind reply comes back whole, so the view reads its status and des itself.
 */
public interface BindPhoneView extends BaseView {
    void bindSuccess(UserInfo userInfo);

    @Override
    void showError(String msg);
}
