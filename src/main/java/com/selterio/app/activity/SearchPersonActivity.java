/*
 * Adds a member to a team in two steps. A search sends the trimmed keyword to the presenter, and
 * searchUserSucc either fills the result card and keeps the found id in inviteId or clears both.
 * The invite button then sends the token, the group id from the intent and that id.
 * inviteMemberSuccess shows the server message and, on success, sets the result and closes. Every
 * callback and error reports through short toasts.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SearchUserResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.search_person.SearchPersonPresenter;
import com.selterio.app.mvp.search_person.SearchPersonView;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

/**
 * Finds a user by id and invites them into the team given in the "groupId" extra. A sent invite
 * returns Global.Result_Manage_Group_Activity, so the member list reloads.
 */
public class SearchPersonActivity extends BaseActivity<SearchPersonPresenter> implements SearchPersonView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    /**
     * Team the invite goes to, read once in initView; null if the caller sent no extra.
     */
    private String groupId;
    // Id of the user found last; null until a search succeeds.
    private String inviteId;

    @Override
    protected SearchPersonPresenter createPresenter() {
        return new SearchPersonPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_person;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("添加成员");
        groupId = getIntent().getStringExtra("groupId");
        // The result card stays hidden until a search finds someone.
        llResult.setVisibility(View.GONE);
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

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @OnClick({R.id.tv_search, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Trimmed, so a keyword of only spaces counts as empty and sends nothing.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort(this, Global.searchConentEmptyNotice);
                    return;
                }
                presenter.searchUser(keyword);
                break;
            case R.id.btn_invite:
                // A tap before any successful search, or after a failed one, does nothing.
                if (inviteId != null) {
                    // The presenter's parameters are named userId, familyId, nickName, but
                    // ApiServer.inviteMember takes token, group id, invited id in that order.
                    presenter.inviteMember(UserUtils.getToken(this), groupId, inviteId);
                }
                break;
        }
    }

    @Override
    public void searchUserSucc(SearchUserResponse searchUserResponse) {
        // A found user needs a non-null response, a true status and data; anything else is a miss.
        if (searchUserResponse != null && searchUserResponse.isStatus() && searchUserResponse.getData() != null) {
            SearchUserResponse.DataBean user = searchUserResponse.getData();
            // For example, id 1024 is kept as "1024" and shown after the id label.
            inviteId = String.valueOf(user.getId());
            tvNickname.setText(user.getUser_nickname());
            tvUserId.setText("会员id：" + user.getId());
            Glide.with(context).load(user.getAvatar()).into(ivAvatar);
            llResult.setVisibility(View.VISIBLE);
        } else {
            // Clearing the id keeps the invite button from sending a user who is no longer shown.
            inviteId = null;
            llResult.setVisibility(View.GONE);
            // A null response gets the fixed not-found text; otherwise the server's description is
            // shown.
            ToastUtils.showShort(this, searchUserResponse != null ? searchUserResponse.getDes() : "未找到该用户");
        }
    }

    @Override
    public void inviteMemberSuccess(SimpleResponseResult simpleResponseResult) {
        if (simpleResponseResult == null) {
            return;
        }
        ToastUtils.showShort(this, simpleResponseResult.getDes());
        // On a failed invite the page stays open with the same result, so the user can try again.
        if (simpleResponseResult.getStatus()) {
            setResult(Global.Result_Manage_Group_Activity, new Intent());
            finish();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors only toast; inviteId and the result card stay as they were.
        ToastUtils.showShort(this, errorMsg);
    }
}
