/*
 * Shows one group's details. initView reads the group id and an optional flag from the intent and
 * asks the presenter for group info and the member list; their callbacks fill the header, both
 * switches and a row of member avatars. The share-location switch confirms through a dialog,
 * adjusts Global.shareCount, broadcasts the change and drives ShareLocationEngine. The open-group
 * switch confirms through an alert. Both switches end in presenter.setGroupStatue, which also
 * sends the current value of the other switch. The cached member response feeds the broadcasts and
 * the engine, and it stays null until getGroupMemberSuccess stores it.
 */
package com.selterio.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.GroupDetailBean;
import com.selterio.app.bean.GroupInfoResponse;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.GroupStatusResponse;
import com.selterio.app.bean.IMUser;
import com.selterio.app.bean.User;
import com.selterio.app.component.dialog.SharePositionDialog;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.group_detail.GroupDetailPresenter;
import com.selterio.app.mvp.group_detail.GroupDetailView;
import com.selterio.app.mvp.group_detail.ShareLocationEngine;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> implements GroupDetailView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;

    @BindView(R.id.iv_userImage)
    CircleImageView ivUserImage;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.switchview)
    SwitchView switchViewShareLocation;
    @BindView(R.id.ll_logo_container)
    LinearLayout llLogoContainer;
    @BindView(R.id.rl_groupmater)
    RelativeLayout rlGroupmater;
    @BindView(R.id.tv_edite)
    TextView tvEdite;
    @BindView(R.id.switchview_start_group)
    SwitchView switchViewStartGroup;


    /**
     * Read from the "groupid" extra; every presenter call uses it, and it is forwarded as
     * "groupId" or "userId" to the screens opened from here.
     */
    private String groupid;
    /**
     * Set in inFlateGroupInfoView by comparing the owner id with the stored user; it is false
     * until group info arrives and is forwarded to member management.
     */
    private boolean isMyGroup;
    /**
     * Created on the first toggle to on and reused afterwards; its listener is replaced on every
     * toggle.
     */
    private SharePositionDialog sharePositionDialog;
    /**
     * Last successful member response, used by the share broadcasts and by ShareLocationEngine; it
     * is null until members load.
     */
    private GroupOfMemberResponse groupOfMemberResponse;

    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    /**
     * Overwritten in initView by the "flag" extra, which is null when that extra is absent;
     * setStatueSuccess checks TextUtils.isEmpty before comparing, so null is tolerated.
     */
    private String flag = "";


    @Override
    protected GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Both requests start here independently, and neither callback depends on the other having
        // arrived.
        groupid = getIntent().getStringExtra("groupid");
        flag = getIntent().getStringExtra("flag");
        presenter.getGroupInfo(UserUtils.getToken(context), groupid);
        presenter.getGroupMember(groupid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void addListener() {

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // Opens settings under Request_Group_Detail_Activity; the result codes it can return
            // are handled in onActivityResult.
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(GroupDetailActivity.this, GroupSettingActivity.class);
                intent.putExtra("groupId", groupid);
                startActivityForResult(intent, Global.Request_Group_Detail_Activity);
            }
        });


        switchViewShareLocation.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            // Turning the switch on does not commit anything by itself: the dialog's cancel flips
            // it back off, and only sure keeps it on and performs the share steps.
            @Override
            public void toggleToOn(SwitchView view) {
                if (sharePositionDialog == null) {
                    sharePositionDialog = new SharePositionDialog(GroupDetailActivity.this);
                }
                sharePositionDialog.show();
                sharePositionDialog.setOnListener(new SharePositionDialog.OnOpenClickListener() {
                    @Override
                    public void onCancel() {
                        view.toggleSwitch(false);
                    }

                    @Override
                    public void onSure() {
                        view.toggleSwitch(true);
                        Global.shareCount++;
                        sendBroadCast2ShareLocationRefresh(true);
                        ShareLocationEngine.getInstance().closePre3SecondShareLocationOnce();
                        ShareLocationEngine.getInstance().setPre3SecondShareLocationOnce(new ShareLocationEngine.Pre3SecondShareLocationOnce() {
                            @Override
                            public void shareLocation() {
                                ShareLocationEngine.getInstance().shareFirst(GroupDetailActivity.this, groupOfMemberResponse, true);
                            }
                        });
                        ShareLocationEngine.getInstance().startPre3SecondShareLocationOnce();
                        presenter.setGroupStatue(UserUtils.getToken(GroupDetailActivity.this), groupid, switchViewStartGroup.isOpened(), true);
                    }

                });
            }

            // Turning off acts immediately with no confirmation. It decrements Global.shareCount,
            // so a confirmed on followed by an off nets zero, while a cancelled on never touched
            // the counter.
            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                Global.shareCount--;
                sendBroadCast2ShareLocationRefresh(false);
                ShareLocationEngine.getInstance().closePre3SecondShareLocationOnce();
                ShareLocationEngine.getInstance().closeShare(GroupDetailActivity.this, groupOfMemberResponse, false);
                presenter.setGroupStatue(UserUtils.getToken(GroupDetailActivity.this), groupid, switchViewStartGroup.isOpened(), false);
            }
        });
        //开启小队
        switchViewStartGroup.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {


                // The positive button keeps the switch on, sets Global.isGroupOpen and sends the
                // new status; the negative button only flips the switch back off and makes no
                // server call.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("温馨提示").
                        setMessage("确定要开启该小队吗?开启后，小队队友共享位置可在地图上查看。")
                        .setPositiveButton("开启",

                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        view.toggleSwitch(true);
                                        Global.isGroupOpen = true;
                                        presenter.setGroupStatue(UserUtils.getToken(GroupDetailActivity.this), groupid, true, switchViewShareLocation.isOpened());
                                    }
                                }).setNegativeButton("不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.toggleSwitch(false);
                            }
                        }).create().show();
            }

            // Closing the group needs no confirmation; the current share switch value is sent
            // along with open=false.
            @Override
            public void toggleToOff(SwitchView view) {
                Global.isGroupOpen = false;
                view.toggleSwitch(false);
                presenter.setGroupStatue(UserUtils.getToken(GroupDetailActivity.this), groupid, false, switchViewShareLocation.isOpened());
            }
        });

    }


    /**
     * Carries the on/off flag and the cached member response, which is null if members have not
     * loaded yet, through both the local and the package-limited system broadcast.
     */
    private void sendBroadCast2ShareLocationRefresh(boolean isShareLocationOpen) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("isShareLocationOpen", isShareLocationOpen);
        intent.putExtra("groupOfMemberResponse", groupOfMemberResponse);
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings and member management share this request code. Result_Group_Detail_Activity
        // reloads the member row, Result_Group_Setting_Activity refreshes the group list and
        // closes this screen, and any other result is ignored.
        if (requestCode == Global.Request_Group_Detail_Activity && resultCode == Global.Result_Group_Detail_Activity) {
            presenter.getGroupMember(groupid);
        }

        if (requestCode == Global.Request_Group_Detail_Activity && resultCode == Global.Result_Group_Setting_Activity) {
            sendRefreshGroupListBroadcast();
            finish();
        }
    }

    @OnClick({R.id.tv_edite, R.id.rl_groupmater, R.id.tv_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_message:
                click_Chat();
                break;
            case R.id.rl_groupmater:
                click_manageGroupMember();
                break;
        }
    }

    private void click_Chat() {
        Intent intent = new Intent(this, OnlineChatActivity.class);
        // The group id travels under the "userId" extra together with chatType 2.
        intent.putExtra("userId", groupid);
        intent.putExtra("chatType", 2);
        startActivity(intent);
    }


    private void click_manageGroupMember() {

        Intent intent = new Intent(this, ManageGroupMemberActivity.class);
        intent.putExtra("groupId", groupid);
        intent.putExtra("isMyGroup", isMyGroup);
        // Uses the same request code as settings, so member-management results go through the same
        // onActivityResult checks.
        startActivityForResult(intent, Global.Request_Group_Detail_Activity);
    }

    private void inFlateGroupInfoView(GroupDetailBean data) {
        // Null data returns early and leaves every view as it was.
        if (data == null) {
            return;
        }
        Glide.with(context)
                .load(data.getImage())
                .apply(new RequestOptions()
                        .error(R.drawable.chat_logo)
                        .placeholder(R.drawable.chat_logo)
                )
                .into(ivUserImage);
        tvGroupName.setText(data.getGroup_name());
        // Appending "000" to the creation time string scales it by a thousand before formatting;
        // for example, 1234 becomes "1234000".
        tvCreateTime.setText("创建时间:" + Tools.getTimestamp2Time(data.getCreate_time() + "000"));

        tvGroupIntroduce.setText(data.getDes());
        tvGroupId.setText("小队号:" + groupid);
        User user = (User) SPManager.getInstance(context).getObject(context, Global.USER);
        // The owner id string is compared with the stored user's id converted to text. A match
        // shows the settings title and marks the group as the user's own; otherwise the right
        // title is blanked.
        if (!data.getOwner_id().equals(user.getId() + "")) {
            titleBar.setRightTitle("");
            isMyGroup = false;
        } else {
            titleBar.setRightTitle("设置");
            isMyGroup = true;
        }
        // The status flag maps to the share-location switch, and the open flag maps to the
        // open-group switch.
        if (data.isStatus()) {
            switchViewShareLocation.setOpened(true);
        } else {
            switchViewShareLocation.setOpened(false);
        }
        if (data.isOpen()) {
            switchViewStartGroup.setOpened(true);
        } else {
            switchViewStartGroup.setOpened(false);
        }
    }

    @Override
    public void getGroupInfoSuccess(GroupInfoResponse response) {
        // Views are filled only for a true status with data present; a null group info inside is
        // handled by inFlateGroupInfoView.
        if (response.isStatus()) {
            if (response.getData() != null) {
                inFlateGroupInfoView(response.getData().getGrounpinfo());
            }
        }
    }

    @Override
    public void setStatueSuccess(GroupStatusResponse response) {
        // The group list refreshes only on a true status; the "onlinechat" broadcast is sent
        // whenever the response carries data.
        if (response.isStatus()) {
            sendRefreshGroupListBroadcast();
        }
        // A null or empty flag skips this step; only the "onlinechat" flag forwards the returned
        // group info under "refresh_group_info".
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("onlinechat") && response.getData() != null) {
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("refresh_group_info", response.getData().getGroup_info());
                intent.setPackage(getPackageName());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Same refresh_group_list intent, sent through both channels, that CreateGroupActivity uses.
     */
    private void sendRefreshGroupListBroadcast() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("refresh_group_list", "refresh_group_list");
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
    }

    @Override
    public void getGroupMemberSuccess(GroupOfMemberResponse response) {
        if (response.isStatus()) {
            if (response.getData() != null) {
                // The response is cached before the size check, so the share actions get it even
                // when the member list is empty. An empty list also leaves the previous avatars on
                // screen.
                groupOfMemberResponse = response;
                List<IMUser> user = response.getData().getUser();
                if (user.size() == 0) {
                    return;
                }
                // Clearing the container before inflating means a reload replaces the row, adding
                // one avatar per member in list order rather than appending duplicates.
                llLogoContainer.removeAllViews();
                for (int i = 0; i < user.size(); i++) {
                    IMUser User = user.get(i);
                    View groupMemberlogo = View.inflate(this, R.layout.group_member_logo, null);
                    CircleImageView ivImage = groupMemberlogo.findViewById(R.id.iv_userImage);
                    Glide.with(context)
                            .load(User.getAvatar())
                            .apply(new RequestOptions()
                                    .error(R.drawable.chat_logo)
                                    .placeholder(R.drawable.chat_logo)
                            )
                            .into(ivImage);
                    llLogoContainer.addView(groupMemberlogo);
                }
            }
        }

    }

}
