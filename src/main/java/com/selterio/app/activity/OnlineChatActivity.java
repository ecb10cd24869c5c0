/*
 * Hosts an EaseUI chat fragment in the activity's container, passing it the launching intent's
 * extras, such as the conversation id under "userId" and an optional chat type. Tapping the chat
 * title bar's right button opens GroupDetailActivity for that id as a group chat.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

public class OnlineChatActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        EaseChatFragment chatFragment = new EaseChatFragment();
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras; the "userId" value is the conversation
        // id, and it is used here as the group id.
        final String groupId = getIntent().getExtras().getString("userId");
        // The whole extras bundle goes to the fragment, so userId and any chatType reach it
        // unchanged.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        chatFragment.setEaseChatTitleBarRightClickListener(new EaseChatFragment.EaseChatTitleBarRightClickListener() {
            @Override
            public void onRightTitleClicked(String value) {
                Intent intent = new Intent(OnlineChatActivity.this, GroupDetailActivity.class);
                // The id is sent under the lowercase key "groupid", along with the "onlinechat"
                // flag and the group chat type.
                intent.putExtra("groupid", groupId);
                intent.putExtra("flag", "onlinechat");
                intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_chat;
    }
}
