/*
 * Receives the outcome of the suggestions request: the whole response on success, or the error
 * text.
 */
package com.selterio.app.mvp.my_suggestion;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.MySuggestionResponse;

public interface MySuggestionView extends BaseView{
    void getSuggestionsSuccess(MySuggestionResponse response);
    @Override
    void showError(String msg);
}
