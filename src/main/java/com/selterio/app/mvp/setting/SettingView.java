/*
 * Receives SettingPresenter's finishUser result or its error text.
 */
package com.selterio.app.mvp.setting;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface SettingView extends BaseView {

    void finishUserSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String errorMsg);
}
