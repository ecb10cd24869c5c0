/*
 * Loads the user's suggestions for a token and forwards them to the MySuggestionView, either as a
 * MySuggestionResponse on success or as a message to showError on failure.
 */
package com.selterio.app.mvp.my_suggestion;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MySuggestionResponse;

public class MySuggestionPresenter extends BasePresenter<MySuggestionView>{
    public MySuggestionPresenter(MySuggestionView baseView) {
        super(baseView);
    }

    /**
     * Nothing is cached here, so each call sends a fresh request.
     */
    public void getSuggestions(String token)
    {
        addDisposable(apiServer.getUserSuggestions(token), new BaseObserver<MySuggestionResponse>(baseView) {
            @Override
            public void onSuccess(MySuggestionResponse model) {
                baseView.getSuggestionsSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
