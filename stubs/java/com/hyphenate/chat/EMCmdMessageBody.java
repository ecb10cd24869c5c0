// Stand-in for the Hyphenate (Easemob) chat SDK's EMCmdMessageBody: a command message carrying an action string.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
