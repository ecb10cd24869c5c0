/*
 * Manages a user's groups for a MyGroupView: loading the list, marking a group as default, and
 * setting a group's default and search flags together. Each method passes an apiServer request
 * with a BaseObserver to the inherited addDisposable, forwarding success to the matching view
 * callback and any failure to showError. No state is kept between calls, so the view decides when
 * to reload the list after a change.
 */
package com.selterio.app.mvp.make_group;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.GroupStatusResponse;
import com.selterio.app.bean.MyGroupResponse;
import com.selterio.app.bean.SimpleResponseResult;

public class MyGroupPresenter extends BasePresenter<MyGroupView> {
    public MyGroupPresenter(MyGroupView baseView) {
        super(baseView);
    }


    /**
     * Only groupId is sent here, with no userId; the request goes to setAllGroupDefault and its
     * result to the view method of the same name.
     */
    public void setMyGroupDefault(String groupId) {
        addDisposable(apiServer.setAllGroupDefault(groupId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                baseView.setAllGroupDefault(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Success hands the MyGroupResponse to getMyGroupSuccess.
     */
    public void getMyGroupList(String userId) {
        addDisposable(apiServer.getMyGroupList(userId), new BaseObserver<MyGroupResponse>(baseView) {
            @Override
            public void onSuccess(MyGroupResponse lablesCloudResponse) {
                baseView.getMyGroupSuccess(lablesCloudResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Both flags are sent on every call, so the caller supplies a value for each even when
     * changing only one.
     */
    public void setGroupStatue(String userId, String groupId, boolean isDefault, boolean canSearch) {
        addDisposable(apiServer.setGroupStatue(userId, groupId, isDefault, canSearch), new BaseObserver<GroupStatusResponse>(baseView) {
            @Override
            public void onSuccess(GroupStatusResponse lablesCloudResponse) {
                baseView.setStatueSuccess(lablesCloudResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
