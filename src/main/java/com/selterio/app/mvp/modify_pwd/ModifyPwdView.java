/*
 * Callbacks for the password presenter: one for a finished password change, and one for error
 * messages.
 */
package com.selterio.app.mvp.modify_pwd;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface ModifyPwdView extends BaseView {

    void modifyPwdSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    void showError(String errorMsg);

}
