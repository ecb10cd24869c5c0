/*
 * Callbacks used by the group-member presenter: one receives the loaded member response, and
 * showError receives a failure message.
 */
package com.selterio.app.mvp.manage_group_member;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.GroupOfMemberResponse;

public interface ManageGroupMemberView extends BaseView {

    void getGroupMemberSuccess(GroupOfMemberResponse groupOfMemberResponse);

    @Override
    void showError(String errorMsg);
}
