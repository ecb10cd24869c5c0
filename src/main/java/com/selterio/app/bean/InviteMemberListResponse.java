/*
 * Lists invitations without a status flag, so a caller can only test data for null. Each entry has
 * its own numeric id besides the group's id, name, image and creation time.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Group invitations for the user.
 */
public class InviteMemberListResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Numeric id of the entry itself, distinct from the string group_id.
         */
        private int id;
        private String group_id;
        private String group_name;
        private String group_image;
        private String create_time;

        public int getId() {
            return id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_image() {
            return group_image;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
