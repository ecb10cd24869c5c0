// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroup: an in-memory chat group.
package com.hyphenate.chat;

public class EMGroup {

    private String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
