/*
 * Two requests, each wrapped with a BaseObserver and handed to addDisposable. On success the whole
 * response goes to the matching view callback; on error the message goes to showError.
 */
package com.selterio.app.mvp.group_me;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.InviteMemberListResponse;
import com.selterio.app.bean.SimpleResponseResult;

/**
 * Pending group invitations of the user, and marking one of them handled.
 */
public class GroupMePresenter extends BasePresenter<GroupMeView> {
    public GroupMePresenter(GroupMeView baseView) {
        super(baseView);
    }

    public void getGroupInvite(String token) {
        // The token alone selects whose invitations come back; the response is passed on whole.
        addDisposable(apiServer.getGroupsInvite(token), new BaseObserver<InviteMemberListResponse>(baseView) {
            @Override
            public void onSuccess(InviteMemberListResponse inviteMemberListResponse) {
                baseView.getGroupsIntiveSuccess(inviteMemberListResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Agreeing and declining both end here: the invitation id is marked handled either way.
     */
    public void handleGroupInvite(int id) {
        // The same agreeGroupInvite request is sent whatever the user chose, and only the id goes
        // with it, with no token.
        addDisposable(apiServer.agreeGroupInvite(id), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.handleGroupInviteSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
