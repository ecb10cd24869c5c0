/*
 * Carries a group's id and its members as IMUser entries. The outer class, its data object and
 * IMUser are all Serializable, so the whole reply can be passed in serialized form.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Members of a group.
 */
public class GroupOfMemberResponse implements Serializable {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<IMUser> user;
        private String groupid;

        public List<IMUser> getUser() {
            return user;
        }

        public String getGroupid() {
            return groupid;
        }
    }
}
