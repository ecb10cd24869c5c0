/*
 * Callbacks the group detail presenter calls: one success method per request type, plus showError
 * for any failed request.
 */
package com.selterio.app.mvp.group_detail;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.GroupInfoResponse;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.GroupStatusResponse;

public interface GroupDetailView extends BaseView {
    @Override
    void showError(String msg);

    void getGroupInfoSuccess(GroupInfoResponse groupInfoResponse);

    void getGroupMemberSuccess(GroupOfMemberResponse groupOfMemberResponse);

    void setStatueSuccess(GroupStatusResponse groupStatusResponse);
}
