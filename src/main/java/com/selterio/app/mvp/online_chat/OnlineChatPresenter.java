/*
 * Binds an OnlineChatView to the base presenter without adding any requests of its own.
 */
package com.selterio.app.mvp.online_chat;

import com.selterio.app.base.BasePresenter;

public class OnlineChatPresenter extends BasePresenter<OnlineChatView> {
    public OnlineChatPresenter(OnlineChatView baseView) {
        super(baseView);
    }
}
