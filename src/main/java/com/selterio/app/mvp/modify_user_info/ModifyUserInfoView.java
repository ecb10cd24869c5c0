/*
 * Callbacks for the profile presenter: one receives the update result, and the other receives an
 * error message.
 */
package com.selterio.app.mvp.modify_user_info;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.ModifyUserInfo;

public interface ModifyUserInfoView extends BaseView {

    void modifySuccess(ModifyUserInfo modifyUserInfo);

    @Override
    void showError(String errorMsg);

}
