/*
 * Callbacks for the group presenter: the result of making a group default, the loaded group list,
 * and the result of setting a group's flags, plus showError for failures.
 */
package com.selterio.app.mvp.make_group;

import com.selterio.app.base.BaseView;
import com.selterio.app.bean.GroupStatusResponse;
import com.selterio.app.bean.MyGroupResponse;
import com.selterio.app.bean.SimpleResponseResult;

public interface MyGroupView extends BaseView {
    void setAllGroupDefault(SimpleResponseResult lablesCloudResponse);

    void getMyGroupSuccess(MyGroupResponse lablesCloudResponse);

    void setStatueSuccess(GroupStatusResponse lablesCloudResponse);

    @Override
    void showError(String msg);
}
