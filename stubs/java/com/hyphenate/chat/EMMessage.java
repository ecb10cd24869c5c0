// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: a message to send.
package com.hyphenate.chat;

public class EMMessage {

    public enum Type {
        CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private Type type;
    private ChatType chatType = ChatType.Chat;
    private String to;
    private EMMessageBody body;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
