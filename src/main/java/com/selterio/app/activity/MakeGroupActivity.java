/*
 * Shows a three-tab group hub made of MyGroupFragment, an EaseUI conversation list and
 * GroupMeFragment, paged by a ViewPager under a SlidingTabLayout. The launching intent may
 * preselect the chat-list tab. Tapping a conversation opens OnlineChatActivity with the
 * conversation id as "userId", plus a chat type for group and chat-room conversations. The
 * OnlineChatPresenter is created, but this class makes no calls on it.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.fragment.make_group.MyGroupFragment;
import com.selterio.app.fragment.make_group_me.GroupMeFragment;
import com.selterio.app.mvp.online_chat.OnlineChatPresenter;
import com.selterio.app.mvp.online_chat.OnlineChatView;

import java.util.ArrayList;

public class MakeGroupActivity extends BaseActivity<OnlineChatPresenter> implements OnlineChatView {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected OnlineChatPresenter createPresenter() {
        return new OnlineChatPresenter(this);
    }


    @Override
    protected void initView() {


        // Defaults to -1 when the extra is missing; any value other than -1 or 0 selects tab 1, so
        // jump_which 2 still opens the chat list rather than the third tab.
        int which = getIntent().getIntExtra("jump_which", -1);

        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Kept in a final local so that its click listener can be set after the pager takes it.
        final EaseConversationListFragment conversationListFragment = new EaseConversationListFragment();
        mFragments.add(new MyGroupFragment());
        mFragments.add(conversationListFragment);
        mFragments.add(new GroupMeFragment());
        // Titles and fragments are paired by index, so both lists must have the same length and
        // order.
        stlMain.setViewPager(viewPager, new String[]{"我的小队", "聊天列表", "我"}, this, mFragments);
        if (which != -1 && which != 0) {
            stlMain.setCurrentTab(1);
        }
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {

            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(MakeGroupActivity.this, OnlineChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                // One-to-one conversations get no chatType extra, so the chat screen receives only
                // userId for them.
                if (conversation.isGroup()) {
                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_CHATROOM);
                    } else {
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                    }

                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }

        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_group;
    }

}
