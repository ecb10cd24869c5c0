// Stand-in for the Hyphenate EaseUI kit's EaseConversationListFragment: a list of the in-memory conversations.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    private EaseConversationListItemClickListener listItemClickListener;
    private List<EMConversation> conversations = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) listItemClickListener.onListItemClicked(conversations.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面时重新读取会话列表
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations());
        names.clear();
        for (EMConversation conversation : conversations) {
            names.add(conversation.conversationId());
        }
        adapter.notifyDataSetChanged();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }
}
