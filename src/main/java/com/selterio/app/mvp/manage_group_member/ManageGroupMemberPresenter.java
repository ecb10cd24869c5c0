/*
 * Loads the current user's group members and passes the response to a ManageGroupMemberView. The
 * presenter has no fields of its own; it relies on the view and the api service held by its base
 * class. Each call to getGroupMember starts one request, and that request ends in exactly one of
 * the two view callbacks.
 */
package com.selterio.app.mvp.manage_group_member;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.GroupOfMemberResponse;

public class ManageGroupMemberPresenter extends BasePresenter<ManageGroupMemberView> {
    public ManageGroupMemberPresenter(ManageGroupMemberView baseView) {
        super(baseView);
    }

    /**
     * Repeated calls each start their own request, and each request reports back to the view on
     * its own.
     */
    public void getGroupMember(String token){
        addDisposable(apiServer.getMyGroupMember(token), new BaseObserver<GroupOfMemberResponse>(baseView) {
            @Override
            public void onSuccess(GroupOfMemberResponse groupOfMemberResponse) {
                baseView.getGroupMemberSuccess(groupOfMemberResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
