// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager: joins and dismisses in-memory groups.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {

    private final Map<String, EMGroup> groups = new HashMap<>();

    EMGroupManager() {
    }

    /**
     * 接受入群邀请，加入该组
     */
    public synchronized EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            groups.put(groupId, group);
        }
        return group;
    }

    /**
     * 解散该组
     */
    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        groups.remove(groupId);
    }
}
