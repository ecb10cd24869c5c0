/*
 * Shows the signed-in user's avatar, nickname and id from the stored user object, with the group
 * invites fetched by the presenter below it. Agreeing to an invite joins the group through the
 * Hyphenate client on a worker thread, then reports the invite to the presenter on the UI thread;
 * declining reports it directly. When the presenter confirms an invite was handled, the invites
 * reload and a refresh broadcast tells MyGroupFragment to reload its group list. Pull-down refresh
 * also reloads the invites.
 */
package com.selterio.app.fragment.make_group_me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_My_Invite;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.InviteMemberListResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.User;
import com.selterio.app.mvp.group_me.GroupMePresenter;
import com.selterio.app.mvp.group_me.GroupMeView;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;
import com.selterio.app.global.Global;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMeFragment extends BaseFragment<GroupMePresenter> implements GroupMeView {
    /**
     * Created at class load and returned by getInstance, so all callers share one fragment.
     */
    public static GroupMeFragment myGroupFragment = new GroupMeFragment();
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_userImage)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.tv_notification_count)
    TextView tvNotificationCount;

    @Override
    protected GroupMePresenter createPresenter() {
        return new GroupMePresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        addListener();
        inflateView();
        // Invites are requested here, with initData left empty, so the fetch runs after the
        // refresh listener and profile header are set up.
        presenter.getGroupInvite(UserUtils.getToken(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_me;
    }

    private void addListener() {
        XRefreshView.setPullLoadEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                presenter.getGroupInvite(UserUtils.getToken(getContext()));
            }


            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });
    }

    private void inflateView() {
        Context mContext = getContext();
        User user = (User) SPManager.getInstance(mContext).getObject(mContext, Global.USER);
        // With no stored user the header keeps whatever the layout shows; the invite list still
        // loads.
        if (user != null) {
            Glide.with(mContext).load(user.getAvatar()).into(ivUserImage);
            tvName.setText(user.getUser_nickname());
            tvId.setText("用户id:" + user.getId());
        }
    }


    public static GroupMeFragment getInstance() {
        return myGroupFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void handleGroupInviteSuccess(SimpleResponseResult simpleResponseResult) {
        // Reloads invites and the group list only when the server reports success; otherwise the
        // list is left as it is.
        if (simpleResponseResult.getStatus()) {
            presenter.getGroupInvite(UserUtils.getToken(getContext()));
            sendRefreshGroupListBroadcast();
        }
    }

    @Override
    public void getGroupsIntiveSuccess(InviteMemberListResponse inviteMemberListResponse) {
        // The activity is captured once as final so the worker thread below can post back to the
        // UI thread through it.
        final Activity context = getActivity();
        if (inviteMemberListResponse != null && inviteMemberListResponse.getData() != null) {
            List<InviteMemberListResponse.DataBean> data = inviteMemberListResponse.getData();
            // A new adapter is built on every successful load and replaces the old one, so the
            // callbacks are attached again each time; a null response or null data leaves the
            // previous list showing.
            Adapter_My_Invite adapter_my_invite = new Adapter_My_Invite(getContext(), data);
            listview.setAdapter(adapter_my_invite);
            adapter_my_invite.setHandlerInviteCallBack(new Adapter_My_Invite.HandlerInviteCallBack() {
                @Override
                public void onAgreeClick(final int id, final String groupId) {
                    // acceptInvitation is a blocking SDK call that throws HyphenateException on
                    // failure, so it runs on its own thread, and both outcomes go back through
                    // runOnUiThread before touching toasts or the presenter.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().acceptInvitation(groupId, "");
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(context, "加入成功");
                                        // The invite is marked handled whether joining succeeds or
                                        // fails; the group list reloads once the server has it.
                                        presenter.handleGroupInvite(id);
                                    }
                                });
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(context, "加入失败");
                                        presenter.handleGroupInvite(id);
                                    }
                                });
                            }
                        }
                    }).start();
                }

                @Override
                public void onDisagreeClick(int id, String group_id) {
                    // Declining makes no SDK call; only the server is told, and its success reply
                    // reloads the invites.
                    presenter.handleGroupInvite(id);
                }

            });
        }
        // Stopped on every reply, including null data, so the pull header always finishes.
        XRefreshView.stopRefresh();
    }

    private void sendRefreshGroupListBroadcast() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        // MyGroupFragment's receiver reloads only when this extra equals refresh_group_list, so
        // the key and value must stay in step with it; the intent goes out locally and again as a
        // package-limited system broadcast.
        intent.putExtra("refresh_group_list", "refresh_group_list");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }
}
