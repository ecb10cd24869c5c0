/*
 * Requests group details, the member list and status changes through apiServer and passes each
 * result to the view. Each method registers its request with addDisposable and a BaseObserver
 * built on the same view. onSuccess hands the typed response to the matching view callback, and
 * onError passes the message to showError, so the view gets one shared error path for all three
 * requests.
 */
package com.selterio.app.mvp.group_detail;

import com.selterio.app.base.BaseObserver;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.GroupInfoResponse;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.GroupStatusResponse;

public class GroupDetailPresenter extends BasePresenter<GroupDetailView> {

    public GroupDetailPresenter(GroupDetailView baseView) {
        super(baseView);
    }

    public void getGroupInfo(String userid, String groupid) {
        addDisposable(apiServer.getGroupInfomation(userid, groupid), new BaseObserver<GroupInfoResponse>(baseView) {
            @Override
            public void onSuccess(GroupInfoResponse response) {
                GroupDetailPresenter.this.baseView.getGroupInfoSuccess(response);
            }

            @Override
            public void onError(String msg) {
                GroupDetailPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * The member list this returns reaches the view through getGroupMemberSuccess, and the view
     * can hand it to ShareLocationEngine for sending positions.
     */
    public void getGroupMember(String groupId) {
        addDisposable(apiServer.getMyGroupMember(groupId), new BaseObserver<GroupOfMemberResponse>(baseView) {
            @Override
            public void onSuccess(GroupOfMemberResponse response) {
                GroupDetailPresenter.this.baseView.getGroupMemberSuccess(response);
            }

            @Override
            public void onError(String msg) {
                GroupDetailPresenter.this.baseView.showError(msg);
            }
        });
    }


    /**
     * Sends this user's online and share flags for the group. The server's reply reaches the view
     * through setStatueSuccess, and a failure reaches showError like the other two calls.
     */
    public void setGroupStatue(String groupId, String userId, boolean isonline, boolean isshare) {
        addDisposable(apiServer.setGroupStatue(groupId, userId, isonline, isshare), new BaseObserver<GroupStatusResponse>(baseView) {
            @Override
            public void onSuccess(GroupStatusResponse response) {
                GroupDetailPresenter.this.baseView.setStatueSuccess(response);
            }

            @Override
            public void onError(String msg) {
                GroupDetailPresenter.this.baseView.showError(msg);
            }
        });
    }
}
