// Stand-in for the Hyphenate EaseUI kit's EaseChatFragment: a title row and a list of the in-memory conversation's messages.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    private String toChatUsername;
    private EaseChatTitleBarRightClickListener titleBarRightClickListener;
    private List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString(EaseConstant.EXTRA_USER_ID);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(toChatUsername);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvRight = new TextView(context);
        tvRight.setText("详情");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleBarRightClickListener != null) titleBarRightClickListener.onRightTitleClicked(toChatUsername);
            }
        });
        titleBar.addView(tvRight);
        root.addView(titleBar);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面时重新读取会话中的消息
        lines.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getBody() instanceof EMCmdMessageBody) {
                    lines.add(((EMCmdMessageBody) message.getBody()).action());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEaseChatTitleBarRightClickListener(EaseChatTitleBarRightClickListener listener) {
        this.titleBarRightClickListener = listener;
    }

    public interface EaseChatTitleBarRightClickListener {
        void onRightTitleClicked(String value);
    }
}
