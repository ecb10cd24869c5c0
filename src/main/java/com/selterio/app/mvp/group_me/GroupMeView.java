/*
 * Callbacks through which a presenter returns the group invite list, the result of handling an
 * invite, or an error message to the view.
 */
package com.selterio.app.mvp.group_me;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.InviteMemberListResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface GroupMeView extends BaseView {
    void getGroupsIntiveSuccess(InviteMemberListResponse inviteMemberListResponse);

    void handleGroupInviteSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    void showError(String msg);
}
