/*
 * Feedback-screen callbacks: onSuccess gets the server reply, and showError is redeclared from
 * BaseView.
 */
package com.selterio.app.mvp.user_suggestion;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SimpleResponseResult;

public interface UserSuggestView extends BaseView {
    void onSuccess(SimpleResponseResult data);

    @Override
    void showError(String msg);
}
