/*
 * Declares only the error callback, redeclared from BaseView.
 */
package com.selterio.app.mvp.online_chat;

import com.selterio.app.base.BaseView;

public interface OnlineChatView extends BaseView {
    @Override
    void showError(String msg);
}
