/*
 * Runs user searches and family-member invitations through apiServer. Each reply goes to
 * SearchPersonView: success to a method for that request, failure to showError. No state is kept
 * between calls.
 */
package com.selterio.app.mvp.search_person;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.SearchUserResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class SearchPersonPresenter extends BasePresenter<SearchPersonView> {

    public SearchPersonPresenter(SearchPersonView baseView) {
        super(baseView);
    }
    /**
     * The keyword is passed through unchanged, and the SearchUserResponse is handed to
     * searchUserSucc.
     */
    public void searchUser(String keyword){
        addDisposable(apiServer.searchUser(keyword), new BaseObserver<SearchUserResponse>(baseView) {
            @Override
            public void onSuccess(SearchUserResponse searchUserResponse) {
                baseView.searchUserSucc(searchUserResponse);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    /**
     * The three ids and the nickname go to apiServer.inviteMember in the same order; the view gets
     * back only a SimpleResponseResult.
     */
    public void inviteMember(String userId,String familyId,String nickName){
        addDisposable(apiServer.inviteMember(userId,familyId,
                nickName), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.inviteMemberSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
