/*
 * Shows one suggestion passed in by the caller as a serializable extra under the key "suggestion",
 * filling the title, description and phone views from it. The left title-bar button closes the
 * screen and the right one opens the suggestion list. It loads nothing itself and supplies no
 * presenter.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.MySuggestionResponse;

/**
 * 建议详情
 */
public class SuggestionActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_suggest_content)
    TextView tvSuggestContent;
    @BindView(R.id.tv_suggest_contact)
    TextView tvSuggestContact;
    @BindView(R.id.tv_suggest_title)
    TextView tvSuggestTitle;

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
                Intent intent = new Intent(SuggestionActivity.this, MySuggestionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // When the extra is absent the result is null and the views keep the layout's text; an
        // extra of another type makes the cast throw.
        MySuggestionResponse.DataBean data = (MySuggestionResponse.DataBean) getIntent().getSerializableExtra("suggestion");
        if (data!=null){
            tvSuggestTitle.setText(data.getTitle());
            tvSuggestContent.setText(data.getDes());
            tvSuggestContact.setText(data.getPhone());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }
}
