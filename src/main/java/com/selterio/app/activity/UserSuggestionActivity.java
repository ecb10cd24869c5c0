/*
 * Collects a feedback message with an optional title and contact, checks that the content is
 * non-empty, and passes the three fields plus the user's token to UserSuggestionPresenter. The
 * presenter answers through onSuccess(). The title bar's left button closes the screen, and the
 * right one opens MySuggestionActivity.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.mvp.user_suggestion.UserSuggestView;
import com.selterio.app.mvp.user_suggestion.UserSuggestionPresenter;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.UserUtils;

public class UserSuggestionActivity extends BaseActivity<UserSuggestionPresenter> implements UserSuggestView {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_suggest_content)
    EditText etSuggestContent;
    @BindView(R.id.et_suggest_contact)
    EditText etSuggestContact;
    @BindView(R.id.et_suggest_title)
    EditText etSuggestTitle;

    @Override
    protected UserSuggestionPresenter createPresenter() {
        return new UserSuggestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_suggestion;
    }

    @Override
    protected void initView() {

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
                Intent intent = new Intent(UserSuggestionActivity.this, MySuggestionActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * A click on tv_commit arrives here through the binding's debounced listener and starts
     * commit().
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            commit();
        }
    }

    /**
     * All three fields are trimmed, so content made only of spaces counts as empty and is rejected
     * with a toast before any request is sent. Title and contact may be empty.
     */
    private void commit() {
        String title = etSuggestTitle.getText().toString().trim();
        String contant = etSuggestContent.getText().toString().trim();
        String concat = etSuggestContact.getText().toString().trim();
        if (TextUtils.isEmpty(contant)) {
            ToastUtils.showShort(getApplicationContext(), "请输入遇到的问题");
            return;
        }
        String userToken = UserUtils.getToken(this);
        presenter.sendSuggestion(userToken, title,contant, concat);
    }

    @Override
    public void onSuccess(SimpleResponseResult bean) {
            ToastUtils.showShort(getApplicationContext(), bean.getDes());
            if (bean.getStatus()==true) {
                finish();
            }

    }
}
