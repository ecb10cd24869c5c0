/*
 * Sends user feedback to the server and reports the outcome to a UserSuggestView: the reply goes
 * to onSuccess and a failure message goes to showError.
 */
package com.selterio.app.mvp.user_suggestion;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SimpleResponseResult;

public class UserSuggestionPresenter extends BasePresenter<UserSuggestView> {

    public UserSuggestionPresenter(UserSuggestView baseView) {
        super(baseView);
    }

    public void sendSuggestion(String type, String content, String contact, String imageUrls) {
        // All four strings are passed to postUserSuggestion in the order given; imageUrls is sent
        // as one string rather than as a list.
        addDisposable(apiServer.postUserSuggestion(type, content, contact, imageUrls), new BaseObserver<SimpleResponseResult>(baseView) {

            @Override
            public void onSuccess(SimpleResponseResult data) {
                baseView.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
