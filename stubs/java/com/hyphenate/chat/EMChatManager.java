// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: sent messages are kept in in-memory conversations.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** 会话id -> 会话 */
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo(), typeOf(message.getChatType()));
            conversations.put(message.getTo(), conversation);
        }
        conversation.appendMessage(message);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized List<EMConversation> getAllConversations() {
        return new ArrayList<>(conversations.values());
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversation.EMConversationType.GroupChat;
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }
}
