/*
 * Lists the members of one group and lets the group's owner add more. initView reads groupId and
 * isMyGroup from the intent and asks the presenter for members; the success callback fills the
 * list through Adapter_Group_Member. When isMyGroup is true, a footer opens SearchPersonActivity
 * for a result, and a matching result reloads the members after a 2000 ms delay. Leaving through
 * the title bar or the back key always sets Global.Result_Group_Detail_Activity for the caller.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Group_Member;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.GroupOfMemberResponse;
import com.selterio.app.bean.IMUser;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.manage_group_member.ManageGroupMemberPresenter;
import com.selterio.app.mvp.manage_group_member.ManageGroupMemberView;

import java.util.List;

/**
 * 管理成员的页面
 */
public class ManageGroupMemberActivity extends BaseActivity<ManageGroupMemberPresenter> implements ManageGroupMemberView {
    private String groupId;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Set in initView; addListener reads it to decide on the footer, so initView must run first.
     */
    private boolean isMyGroup;


    @Override
    protected ManageGroupMemberPresenter createPresenter() {
        return new ManageGroupMemberPresenter(this);
    }


    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
        isMyGroup = getIntent().getBooleanExtra("isMyGroup", false);
        // Starts the member request at once; the list stays empty until getGroupMemberSuccess
        // delivers a response.
        presenter.getGroupMember(groupId);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                Intent intent = new Intent();
                // Returns the same result code as onBackPressed, so both exits look the same to
                // the caller.
                ManageGroupMemberActivity.this.setResult(Global.Result_Group_Detail_Activity,intent);
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // Inflated and wired every time, but only added to the list when isMyGroup is true.
        View view = View.inflate(this, R.layout.footer_member, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动查找添加成员的页面
                Intent intent = new Intent(ManageGroupMemberActivity.this, SearchPersonActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, Global.Request_Manage_Group_Activity);
            }
        });
        if (isMyGroup) {
            listView.addFooterView(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_group_member;
    }

    @Override
    public void getGroupMemberSuccess(GroupOfMemberResponse groupOfMemberResponse) {
        // A null response, data or user list leaves the current adapter in place rather than
        // clearing the list.
        if (groupOfMemberResponse != null && groupOfMemberResponse.getData() != null
                && groupOfMemberResponse.getData().getUser() != null) {
            List<IMUser> user = groupOfMemberResponse.getData().getUser();
            // A new adapter is built on every successful load, so a reload replaces the whole
            // list.
            Adapter_Group_Member adapter_group_member = new Adapter_Group_Member(this, user, 1, groupId);
            listView.setAdapter(adapter_group_member);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.Request_Manage_Group_Activity && resultCode == Global.Result_Manage_Group_Activity){
            // The Handler is created on the UI thread, so the delayed reload also runs there; the
            // refetch happens 2000 ms after the search screen returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getGroupMember(groupId);
                }
            },2000);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so that the result code is always set before
        // finishing.
        Intent intent = new Intent();
        setResult(Global.Result_Group_Detail_Activity,intent);
        finish();
    }
}
