/*
 * Receives the results of user search and invitation from SearchPersonPresenter, with failures as
 * strings.
 */
package com.selterio.app.mvp.search_person;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.SearchUserResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface SearchPersonView extends BaseView {
    void searchUserSucc(SearchUserResponse searchUserResponse);
    void inviteMemberSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String errorMsg);
}
